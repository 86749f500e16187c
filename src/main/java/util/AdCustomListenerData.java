package util;

/**
 * Receives the outcome of a full-screen ad request made through FBCapp.showFullAd. adType is the
 * id the caller passed in, and the second value is the event code.
 */
public interface AdCustomListenerData {
    /**
     * AdMob sends 22 or 45, Appnext 33 or 333, IronSource 55, 455 or 333.
     */
    void AdEventListener(int adType, int eventCode);
}
