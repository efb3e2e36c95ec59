// Stand-in for the ads SDK's internal client listener, which an ad listener may also be.
package com.google.android.gms.internal;

public interface ClientListener {
}
