package video.likercalculatorfb.likeCounter.PostCounter;

import com.appnext.core.callbacks.OnAdClosed;

import util.AdCustomListenerData;

/**
 * Appnext close callback. It reports 333 to the optional listener, then sets the load-requested
 * flag, so a caller waiting on the ad can continue.
 */
final class FBCapp$4 implements OnAdClosed {
    
    final /* synthetic */ AdCustomListenerData val$listener;
    
    final  /* synthetic */ int val$adType;
    
    final  /* synthetic */ FBCapp this$0;
    
    @Override
    public final void onAdClosed() {
        if (val$listener != null) {
            val$listener.AdEventListener(val$adType, 333);
        }

        this$0.appnextLoadRequested = true;
    }

    FBCapp$4(FBCapp this$0, AdCustomListenerData val$listener, int val$adType) {
        this.this$0 = this$0;
        this.val$listener = val$listener;
        this.val$adType = val$adType;
    }
}
