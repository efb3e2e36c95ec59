/*
 * Home screen that sends the user into the quiz sections and offers a dialog with rate and
 * more-apps links. onCreate sets the layout, records the package name in a static field, stores
 * the result of DatabaseHelper.decodeBase64Layers on a string resource in AppData.value, then
 * binds views and attaches listeners. One click-listener factory serves both the four home buttons
 * and the two dialog rows by switching on the clicked view's id. The two category buttons pass
 * their choice only through the static AppConfig.type, since the intent they start carries no
 * extras.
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

// Landing/home screen with category selection (Gyan, Affairs) and app actions

public class HomeActivity2 extends BaseActivity {

    TextView titleText;
    ImageView gyanButton, affersButton, rmButton, practiceButton;
    ProgressBar progressBar;
    View rateDialogView;
    Dialog rateDialog;
    /**
     * Written on every onCreate; stays null until a HomeActivity2 has been created in this
     * process, and getAppPackage returns it as is.
     */
    private static String appPackage;

    public static String getAppPackage() {
        return appPackage;
    }

    // Find and initializes all the views of layout
    void bindViews() {
        titleText = (TextView) findViewById(R.id.txt_title);
        gyanButton = (ImageView) findViewById(R.id.home_gyan);
        affersButton = (ImageView) findViewById(R.id.home_affers);
        rmButton = (ImageView) findViewById(R.id.home_rm);
        practiceButton = (ImageView) findViewById(R.id.home_practice);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    void setButtonListeners() {
        gyanButton.setOnClickListener(createClickListener());
        affersButton.setOnClickListener(createClickListener());
        rmButton.setOnClickListener(createClickListener());
        practiceButton.setOnClickListener(createClickListener());
    }

    // ClickListener for different options
    // For switching views to another
    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), IndexActivity2.class);
                switch (view.getId()) {

                    // Both category cases show the progress bar, set AppConfig.type before
                    // startActivity, and then finish, so this screen is removed from the back
                    // stack.
                    case R.id.home_gyan:
                        progressBar.setVisibility(View.VISIBLE);
                        AppConfig.type = "gyan";
                        startActivity(intent);
                        finish();
                        break;

                    case R.id.home_affers:
                        progressBar.setVisibility(View.VISIBLE);
                        AppConfig.type = "affers";
                        startActivity(intent);
                        finish();
                        break;

                    case R.id.home_rm:
                        // The dialog opens only when Utils.isNetworkAvailable reports a
                        // connection; otherwise only the R.string.no_internet message is shown.
                        if (Utils.isNetworkAvailable(getActivity())) {
                            showRateDialog();
                        } else {
                            Utils.showMessage(getActivity(), getResources().getString(R.string.no_internet));
                        }//END_IF_ELSE//
                        break;

                    case R.id.home_practice:
                        progressBar.setVisibility(View.VISIBLE);

                        Intent intent2 = new Intent(getActivity(), PracticeActivity.class);
                        startActivity(intent2);
                        finish();
                        break;

                    // The dialog rows reach this switch only after showRateDialog has assigned
                    // rateDialog and attached these listeners, so rateDialog is set whenever these
                    // cases run.
                    case R.id.dialog_ll_rate:
                        String link = getResources().getString(R.string.rate_link) + getPackageName();
                        Utils.openLink(getActivity(), link);
                        rateDialog.dismiss();
                        break;

                    case R.id.dialog_ll_moreapp:
                        Utils.openLink(getActivity(), getResources().getString(R.string.moreapp_link));
                        rateDialog.dismiss();
                        break;
                }//END_SWITCH////

            }//ON_CLICK//
        };//INLINE//
    }//END_METHOD

    public void showRateDialog() {
        // A new dialog is built on each call and replaces rateDialog, so the dismiss calls in the
        // listener act on the latest one.
        rateDialog = new Dialog(getActivity());
        rateDialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_for_rm, null);
        LinearLayout rate = (LinearLayout) rateDialogView.findViewById(R.id.dialog_ll_rate);
        LinearLayout moreApp = (LinearLayout) rateDialogView.findViewById(R.id.dialog_ll_moreapp);

        rate.setOnClickListener(createClickListener());
        moreApp.setOnClickListener(createClickListener());

        rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature must come before setContentView, because Android throws if a window
        // feature is requested after content is added.
        rateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(rateDialogView);
        rateDialog.show();
    }//END_METHOD

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);

        appPackage = getPackageName();

        //----------------------------
        AppData.value = DatabaseHelper.decodeBase64Layers(
                getResources().getString(R.string.data));

        //------------------------------
        bindViews();
        setButtonListeners();
    }//END_ON_CREATE//

}//END_HOME_ACTIVITY_FINAL_CLASS
