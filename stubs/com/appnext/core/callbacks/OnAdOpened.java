// Stand-in for the Appnext SDK: an interstitial event callback.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
