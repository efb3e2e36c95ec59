// Stand-in for the ads SDK's internal client listener, under the name this app's shrunk build gave it.
package com.google.android.gms.internal;

public interface aak {
}
