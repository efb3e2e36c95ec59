// Stand-in for the ads SDK's AdListener, under the name this app's shrunk build gave it.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
