// Stand-in for the support library's FragmentManager, under the name this app's shrunk build gave it.
// It wraps the platform's android.app.FragmentManager.
package android.support.v4.b;

import android.app.FragmentManager;

public class o {

    final FragmentManager manager;

    o(FragmentManager manager) {
        this.manager = manager;
    }
}
