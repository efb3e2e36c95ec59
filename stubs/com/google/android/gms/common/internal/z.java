// Stand-in for the ads SDK's Preconditions, under the name this app's shrunk build gave it.
package com.google.android.gms.common.internal;

public final class z {

    // checkNotNull
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
