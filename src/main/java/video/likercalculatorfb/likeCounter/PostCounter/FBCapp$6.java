package video.likercalculatorfb.likeCounter.PostCounter;

import com.google.android.gms.ads.AdListener;

import util.AdCustomListenerData;

/**
 * AdMob listener for one show request. Load failure reports 45 and close reports 22. Both, and a
 * click, set the AdMob load-requested flag before any listener call.
 */
final class FBCapp$6 extends AdListener {
    
    final /* synthetic */ AdCustomListenerData val$listener;
    
    final  /* synthetic */ int val$adType;
    
    final  /* synthetic */ FBCapp this$0;
    
    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        FBCapp.setAdmobLoadRequested(this$0, true);
        if (val$listener != null) {
            val$listener.AdEventListener(val$adType, 45);
        }
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        FBCapp.setAdmobLoadRequested(this$0, true);
    }

    /**
     * A successful load calls only the base class and sets no flag.
     */
    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        FBCapp.setAdmobLoadRequested(this$0, true);
        if (val$listener != null) {
            val$listener.AdEventListener(val$adType, 22);
        }
    }

    FBCapp$6(FBCapp this$0, AdCustomListenerData val$listener, int val$adType) {
        this.this$0 = this$0;
        this.val$listener = val$listener;
        this.val$adType = val$adType;
    }
}
