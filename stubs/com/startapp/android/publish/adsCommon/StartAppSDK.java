// Stand-in for StartApp's SDK set-up; SnjaAds calls it only when STARTAPPID is set.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Ignores all arguments, unlike the real initialization.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
