package video.likercalculatorfb.likeCounter.PostCounter;

import com.google.android.gms.ads.AdListener;

import util.AdCustomListenerData;

/**
 * AdMob listener with the same event codes as the other one: 45 when loading fails and 22 on
 * close. Each sets the load-requested flag before reporting, and a click sets it too.
 */
final class FBCapp$7 extends AdListener {
    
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
     * Loading alone leaves the flag untouched.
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

    FBCapp$7(FBCapp this$0, AdCustomListenerData val$listener, int val$adType) {
        this.this$0 = this$0;
        this.val$listener = val$listener;
        this.val$adType = val$adType;
    }
}
