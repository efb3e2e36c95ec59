// Stand-in for the support library's ViewPager: it shows the adapter's current page,
// turns the page on a horizontal swipe, and tells its listener which page was selected.
package android.support.v4.view;

import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    private FragmentPagerAdapter adapter;
    /**
     * Only onPageSelected is ever called here; the library's ViewPager also calls onPageScrolled
     * and onPageScrollStateChanged while a page moves.
     */
    private OnPageChangeListener listener;
    private int currentItem;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        adapter.showPage(this, currentItem);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here, whereas the library's ViewPager clamps them to the
        // first or last page.
        if (item == currentItem || item < 0 || item >= adapter.getCount()) {
            return;
        }
        currentItem = item;
        adapter.showPage(this, item);
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    // A horizontal drag belongs to the pager, not to the list inside the page
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float distance = event.getX() - downX;
            if (Math.abs(distance) > getWidth() / 3f) {
                setCurrentItem(distance < 0 ? currentItem + 1 : currentItem - 1);
            }
        }
        return true;
    }
}
