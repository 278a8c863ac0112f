// Stand-in for the AdMob SDK's UnifiedNativeAd: an ad with no content.
package com.google.android.gms.ads.formats;

/**
 * Has no assets, unlike a real native ad.
 */
public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
