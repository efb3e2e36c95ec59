// Stand-in for the ads SDK's AdRequest, under the name this app's shrunk build gave it.
package com.google.android.gms.ads;

public final class c_2 {

    // The request as the SDK's internals take it
    public c_2 a() {
        return this;
    }
}
