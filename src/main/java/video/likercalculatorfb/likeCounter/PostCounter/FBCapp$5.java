package video.likercalculatorfb.likeCounter.PostCounter;

import com.appnext.core.callbacks.OnAdError;

import util.AdCustomListenerData;

/**
 * Appnext error callback. It reports 33 to the optional listener, unlike 333 on close, then sets
 * the load-requested flag whatever the error string holds.
 */
final class FBCapp$5 implements OnAdError {
    
    final /* synthetic */ AdCustomListenerData val$listener;
    
    final  /* synthetic */ int val$adType;
    
    final  /* synthetic */ FBCapp this$0;
    
    @Override
    public final void adError(String error) {
        if (val$listener != null) {
            val$listener.AdEventListener(val$adType, 33);
        }

        this$0.appnextLoadRequested = true;
    }

    FBCapp$5(FBCapp this$0, AdCustomListenerData val$listener, int val$adType) {
        this.this$0 = this$0;
        this.val$listener = val$listener;
        this.val$adType = val$adType;
    }
}
