// Stand-in for the AdMob SDK (com.google.android.gms.ads): an ad view that takes its size's room
// on screen and draws nothing; a load only keeps the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Missing size or unit ID passes; AdMob throws.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
