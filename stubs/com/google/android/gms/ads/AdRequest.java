// Stand-in for the ads SDK's AdRequest.
package com.google.android.gms.ads;

public final class AdRequest {

    // The request as the SDK's internals take it
    public AdRequest getInternalRequest() {
        return this;
    }
}
