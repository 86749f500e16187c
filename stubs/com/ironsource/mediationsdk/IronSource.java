// Stand-in for the IronSource SDK: one interstitial for the whole app, ready on the main thread a
// moment after loadInterstitial; a show uses it up and reports opened, show succeeded and closed
// to the one listener. Nothing is drawn.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    static final long LOAD_DELAY_MS = 300;
    private static InterstitialListener listener;
    private static boolean ready;

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    /**
     * Always becomes ready; onInterstitialAdLoadFailed is never called here.
     */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ready = true;
            if (listener != null)
                listener.onInterstitialAdReady();
        }, LOAD_DELAY_MS);
    }

    public static void showInterstitial() {
        boolean wasReady = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null)
                return;
            if (!wasReady) {
                listener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
                return;
            }
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        });
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
