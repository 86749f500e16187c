// Stand-in for the Appnext SDK: an interstitial for one placement that loads on the main thread a
// moment after loadAd, and on show is used up and reports opened, then closed. Nothing is drawn.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    static final long LOAD_DELAY_MS = 300;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean loaded;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Here a load always succeeds after LOAD_DELAY_MS and never calls the error callback, whereas
     * the Appnext SDK fetches an ad over the network and can report a failure through that
     * callback.
     */
    public void loadAd() {
        mainHandler.postDelayed(() -> {
            loaded = true;
            if (onAdLoaded != null)
                onAdLoaded.adLoaded(placementId);
        }, LOAD_DELAY_MS);
    }

    public void showAd() {
        if (!loaded)
            return;
        loaded = false;
        mainHandler.post(() -> {
            if (onAdOpened != null)
                onAdOpened.adOpened();
            if (onAdClosed != null)
                onAdClosed.onAdClosed();
        });
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }
}
