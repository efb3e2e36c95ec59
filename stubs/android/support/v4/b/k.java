// Stand-in for the support library's FragmentActivity, under the name this app's shrunk build gave it.
// It hands on to the platform's Activity and FragmentManager.
package android.support.v4.b;

import android.app.Activity;

public class k extends Activity {

    // getSupportFragmentManager
    public o e() {
        return new o(getFragmentManager());
    }
}
