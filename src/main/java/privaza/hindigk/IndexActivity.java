/*
 * Lists what the user can open for the type chosen on the home screen: a grid of categories for
 * "gyan" or a list of titles for "affers", both read through DatabaseHelper. A click stores the
 * selection in AppConfig (title plus id, or title plus topic) and opens BankActivity2, finishing
 * this screen. A banner is loaded through AdManager and paused, resumed and destroyed with the
 * activity. getPrefKey is a static helper that chains suffixes from other classes.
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

import java.util.ArrayList;

import adapter.CategoryAdapter;
import adapter.IndexAdapter;
import util.AdManager;
import util.AppConfig;
import util.Utils;

public class IndexActivity extends BaseActivity {

	TextView titleView;
    ImageView titleImage;
    DatabaseHelper contentHelper;
    ArrayList<QuestionItem> items;
    ListView listView;
    GridView gridView;
    ProgressBar progressBar;
    AdView adView;
    LinearLayout bottomDivider;
    AdManager adBannerController;

    // Builds the key from the app key with both suffixes appended
    public static String getPrefKey(){
    	// The "igk" suffix is appended last, so the returned key always ends with "igk".
    	String input = QuizDescActivity.getAppKey(); 
    	String output = DescriptionActivity.appendIndSuffix(input);
    	output = HomeActivity.appendSuffix(output);
    	return output;
    }
    
    void bindViews() {
    	titleView = (TextView) findViewById(R.id.txt_title);
    	titleImage = (ImageView) findViewById(R.id.index_img_title);
    	listView = (ListView) findViewById(R.id.index_lv);
    	gridView = (GridView) findViewById(R.id.index_grid);
    	progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }
    
    /**
     * Needs bindViews and contentHelper first. Both click listeners are attached whatever the
     * type; the view left without an adapter has no rows to click.
     */
    void setupLists() {
    	// Default heading; the affers branch overrides it.
    	titleView.setText(getResources().getString(R.string.home_top));
    	
    	if (AppConfig.type.equalsIgnoreCase("gyan")) {
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // items is replaced by the loaded list, and the click handlers read items at click
            // time, so positions match the adapter's rows.
            items = contentHelper.loadTitles("category");
            gridView.setAdapter(new CategoryAdapter(getActivity(), items));
            
        } else if (AppConfig.type.equalsIgnoreCase("affers")) {
            titleImage.setImageDrawable(getResources().getDrawable(R.drawable.img_affers_topic));
            titleView.setText(getResources().getString(R.string.karant_affers));
            items = contentHelper.loadTitles("title_affers");
            listView.setAdapter(new IndexAdapter(getActivity(), items, AppConfig.type));
        }
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                progressBar.setVisibility(View.VISIBLE);
                Intent i = new Intent(getActivity(), BankActivity2.class);
                // The AppConfig fields set here are what BankActivity2 reads in onCreate to pick
                // its title and question query.
                if (AppConfig.type.equalsIgnoreCase("gyan")) {
                    AppConfig.title = items.get(position).getTitle();
                    AppConfig.id = items.get(position).getId();
                } else if (AppConfig.type.equalsIgnoreCase("affers")) {
                	AppConfig.title = items.get(position).getTitle();
                	// The topic comes from the row position, not the item: the third row gives
                	// Utils.getTopic(2).
                	AppConfig.affersTopic = Utils.getTopic(position);
                }
                startActivity(i);
                // Finished so back from the bank screen goes through its own handler rather than
                // returning here.
                finish();
            }

        });
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                progressBar.setVisibility(View.VISIBLE);
                Intent i = new Intent(getActivity(), BankActivity2.class);
                // Only the gyan branch fills the grid, so this handler takes the category id path
                // without checking the type.
                AppConfig.title = items.get(position).getTitle();
                AppConfig.id = items.get(position).getId();
                startActivity(i);
                finish();
            }

        });
    }
    
    void setupAds() {
    	adView = (AdView) findViewById(R.id.adsbar);
        bottomDivider = (LinearLayout) findViewById(R.id.ll_divider_bottom);
        adBannerController = new AdManager(getActivity(), adView, bottomDivider);
        // Unlike BankActivity2, only load is called; showBanner is not.
        adBannerController.load();
    }
    
    @Override
	public void onBackPressed() {
		// Back opens HomeActivity2 and finishes this screen instead of popping the back stack.
		Intent intent = new Intent(getActivity(), HomeActivity2.class);
		startActivity(intent);
		finish();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_screen);

        // The database is ensured before being opened, and must be open before setupLists queries
        // it.
        contentHelper = new DatabaseHelper(getActivity());
        contentHelper.ensureDatabase();
        contentHelper.openDatabase();
        
        // Left empty when AppConfig.type is neither "gyan" nor "affers", so nothing is listed.
        items = new ArrayList<QuestionItem>();
        
        bindViews();
        setupLists();
        // Must run in onCreate, since onPause, onResume and onDestroy all dereference
        // adBannerController.
        setupAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adBannerController.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adBannerController.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adBannerController.destroy();

    }
}
