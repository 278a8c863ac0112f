// Stand-in for StartApp's ads; SnjaAds calls it only when STARTAPPID is set.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    /**
     * Shows nothing here, unlike the real call.
     */
    public static void showAd(Context context) {
    }
}
