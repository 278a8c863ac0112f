/*
 * Sets up the AdMob and StartApp SDKs and shows their ads. The constructor opens the "adstimer"
 * preferences and calls restart, which initializes the SDKs and preloads an interstitial. banner
 * puts a banner into a container. show limits full-screen ads to one per interval and falls back
 * to StartApp. admob_native collects a batch of native ads for a listener. last_showing is the
 * timer state shared by restart and show, and it is also saved under the "ads" key.
 */
package me.galtevio.offlinewallpaper.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;

public class SnjaAds {

    Context context;

    /**
     * Each unit ID switches its own feature: when the trimmed ID is blank, the method for it
     * returns or skips without loading anything.
     */
    private static final String ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    private static final String ADMOB_INTERS = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static final String STARTAPPID = "";
    private static final String ADMOB_NATIVE = "YOUR_ADMOB_NATIVE_UNIT_ID";

    /**
     * Time in epoch milliseconds of the last show() call that passed the interval check.
     */
    private long last_showing;
    SharedPreferences preferences;
    /**
     * Gap in seconds between ads; show() needs strictly more than this, so a call 15.9 s later (15
     * after integer division) is skipped.
     */
    private int INTERVAL= 15;
    InterstitialAd interstitialAd;
    public SnjaAds(Context context) {
        this.context =context;
        preferences = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);
        restart();
    }

    private void restart() {
        last_showing = preferences.getLong("ads", new Date().getTime());
        INTERVAL = 15;
        // Reset the timer so the first show() call may display an ad right away
        last_showing = new Date("01/01/2018").getTime();
        // Saves the reset time so the stored value matches the field.
        preferences.edit().putLong("ads", last_showing).apply();

        MobileAds.initialize(context);

        if (!ADMOB_INTERS.trim().isEmpty()) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(ADMOB_INTERS);
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    // A shown interstitial has to be loaded again before it can be shown again, so
                    // reloading on close keeps the next one ready.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            // First preload; show() only displays the interstitial once isLoaded reports true.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        if (!STARTAPPID.trim().isEmpty()) {
            StartAppSDK.init(context, STARTAPPID, false);
            StartAppAd.disableSplash();
        }
    }

    /**
     * Same as the two-argument form, with a smart banner size.
     */
    public void banner(final ViewGroup v) {
        banner(v, AdSize.SMART_BANNER);
    }

    public void banner(final ViewGroup v, AdSize size) {
        if (ADMOB_BANNER.trim().isEmpty()) {
            return;
        }
        // Clears the container so repeated calls replace the banner instead of stacking them.
        v.removeAllViews();

        AdView adView = new AdView(context);
        adView.setAdUnitId(ADMOB_BANNER);
        adView.setAdSize(size);
        v.addView(adView);
        adView.setAdListener(new AdListener(){
                                 @Override
                                 public void onAdFailedToLoad(int errorCode) {
                                     // On a failed load the AdView is taken out, so the container
                                     // is left empty.
                                     v.removeAllViews();
                                 }
                             }
        );

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void show() {
        Date now = new Date();
        // Elapsed whole seconds: 20,500 ms gives 20, which passes against an interval of 15.
        long timer = (now.getTime()-last_showing)/1000;
        if (timer > INTERVAL) {
            // The timestamp moves before any ad is checked, so the interval restarts even when
            // nothing can be shown.
            last_showing = now.getTime();
            preferences.edit().putLong("ads", last_showing).apply();
            boolean noInterstitialShown = true;

            if (!ADMOB_INTERS.trim().isEmpty()) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    noInterstitialShown = false;
                }
                // A new load is requested every time the interval passes, whether or not an ad was
                // shown.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            // Fall back to StartApp only when no interstitial was shown
            if (!STARTAPPID.trim().isEmpty()) {
                if (noInterstitialShown) {
                    StartAppAd.showAd(context);
                }
            }
        }
    }


    public interface NativeAdListener {
        void onNativeAds(ArrayList<UnifiedNativeAd> nativeAds);
    }

    /**
     * Asks for size native ads. The listener gets the list once size ads have arrived, or on a
     * failure with whatever has loaded so far, which may be empty.
     */
    public void admob_native(final int size, final NativeAdListener listener) {
        if (ADMOB_NATIVE.trim().isEmpty()) {
            return;
        }
        final ArrayList<UnifiedNativeAd> natives = new ArrayList<>();
        AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_NATIVE);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                natives.add(unifiedNativeAd);
                // Equality fires the listener once, when the count first reaches size; with size 3
                // it fires on the third ad.
                if (natives.size() == size) {
                    listener.onNativeAds(natives);
                }

            }

        });

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // On a failure the same list object is handed over, holding only the ads that
                // loaded before it.
                listener.onNativeAds(natives);
            }
        }).build();

        // One request that asks the loader for size ads in a single call.
        adLoader.loadAds(new AdRequest.Builder().build() , size);
    }


}
