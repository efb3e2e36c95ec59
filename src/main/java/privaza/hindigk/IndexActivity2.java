/*
 * Shows the home index as a category grid or a topic list, chosen by AppConfig.type, and opens
 * BankActivity2 for the tapped entry. onCreate opens the database through DatabaseHelper, binds
 * the views, fills the list or grid from a titles table, then starts the banner ad. A tap leaves
 * the chosen title and the id or topic in AppConfig statics instead of the Intent, then finishes
 * this screen. The AdManager made in setupAds is paused, resumed and destroyed with the activity
 * lifecycle.
 */
package privaza.hindigk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import adapter.CategoryAdapter;
import adapter.IndexAdapter;
import util.AdManager;
import util.AppConfig;
import util.Utils;

import java.util.ArrayList;

public class IndexActivity2 extends BaseActivity {

    TextView titleText;
    ImageView titleImage;
    ListView indexList;
    GridView indexGrid;
    ProgressBar progressBar;

    /**
     * Rows shown by whichever view is active; both click handlers index into it by position, so it
     * must hold the same data the adapter was given.
     */
    ArrayList<QuestionItem> categories;
    DatabaseHelper helper;

    AdView adView;
    LinearLayout dividerLayout;
    AdManager bannerHelper;


    void bindViews() {
        titleText = (TextView) findViewById(R.id.txt_title);
        titleImage = (ImageView) findViewById(R.id.index_img_title);
        indexList = (ListView) findViewById(R.id.index_lv);
        indexGrid = (GridView) findViewById(R.id.index_grid);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    /**
     * Needs bindViews and an open helper first. The type match ignores case, so "Gyan" and "gyan"
     * both pick the grid; any other type sets no adapter and leaves categories as the empty list
     * from onCreate.
     */
    void setupLists() {
        titleText.setText(getResources().getString(R.string.home_top));
        if (AppConfig.type.equalsIgnoreCase("gyan")) {
            indexList.setVisibility(View.GONE);
            indexGrid.setVisibility(View.VISIBLE);
            categories = helper.loadTitles("category");
            indexGrid.setAdapter(new CategoryAdapter(getActivity(), categories));
        } else if (AppConfig.type.equalsIgnoreCase("affers")) {
            // Affers mode replaces both the default title text and the title image.
            titleImage.setImageDrawable(getResources().getDrawable(R.drawable.img_affers_topic));
            titleText.setText(getResources().getString(R.string.karant_affers));
            categories = helper.loadTitles("title_affers");
            indexList.setAdapter(new IndexAdapter(getActivity(), categories, AppConfig.type));
        }

        indexList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                progressBar.setVisibility(View.VISIBLE);
                Intent i = new Intent(getActivity(), BankActivity2.class);
                if (AppConfig.type.equalsIgnoreCase("gyan")) {
                    AppConfig.title = categories.get(position).getTitle();
                    AppConfig.id = categories.get(position).getId();
                } else if (AppConfig.type.equalsIgnoreCase("affers")) {
                    AppConfig.title = categories.get(position).getTitle();
                    // The topic comes from the row position alone, not from the row's data.
                    AppConfig.affersTopic = Utils.getTopic(position);
                }
                // finish() removes this screen from the back stack once the new one is started.
                startActivity(i);
                finish();
            }
        });

        indexGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                progressBar.setVisibility(View.VISIBLE);
                Intent i = new Intent(getActivity(), BankActivity2.class);
                AppConfig.title = categories.get(position).getTitle();
                AppConfig.id = categories.get(position).getId();
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Back goes explicitly to HomeActivity2 and closes this screen instead of using the default
     * back behaviour.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getActivity(), HomeActivity2.class);
        startActivity(i);
        finish();
    }

    void setupAds() {
        adView = (AdView) this.findViewById(R.id.adsbar);
        dividerLayout = (LinearLayout) this.findViewById(R.id.ll_divider_bottom);
        // bannerHelper is only set here, so setupAds must run in onCreate before the lifecycle
        // methods below use it.
        bannerHelper = new AdManager(getActivity(), adView, dividerLayout);
        bannerHelper.load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_screen);

        helper = new DatabaseHelper(getActivity());

        // The database must be ensured and opened before setupLists queries the titles.
        helper.ensureDatabase();

        helper.openDatabase();

        categories = new ArrayList<>();

        bindViews();

        setupLists();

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

}
