/*
 * Home screen whose buttons either pick a content type and open the index, open the practice
 * screen, or, when online, show a dialog with rate and more-apps links. One listener factory
 * serves all four buttons and both dialog rows by switching on the clicked view's id. Each
 * navigating click finishes this activity, so home does not stay in the back stack. onCreate also
 * decodes a string resource into AppData.value before wiring the views.
 */
package privaza.hindigk;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import util.AppConfig;
import util.AppData;
import util.Utils;

public class HomeActivity extends BaseActivity {

    TextView titleView;
    ImageView gyanButton, affersButton, rmButton, practiceButton;
    ProgressBar progressBar;
    Dialog dialog;
    View dialogView;

    /**
     * Appends "igk"; for example "ab" becomes "abigk". IndexActivity.getPrefKey applies it last.
     */
    public static String appendSuffix(String prefKey) {
        return prefKey.concat("igk");
    }

    void bindViews() {
        titleView = (TextView) findViewById(R.id.txt_title);
        gyanButton = (ImageView) findViewById(R.id.home_gyan);
        affersButton = (ImageView) findViewById(R.id.home_affers);
        rmButton = (ImageView) findViewById(R.id.home_rm);
        practiceButton = (ImageView) findViewById(R.id.home_practice);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    /**
     * Each button gets its own listener instance, but all run the same id switch.
     */
    void setClickListeners() {
        gyanButton.setOnClickListener(createClickListener());
        affersButton.setOnClickListener(createClickListener());
        rmButton.setOnClickListener(createClickListener());
        practiceButton.setOnClickListener(createClickListener());
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), IndexActivity2.class);
                switch (v.getId()) {
                    case R.id.home_gyan:
                        progressBar.setVisibility(View.VISIBLE);
                        // The chosen type is kept in AppConfig.type, which IndexActivity and
                        // BankActivity2 branch on.
                        AppConfig.type = "gyan";
                        startActivity(i);
                        // Finishing drops home from the back stack; the index screen's back
                        // handler starts a home activity explicitly instead.
                        finish();
                        break;

                    case R.id.home_affers:
                        progressBar.setVisibility(View.VISIBLE);
                        AppConfig.type = "affers";
                        startActivity(i);
                        finish();
                        break;

                    case R.id.home_rm:
                        // The dialog only shows with a connection; otherwise the no_internet
                        // string is displayed.
                        if (Utils.isNetworkAvailable(getActivity())) {
                            showRateDialog();
                        } else {
                            Utils.showMessage(getActivity(), getResources().getString(R.string.no_internet));
                        }
                        break;

                    case R.id.home_practice:
                        progressBar.setVisibility(View.VISIBLE);
                        Intent practiceIntent = new Intent(getActivity(), PracticeActivity.class);
                        startActivity(practiceIntent);
                        finish();
                        break;

                    case R.id.dialog_ll_rate:
                        // The rate link is the rate_link string with this app's package name
                        // appended.
                        Utils.openLink(getActivity(),
                                getResources().getString(R.string.rate_link) + getPackageName());
                        // dialog is set by showRateDialog, the only place these two rows get this
                        // listener, so it is non-null here.
                        dialog.dismiss();
                        break;

                    case R.id.dialog_ll_moreapp:
                        Utils.openLink(getActivity(),
                                getResources().getString(R.string.moreapp_link));
                        dialog.dismiss();
                        break;
                }
            }
        };
    }

    public void showRateDialog() {
        // Each call builds a new Dialog and replaces the dialog field.
        dialog = new Dialog(getActivity());
        // Inflated with no parent, so layout params on the layout's root element are not applied.
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_for_rm, null);

        LinearLayout rate = (LinearLayout) dialogView.findViewById(R.id.dialog_ll_rate);
        LinearLayout more = (LinearLayout) dialogView.findViewById(R.id.dialog_ll_moreapp);
        rate.setOnClickListener(createClickListener());
        more.setOnClickListener(createClickListener());

        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // requestFeature has to come before setContentView; Android rejects it once content is
        // set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        // Decoded on each creation, before views are bound; the result is shared through the
        // static AppData.value.
        AppData.value = DatabaseHelper.decodeBase64Layers(this.getResources().getString(R.string.data));
        
        bindViews();
        setClickListeners();
    }
}
