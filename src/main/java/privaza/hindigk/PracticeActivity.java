/*
 * Hosts a two-page practice screen, with categories on page 0 and sets on page 1, and tab labels
 * above a ViewPager. onCreate loads both lists from the database, publishes them and the practice
 * type in AppConfig statics, then builds the two fragments and the pager adapter that returns
 * them. AppConfig.selectedTab is written on each page change and read back on creation, so the
 * last tab is restored; back press resets it and the selections before returning to HomeActivity2.
 * The banner AdManager follows pause, resume and destroy.
 */
package privaza.hindigk;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import util.AdManager;
import util.AppConfig;

import java.util.ArrayList;

public class PracticeActivity extends Activity {
    DatabaseHelper helper;

    TextView titleText, categoryTab, setsTab;
    ViewPager viewPager;
    Fragment categoryFragment, setsFragment;
    FragmentManager fragmentManager;
    FragmentPagerAdapter pagerAdapter;

    ArrayList<QuestionItem> categories, sets;

    AdView adView;
    LinearLayout dividerLayout;
    AdManager bannerHelper;

    public static String getLabel() {
        return AppInfo.getAppKey();
    }

    void bindViews() {
        titleText = (TextView) findViewById(R.id.txt_title);
        categoryTab = (TextView) findViewById(R.id.tab_categoty);
        setsTab = (TextView) findViewById(R.id.tab_sets);
        viewPager = (ViewPager) findViewById(R.id.practis_vpPager);
    }

    void setupAds() {
        adView = (AdView) this.findViewById(R.id.adsbar);
        dividerLayout = (LinearLayout) this.findViewById(R.id.ll_divider_bottom);
        bannerHelper = new AdManager(this, adView, dividerLayout);
        bannerHelper.load();
    }

    /**
     * Hands out the two fragments built in onCreate rather than creating them; a getCount of 2
     * keeps requests to positions 0 and 1, and any other position yields null.
     */
    public class PracticePagerAdapter extends FragmentPagerAdapter {
        public PracticePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return categoryFragment;
                case 1:
                    return setsFragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Each call builds a new listener that routes by view id, so one kind of listener serves both
     * tabs; clicks from any other id do nothing.
     */
    public View.OnClickListener createTabClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tab_categoty:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.tab_sets:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        };
    }

    /**
     * Highlights the category tab with the theme color and gives the sets tab the fixed unselected
     * color; selectSetsTab is its mirror.
     */
    void selectCategoryTab() {
        categoryTab.setBackgroundColor(getResources()
                .getColor(R.color.practice_tab_color));
        setsTab.setBackgroundColor(Color.parseColor("#4dffffff"));

    }

    void selectSetsTab() {
        setsTab.setBackgroundColor(getResources()
                .getColor(R.color.practice_tab_color));
        categoryTab.setBackgroundColor(Color.parseColor("#4dffffff"));
    }

    @Override
    public void onBackPressed() {
        // Clearing the selection state here means the next entry opens on the category tab with
        // nothing selected.
        AppConfig.selectedTab = 0;
        AppConfig.selectedCategory = null;
        AppConfig.selectedSet = null;
        Intent i = new Intent(this, HomeActivity2.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practis_screen);

        helper = new DatabaseHelper(this);

        helper.ensureDatabase();

        helper.openDatabase();

        // Empty lists are set first, so if a load throws, the catch leaves an empty list in place;
        // if only the sets load fails, categories keep their loaded rows.
        categories = new ArrayList<>();
        sets = new ArrayList<>();

        bindViews();

        try {
            categories = helper.loadCategories();
            sets = helper.loadTableItems("set_table");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lists go into AppConfig before the fragments are built.
        AppConfig.practiceSets = sets;
        AppConfig.practiceCategories = categories;
        AppConfig.practiceType = "practis";

        categoryFragment = new PracticeListFragment();
        setsFragment = new SetListFragment();

        fragmentManager = getFragmentManager();

        pagerAdapter = new PracticePagerAdapter(fragmentManager);

        viewPager.setAdapter(pagerAdapter);

        categoryTab.setOnClickListener(createTabClickListener());
        setsTab.setOnClickListener(createTabClickListener());

        titleText.setText(getResources().getString(R.string.practis_title));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        AppConfig.selectedTab = 0;
                        selectCategoryTab();
                        break;

                    case 1:
                        AppConfig.selectedTab = 1;
                        selectSetsTab();
                        break;
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

        // Restores the last tab; any stored value other than 0 highlights the sets tab below.
        viewPager.setCurrentItem(AppConfig.selectedTab);

        // The highlight is set directly so the tabs match selectedTab without relying on the page
        // listener.
        if (AppConfig.selectedTab == 0) {
            selectCategoryTab();
        } else {
            selectSetsTab();
        }

        // setupAds is the only place bannerHelper is set, and the lifecycle methods below depend
        // on it.
        setupAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bannerHelper.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bannerHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerHelper.resume();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
