// Stand-in for the Facebook SDK, which no registry here serves: start-up has nothing to set up.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
