// Stand-in for the AdMob SDK's AdRequest; it also answers every load as a network would.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    // Later on the main looper: fills while the device has an active network, else fails.
    void answer(Context context, AdListener listener, Runnable fill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager network =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Decides fill by connectivity alone, where the real SDK asks an ad server.
            if (network.getActiveNetworkInfo() != null) {
                fill.run();
            } else {
                listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
