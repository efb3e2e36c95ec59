/*
 * Shows the questions and answers of one topic chosen through AppConfig, with a banner ad beside
 * the list. onCreate prepares the database and uses AppConfig.type to pick both the query and the
 * header icon. It then fills the list through ItemListAdapter and builds the AdManager. Every
 * later lifecycle callback forwards to that AdManager, so it must exist before onPause, onResume
 * or onDestroy run.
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

public class BankActivity extends BaseActivity {
	
	DatabaseHelper dbHelper;
	ArrayList<QuestionItem> items;
	QuestionItem currentItem;
	
	TextView titleView;
	ImageView iconView;
	ListView listView;
	
	AdView adView;
	LinearLayout bottomLayout;
	AdManager adController;
	
	
	/**
	 * Builds the key by passing PracticeActivity.getLabel() through IndexFragment.appendSalt,
	 * which appends a fixed suffix.
	 */
	public static String getSettingsKey() {
		return IndexFragment.appendSalt(PracticeActivity.getLabel());
	}

	void bindViews() {
		titleView = (TextView) findViewById(R.id.txt_title);
		iconView = (ImageView) findViewById(R.id.title_img);
		listView = (ListView) findViewById(R.id.list_bank);
	}

	void setupAdapter() {
		listView.setAdapter(new ItemListAdapter(getActivity(), items));

	}
	
	
	void setupAds(){
		adView  = (AdView) findViewById(R.id.adsbar);
	    bottomLayout = (LinearLayout) findViewById(R.id.ll_divider_bottom);
		adController = new AdManager(getActivity(), adView, bottomLayout);
		adController.showBanner();
		adController.load();
	}
	// if back button press
	@Override
	public void onBackPressed() {
		// Back press hands this intent to the ad manager instead of calling super, so the default
		// finish does not happen here.
		Intent i = new Intent(getActivity(), IndexActivity2.class);
		adController.navigate(i);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_screen);

		dbHelper = new DatabaseHelper(getActivity());
		// ensureDatabase must run before openDatabase. Opening first would create an empty file,
		// after which databaseFileExists reports true and the bundled copy is skipped.
		dbHelper.ensureDatabase();
		dbHelper.openDatabase();

		items = new ArrayList<QuestionItem>();
		currentItem = new QuestionItem();

		bindViews();
		titleView.setText(AppConfig.title);
		
		// Any other type leaves items as the empty list created above and the icon as laid out, so
		// an empty list is shown.
		if (AppConfig.type.equalsIgnoreCase("gyan")) {

			items = dbHelper.loadQuestionSummaries(AppConfig.id);
			iconView.setImageDrawable(getResources().getDrawable(
					R.drawable.img_gyan));
		} else if (AppConfig.type.equalsIgnoreCase("affers")) {

			iconView.setImageDrawable(getResources().getDrawable(
					R.drawable.img_affers_topic));
			items = dbHelper.loadAffersTopicQuestions(AppConfig.affersTopic);
		}
		
		// Falls back to 21 when no "textsize" preference has been stored.
		AppConfig.textSize = Prefs.getInt(getActivity(),"textsize", 21);
		setupAdapter();
		setupAds();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adController.destroy();
		adController.release();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		adController.detach();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		adController.pause();
		adController.stop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		adController.resume();
		adController.start();

	}
	
}
