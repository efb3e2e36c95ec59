// Stand-in for the support library's FragmentPagerAdapter, under the name this app's shrunk build gave it.
// Each page is a fragment added to the pager through the platform's FragmentManager; only the current one is shown.
package android.support.v4.b;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class s {

    private final o fragmentManager;

    public s(o fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // getItem
    public abstract j a(int position);

    // getCount
    public abstract int b();

    // Called by the pager when its current page changes
    public void showPage(ViewGroup pager, int position) {
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        for (int i = 0; i < b(); i++) {
            j page = a(i);
            if (!page.isAdded()) {
                transaction.add(pager.getId(), page);
            }
            if (i == position) {
                transaction.show(page);
            } else {
                transaction.hide(page);
            }
        }
        transaction.commitNow();
    }
}
