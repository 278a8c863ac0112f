/*
 * Checks SnjaAds against the ad stubs, whose loads fill only while the shadowed
 * ConnectivityManager reports an active network and are answered on the main looper. Each test
 * therefore asks for ads, calls idle(), then asserts; offline() clears the network, and the field
 * online keeps the original NetworkInfo so a test can restore it.
 */
package me.galtevio.offlinewallpaper.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ConnectivityManager network =
            (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    private final NetworkInfo online = network.getActiveNetworkInfo();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void offline() {
        shadowOf(network).setActiveNetworkInfo(null);
    }

    @Test
    public void showsTheLoadedInterstitialOncePerInterval() {
        SnjaAds ads = new SnjaAds(activity);
        idle();
        // The first idle filled the constructor's load, so this show consumes it; the second show,
        // after the reload has filled, must leave the ad loaded because it falls within the
        // interval.
        ads.show();
        assertFalse(ads.interstitialAd.isLoaded());
        idle();
        ads.show();
        assertTrue(ads.interstitialAd.isLoaded());
    }

    @Test
    public void showWithNoAdReadySavesTheTimeAndAsksForAnother() {
        offline();
        SnjaAds ads = new SnjaAds(activity);
        idle();
        long before = System.currentTimeMillis();
        // Offline, the ad never loaded, so the test expects the current time saved under ads in
        // adstimer and a new request, which fills once the network is back and the looper idles.
        ads.show();
        assertTrue(activity.getSharedPreferences("adstimer", Context.MODE_PRIVATE).getLong("ads", 0) >= before);
        shadowOf(network).setActiveNetworkInfo(online);
        idle();
        assertTrue(ads.interstitialAd.isLoaded());
    }

    @Test
    public void bannerLeavesOneAdViewOrNothingWhenItFails() {
        SnjaAds ads = new SnjaAds(activity);
        FrameLayout container = new FrameLayout(activity);
        // These children must be gone after the banner loads, leaving only the AdView; after the
        // offline failure the container must be empty.
        container.addView(new TextView(activity));
        container.addView(new TextView(activity));
        ads.banner(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        offline();
        ads.banner(container);
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdsArriveAsOneListOnceOrWhatLoadedOnFailure() {
        SnjaAds ads = new SnjaAds(activity);
        ArrayList<ArrayList<UnifiedNativeAd>> calls = new ArrayList<>();
        // Three requested ads must arrive as one list in one call; offline, the failure still
        // answers once, with whatever loaded, here nothing.
        ads.admob_native(3, calls::add);
        idle();
        assertEquals(1, calls.size());
        assertEquals(3, calls.get(0).size());
        offline();
        ads.admob_native(3, calls::add);
        idle();
        assertEquals(2, calls.size());
        assertTrue(calls.get(1).isEmpty());
    }
}
