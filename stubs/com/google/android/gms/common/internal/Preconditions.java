// Stand-in for the ads SDK's Preconditions.
package com.google.android.gms.common.internal;

public final class Preconditions {

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
