// Stand-in for the ads SDK's interstitial delegate, under the name this app's shrunk build gave it.
// No ad is ever served here: a load fails with "no fill" through the listener, and b() is always false.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.reward.b_2;

public final class adc {

    private static final int ERROR_CODE_NO_FILL = 3;

    private a_2 adListener;

    public adc(Context context) {
    }

    public a_2 a() {
        return adListener;
    }

    public void a(a_2 adListener) {
        this.adListener = adListener;
    }

    // loadAd
    public void a(c_2 request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    // isLoaded
    public boolean b() {
        return false;
    }

    // show: there is never an ad to show
    public void c() {
    }

    // The client listener, reward listener, ad unit, immersive and autoplay settings: unused with no ad
    public void a(aak clientListener) {
    }

    public void a(b_2 rewardListener) {
    }

    public void a(String adUnitId) {
    }

    public void a(boolean immersive) {
    }

    public void b(boolean autoplay) {
    }
}
