// Stand-in for the support library's FragmentPagerAdapter for the platform's fragments.
// Each page is a fragment added to the pager through the platform's FragmentManager; only the current one is shown.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    // Called by the pager when its current page changes
    public void showPage(ViewGroup pager, int position) {
        // Every page is added at once, unlike the library, which builds pages only near the
        // current one.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            Fragment page = getItem(i);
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
