/*
 * Shows the question list picked on the index screen, with a banner ad below it. onCreate opens
 * the database and, based on AppConfig.type, loads questions by AppConfig.id for "gyan" or by
 * AppConfig.affersTopic for "affers", then hands them to ItemListAdapter. The AdManager made in
 * setupAds then follows the activity lifecycle, and back navigation is routed through it.
 */
package privaza.hindigk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import adapter.ItemListAdapter;
import util.AdManager;
import util.AppConfig;
import util.Prefs;

public class BankActivity2 extends BaseActivity {
    TextView titleView;
    ImageView titleImage;
	DatabaseHelper contentHelper;
    ArrayList<QuestionItem> items;
    QuestionItem selectedItem;
    ListView listView;
    AdView adView;
    LinearLayout bottomDivider;
    AdManager adBannerController;
    
    /**
     * Case-insensitive comparison of IndexActivity.getPrefKey() with PracticeActivity.getLabel().
     */
    public static boolean isCategoryMatch(){
    	String categoryLabel;
    	categoryLabel = IndexActivity.getPrefKey();
    	return categoryLabel.equalsIgnoreCase(PracticeActivity.getLabel());
    }
    
    /**
     * Must run after setContentView, since the ids are looked up in the bank_screen layout.
     */
    void bindViews() {
    	titleView = (TextView) findViewById(R.id.txt_title);
    	titleImage = (ImageView) findViewById(R.id.title_img);
    	listView = (ListView) findViewById(R.id.list_bank);
    }
    
    /**
     * The adapter gets the list object items holds at this moment, so this must run after items is
     * loaded.
     */
    void setupAdapter() {
    	listView.setAdapter(new ItemListAdapter(getActivity(), items));
    }

    /**
     * Sets adBannerController, which every lifecycle override below dereferences, so onCreate must
     * reach this call.
     */
    void setupAds() {
    	adView = (AdView) findViewById(R.id.adsbar);
        bottomDivider = (LinearLayout) findViewById(R.id.ll_divider_bottom);
        adBannerController = new AdManager(getActivity(), adView, bottomDivider);
        adBannerController.load();
        adBannerController.showBanner(); 
    }
    
    @Override
    public void onBackPressed() {
        // The intent is handed to adBannerController instead of being started directly.
        Intent i = new Intent(getActivity(), IndexActivity2.class);
        adBannerController.navigate(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_screen);

        // ensureDatabase runs before openDatabase, the same order IndexActivity uses.
        contentHelper = new DatabaseHelper(getActivity());
        contentHelper.ensureDatabase();
        contentHelper.openDatabase();
        
        // Stays empty, so the adapter gets an empty list, when AppConfig.type is neither "gyan"
        // nor "affers".
        items = new ArrayList<QuestionItem>();
        selectedItem = new QuestionItem();
        
        bindViews();
        
        titleView.setText(AppConfig.title);

        // AppConfig.type must be non-null here; HomeActivity sets it when its gyan or affers
        // button is pressed.
        if (AppConfig.type.equalsIgnoreCase("gyan")) {
            items = contentHelper.loadQuestionSummaries(AppConfig.id);
            titleImage.setImageDrawable(getResources().getDrawable(R.drawable.img_gyan));
        } else if (AppConfig.type.equalsIgnoreCase("affers")) { 
        	titleImage.setImageDrawable(getResources().getDrawable(R.drawable.img_affers_topic));
        	items = contentHelper.loadAffersTopicQuestions(AppConfig.affersTopic);
        }

        // Saved text size under "textsize", or 21 when none is stored.
        AppConfig.textSize = Prefs.getInt(getActivity(), "textsize", 21);

        setupAdapter();        
        setupAds();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        adBannerController.detach();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pause then stop here mirrors resume then start in onResume.
        adBannerController.pause();
        adBannerController.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adBannerController.resume();
        adBannerController.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adBannerController.destroy();
        adBannerController.release();
    }
}
