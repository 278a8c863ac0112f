/*
 * Walks one SnjaAds through a banner, three native ads and an interstitial under Robolectric,
 * printing results rather than asserting them. Every stubbed load answers only when the main
 * looper is idled, so each idle() must run before its result is read.
 */
package me.galtevio.offlinewallpaper.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsExample {
    @Test
    public void run() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SnjaAds ads = new SnjaAds(screen);
        FrameLayout container = new FrameLayout(screen);
        ads.banner(container);
        ads.admob_native(3, nativeAds -> System.out.println("native ads: " + nativeAds.size()));
        shadowOf(Looper.getMainLooper()).idle();
        ads.show();
        // The stub clears isLoaded when show() consumes the ad, so true here means the
        // interstitial was shown.
        System.out.println("interstitial shown: " + !ads.interstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("banner container holds: " + container.getChildCount() + " "
                + container.getChildAt(0).getClass().getSimpleName());
    }
}
