// Stand-in for the AdMob SDK (com.google.android.gms.ads): an interstitial that loads on the main
// thread a moment after loadAd, and on show is used up and reports opened, then closed. Nothing is
// drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    static final long LOAD_DELAY_MS = 300;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * A missing unit ID passes, where AdMob throws; onAdFailedToLoad never fires.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        mainHandler.postDelayed(() -> {
            loading = false;
            loaded = true;
            if (adListener != null)
                adListener.onAdLoaded();
        }, LOAD_DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        mainHandler.post(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
