// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry here serves: the
// members the app calls, no ad service behind them.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
