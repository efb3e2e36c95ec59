/*
 * Runs a practice quiz that shows one question at a time, using QuestionItem rows from
 * DatabaseHelper, for a category (extra "from" is "practis") or a numbered set ("practis_set").
 * onCreate opens the database and loads the stored right, wrong and skip counts plus the
 * questions. It then shows a start dialog when all three counts are zero and a resume dialog
 * otherwise. Tapping an option records it, and checkAnswer colors the correct option and writes
 * the result back through the category or set form of each db call, chosen by isCategoryMode. The
 * finish, resume and back paths reset or save progress in the database before moving on.
 */
package privaza.hindigk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import util.AdManager;
import util.AppConfig;
import util.Logger;
import util.Prefs;
import util.Utils;

public class QuizDescActivity extends BaseActivity {

    TextView titleText, questionText, wrongText, rightText, skipText;
    Dialog dialog;
    /**
     * maxIndex is the furthest position reached, rebuilt by updateScore as right + wrong + skip.
     * resumeIndex holds the position read back from the database in the resume dialog.
     */
    int maxIndex = 0, resumeIndex = 0;
    ImageView prevButton, nextButton, zoomInButton, zoomOutButton, shareButton;
    AdManager adManager;
    DatabaseHelper db;
    View dialogView;
    LinearLayout adContainer;
    AdView adView;
    /**
     * loadedQuestions receives the db result and questions is then pointed at that same list, not
     * a copy. questions stays the empty list if loading throws.
     */
    ArrayList<QuestionItem> questions, loadedQuestions;
    RadioGroup optionGroup;
    RadioButton optionA, optionB, optionC, optionD;
    /**
     * Starts as an empty QuestionItem and is replaced by questions.get in each showQuestion call.
     */
    QuestionItem currentQuestion;
    Intent intent;
    /**
     * selectedAnswer holds the chosen option's text, or the literal string "null" when nothing is
     * chosen. restoreAnswerState and the next button compare against that same sentinel.
     */
    String from, selectedAnswer = "null", title, tableName, catString;
    /**
     * The three counters are seeded from the database in onCreate. catId is read only for the
     * que_table category, catString only for other category tables, and setId only in set mode.
     */
    int currentIndex = 0, catId, setId, rightCount = 0, wrongCount = 0, skipCount = 0;
    /**
     * True on the "practis" path and false on "practis_set"; every db write, reset and save below
     * branches on it.
     */
    boolean isCategoryMode;

    /**
     * Builds the key in three steps, each taking the previous result: BankActivity.getSettingsKey,
     * then ArtUtil.addArtSuffix, then DatabaseHelper2.appendSuffix.
     */
    public static String getAppKey() {
        String stored = BankActivity.getSettingsKey();
        String withArt = ArtUtil.addArtSuffix(stored);
        String result = DatabaseHelper2.appendSuffix(withArt);
        return result;
    }//END_METHOD

    public static boolean isSubscribed() {
        return BankActivity2.isCategoryMatch();
    }//END_METHOD

    /**
     * Each enable/disable pair changes clickability together with the icon, so the icon shown
     * matches whether the arrow responds.
     */
    private void enableNextButton() {
        nextButton.setClickable(true);
        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.next));
    }//END_METHOD

    private void disableNextButton() {
        nextButton.setClickable(false);
        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.next0));
    }//END_METHOD

    private void enablePrevButton() {
        prevButton.setClickable(true);
        prevButton.setImageDrawable(getResources().getDrawable(R.drawable.prev));
    }//END_METHOD

    private void disablePrevButton() {
        prevButton.setClickable(false);
        prevButton.setImageDrawable(getResources().getDrawable(R.drawable.prev0));
    }//END_METHOD

    /**
     * The zoom helpers swap only the icon and never change clickability, so the zoom buttons still
     * receive taps at their size limits.
     */
    private void enableZoomInIcon() {
        zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomin));
    }//END_METHOD

    private void disableZoomInIcon() {
        zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomin0));
    }//END_METHOD

    private void enableZoomOutIcon() {
        zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomout));
    }//END_METHOD

    private void disableZoomOutIcon() {
        zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomout0));
    }//END_METHOD

    // Find and initializes all the views of layout
    void bindViews() {
        titleText = findViewById(R.id.txt_title);
        questionText = findViewById(R.id.desc_que);
        wrongText = findViewById(R.id.desc_txt_wrong);
        rightText = findViewById(R.id.desc_txt_right);
        skipText = findViewById(R.id.desc_txt_skip);
        optionGroup = findViewById(R.id.desc_radio_group);
        optionA = findViewById(R.id.desc_opt_a);
        optionB = findViewById(R.id.desc_opt_b);
        optionC = findViewById(R.id.desc_opt_c);
        optionD = findViewById(R.id.desc_opt_d);
        prevButton = findViewById(R.id.desc_prev);
        nextButton = findViewById(R.id.desc_next);
        zoomInButton = findViewById(R.id.desc_zoomin);
        zoomOutButton = findViewById(R.id.desc_zoomout);
        shareButton = findViewById(R.id.desc_share);
        adView = findViewById(R.id.adsbar);
        adContainer = findViewById(R.id.ll_divider_bottom);
    }//END_METHOD

    /**
     * questions.get throws if index is outside the list. The position label reads index + 1 over
     * the list size, so index 0 in a list of 10 shows "1 / 10".
     */
    public void showQuestion(int index) {
        currentQuestion = questions.get(index);
        skipText.setText((index + 1) + " / " + questions.size());
        questionText.setText(getResources().getString(R.string.prashn) + ": " + currentQuestion.getQuestion());
        optionA.setText(currentQuestion.getOptionA());
        optionB.setText(currentQuestion.getOptionB());
        optionC.setText(currentQuestion.getOptionC());
        optionD.setText(currentQuestion.getOptionD());

        // This check uses currentIndex, not the argument; every caller sets currentIndex first and
        // then passes it. With currentIndex 3 and maxIndex 2, 4 > 2 holds, so maxIndex becomes 3.
        if (currentIndex + 1 > maxIndex) {
            maxIndex = currentIndex;
        }//END_IF//

        // restoreAnswerState runs before updateScore so that selectedAnswer matches this question.
        // Both arrows are then re-enabled at any position, and an arrow is disabled only when it
        // is tapped at an end.
        restoreAnswerState();
        updateScore();
        enableNextButton();
        enablePrevButton();
    }//END_METHOD

    /**
     * TextView.setTextSize(float) treats the value as scaled pixels, taken from the shared static
     * AppConfig.textSize.
     */
    public void applyTextSize() {
        questionText.setTextSize(AppConfig.textSize);
        optionA.setTextSize(AppConfig.textSize);
        optionB.setTextSize(AppConfig.textSize);
        optionC.setTextSize(AppConfig.textSize);
        optionD.setTextSize(AppConfig.textSize);
    }//END_METHOD

    /**
     * Refreshes only the right and wrong labels; skipCount is kept but not displayed here, since
     * skipText holds the position label.
     */
    public void updateScore() {
        wrongText.setText(wrongCount + "");
        rightText.setText(rightCount + "");

        // After the user moves back behind the furthest position, skips are derived as maxIndex
        // minus answered questions, clamped at zero. Example: maxIndex 5, right 2, wrong 1 and
        // currentIndex 2 give skipCount 2, and maxIndex is recomputed as 2 + 1 + 2 = 5.
        if (maxIndex > currentIndex) {
            skipCount = (maxIndex - rightCount - wrongCount);
            if (skipCount < 0) {
                skipCount = 0;
            }
        }//END_IF//

        maxIndex = (rightCount + wrongCount + skipCount);
    }//END_MEHTOD

    /**
     * Compares the stored answer with each option text, ignoring case; the first match turns
     * green, and no option turns green if none matches.
     */
    public void checkAnswer() {
        if (currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionA())) {
            optionA.setTextColor(getResources().getColor(R.color.colorGreen));
        } else if (currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionB())) {
            optionB.setTextColor(getResources().getColor(R.color.colorGreen));
        } else if (currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionC())) {
            optionC.setTextColor(getResources().getColor(R.color.colorGreen));
        } else if (currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionD())) {
            optionD.setTextColor(getResources().getColor(R.color.colorGreen));
        }//END_IF//

        // Locking all four options means further taps do nothing until restoreAnswerState unlocks
        // them for an unanswered question.
        optionA.setClickable(false);
        optionB.setClickable(false);
        optionC.setClickable(false);
        optionD.setClickable(false);

        // The chosen option text is compared with the answer text, ignoring case. The matching
        // counter and the db flag for this question id are then updated in category or set form.
        if (currentQuestion.getAnswer().equalsIgnoreCase(selectedAnswer)) {
            rightCount++;
            if (isCategoryMode) {
                db.markCorrect(tableName, currentQuestion.getId());
            } else {
                db.markTCorrect(tableName, currentQuestion.getId());
            }//END_IF_ELSE//
            Logger.log("R_COUNTER", " >> " + rightCount);
        } else {
            wrongCount++;
            if (isCategoryMode) {
                db.markIncorrect(tableName, currentQuestion.getId());
            } else {
                db.markTIncorrect(tableName, currentQuestion.getId());
            }//END_IF_ELSE//
            Logger.log("W_COUNTER", " >> " + wrongCount);
        }//END_IF_ELSE//

        // The chosen text is stored both in the database and in the in-memory item, so revisiting
        // this index shows the question locked with its colors.
        if (isCategoryMode) {
            db.setUserAnswer(tableName, currentQuestion.getId(), selectedAnswer);
        } else {
            db.setTAns(tableName, currentQuestion.getId(), selectedAnswer);
        }//END_IF_ELSE//

        currentQuestion.setUserAnswer(selectedAnswer);
        questions.set(currentIndex, currentQuestion);

        updateScore();
    }//END_METHOD

    /**
     * Resetting every option to colorText first stops colors from the previous question from
     * carrying over.
     */
    public void restoreAnswerState() {
        optionA.setTextColor(getResources().getColor(R.color.colorText));
        optionB.setTextColor(getResources().getColor(R.color.colorText));
        optionC.setTextColor(getResources().getColor(R.color.colorText));
        optionD.setTextColor(getResources().getColor(R.color.colorText));

        // For an answered question the user's pick is painted red and then the correct option
        // green. If the pick was correct, the green pass runs last and overrides the red.
        if (!currentQuestion.getUserAnswer().equalsIgnoreCase("null")) {
            selectedAnswer = currentQuestion.getUserAnswer();
            optionGroup.setSelected(true);

            if (currentQuestion.getUserAnswer().equalsIgnoreCase(currentQuestion.getOptionA())) {
                optionGroup.check(R.id.desc_opt_a);
                optionA.setTextColor(getResources().getColor(R.color.colorRed));
            } else if (currentQuestion.getUserAnswer().equalsIgnoreCase(currentQuestion.getOptionB())) {
                optionGroup.check(R.id.desc_opt_b);
                optionB.setTextColor(getResources().getColor(R.color.colorRed));
            } else if (currentQuestion.getUserAnswer().equalsIgnoreCase(currentQuestion.getOptionC())) {
                optionGroup.check(R.id.desc_opt_c);
                optionC.setTextColor(getResources().getColor(R.color.colorRed));
            } else if (currentQuestion.getUserAnswer().equalsIgnoreCase(currentQuestion.getOptionD())) {
                optionGroup.check(R.id.desc_opt_d);
                optionD.setTextColor(getResources().getColor(R.color.colorRed));
            }//END_1ST_IF//

            if (currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionA())) {
                optionA.setTextColor(getResources().getColor(R.color.colorGreen));
            } else if (currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionB())) {
                optionB.setTextColor(getResources().getColor(R.color.colorGreen));
            } else if (currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionC())) {
                optionC.setTextColor(getResources().getColor(R.color.colorGreen));
            } else if (currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionD())) {
                optionD.setTextColor(getResources().getColor(R.color.colorGreen));
            }//END_2ND_IF//

            optionA.setClickable(false);
            optionB.setClickable(false);
            optionC.setClickable(false);
            optionD.setClickable(false);

        } else {
            // An unanswered question resets the sentinel and unlocks all four options for a new
            // pick.
            selectedAnswer = "null";
            optionGroup.setSelected(false);
            optionGroup.check(0);

            optionA.setClickable(true);
            optionB.setClickable(true);
            optionC.setClickable(true);
            optionD.setClickable(true);
        }//END_IF_ELSE//
    }//END_METHOD       

    /**
     * One listener body serves the options, arrows, zoom and share by switching on the view id;
     * onCreate requests a separate instance for each view.
     */
    public View.OnClickListener createOptionClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.desc_opt_a:
                        // The option text becomes selectedAnswer because checkAnswer compares
                        // answers as text. It is painted red here, and checkAnswer then paints the
                        // correct option green.
                        selectedAnswer = optionA.getText().toString();
                        optionA.setTextColor(getResources().getColor(R.color.colorRed));
                        checkAnswer();
                        break;

                    case R.id.desc_opt_b:
                        selectedAnswer = optionB.getText().toString();
                        optionB.setTextColor(getResources().getColor(R.color.colorRed));
                        checkAnswer();
                        break;

                    case R.id.desc_opt_c:
                        selectedAnswer = optionC.getText().toString();
                        optionC.setTextColor(getResources().getColor(R.color.colorRed));
                        checkAnswer();
                        break;

                    case R.id.desc_opt_d:
                        selectedAnswer = optionD.getText().toString();
                        optionD.setTextColor(getResources().getColor(R.color.colorRed));
                        checkAnswer();
                        break;

                    case R.id.desc_prev:
                        // At index 0 a message is shown and the prev arrow is disabled;
                        // showQuestion re-enables it on the next move.
                        if (currentIndex > 0) {
                            currentIndex--;
                            showQuestion(currentIndex);
                            enableNextButton();
                        } else {
                            Utils.showMessage(getActivity(), getResources().getString(R.string.pahala_prashn));
                            disablePrevButton();
                        }//END_IF_ELSE
                        break;//prev//

                    case R.id.desc_zoomout:
                        // Steps down by 2 only while the size is above 19, so one tap from the
                        // default 21 gives 19 and the next tap only dims the icon. Each new size
                        // is saved under "textsize".
                        if (AppConfig.textSize > 19) {
                            AppConfig.textSize -= 2;
                            applyTextSize();
                            enableZoomInIcon();

                            Prefs.putInt(getActivity(), "textsize", AppConfig.textSize);
                        } else {
                            disableZoomOutIcon();
                        }//END_IF_ELSE//
                        break;//-

                    case R.id.desc_share:
                        // The shared text is the R.string.share_link text with the package name
                        // appended directly.
                        String link = getResources().getString(R.string.share_link) + getPackageName();
                        Utils.shareText(getActivity(), link);
                        break;//share//

                    case R.id.desc_zoomin:
                        // Steps up by 2 only while the size is below 31, so five taps from 21
                        // reach 31, and the size is saved under "textsize".
                        if (AppConfig.textSize < 31) {
                            AppConfig.textSize += 2;
                            applyTextSize();
                            enableZoomOutIcon();

                            Prefs.putInt(getActivity(), "textsize", AppConfig.textSize);
                        } else {
                            disableZoomInIcon();
                        }//END_IF_ELSE//
                        break;//+

                    case R.id.desc_next:
                        // Moving forward needs an answer on the current question. At currentIndex
                        // 9 in a list of 10, 10 < 10 fails, so the last-question message shows,
                        // next is disabled and the finish dialog opens.
                        if (!selectedAnswer.equalsIgnoreCase("null")) {

                            if (currentIndex + 1 < questions.size()) {
                                currentIndex++;
                                showQuestion(currentIndex);
                                enablePrevButton();
                            } else {
                                Utils.showMessage(getActivity(), getResources().getString(R.string.aakhari_prashn));
                                disableNextButton();

                                showFinishDialog();
                            }//END_IF_ELSE//

                        } else {
                            Utils.showMessage(getActivity(), getResources().getString(R.string.select_any_answer));
                        }//END_IF_ELSE//
                        break;//next//

                }//END_OPTION_CLICK_SWITCH
            }//ON_CLICK//
        };//INLINE//
    }//END_METHOD

    /**
     * Builds the result text from five string resources plus the total, right and wrong counts.
     * The R.string.na button goes to PracticeActivity through adManager.navigate, and the
     * R.string.ha button restarts this activity with its own intent.
     */
    public void showFinishDialog() {
        dialog = new Dialog(getActivity());
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_for_desc, null);

        //----------------
        TextView text = dialogView.findViewById(R.id.dialog_txt_text);
        TextView txtYes = dialogView.findViewById(R.id.dialog_txt_menu);
        TextView txtNo = dialogView.findViewById(R.id.dialog_txt_retest);
        TextView txtTitle = dialogView.findViewById(R.id.dialog_txt_titlr);
        ImageView smily = dialogView.findViewById(R.id.dialog_smily);
        smily.setVisibility(View.VISIBLE);


        //---------------
        String dialogText = getResources().getString(R.string.desc_dialog_1) + " "
                + questions.size() + " " + getResources().getString(R.string.desc_dialog_2) + " "
                + rightCount + " " + getResources().getString(R.string.desc_dialog_3) + " "
                + wrongCount + " " + getResources().getString(R.string.desc_dialog_4) + " "
                + getResources().getString(R.string.desc_dialog_5);

        txtTitle.setText(getResources().getString(R.string.parinam));
        text.setText(dialogText);
        txtYes.setText(getResources().getString(R.string.na));
        txtNo.setText(getResources().getString(R.string.ha));


        //-----------------
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(getActivity(), PracticeActivity.class);
                adManager.navigate(intent);
            }
        });


        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                startActivity(getIntent());
                finish();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();


        // The stored stats are reset as soon as the dialog is shown, before either button is
        // pressed. Set mode also calls markAttempted for this set.
        if (isCategoryMode) {
            if (tableName.equalsIgnoreCase("que_table")) {
                db.resetCategoryStats(catId);
            } else {
                db.resetAffersStats(catString);
            }// END_IF_ELSE//
        } else {
            db.resetTStats(tableName, setId);
            db.markAttempted(setId);
        }//END_IF_ELSE//
    }//END_METHOD

    /**
     * Shown when stored counts exist. The R.string.na button resets the stored stats and restarts;
     * the R.string.ha button reads the saved position and jumps to it.
     */
    public void showResumeDialog() {
        dialog = new Dialog(getActivity());
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_for_desc, null);

        //----------------
        TextView text = dialogView.findViewById(R.id.dialog_txt_text);
        TextView txtYes = dialogView.findViewById(R.id.dialog_txt_menu);
        TextView txtNo = dialogView.findViewById(R.id.dialog_txt_retest);


        //---------------
        text.setText(getResources().getString(R.string.kya_aap));
        txtYes.setText(getResources().getString(R.string.na));
        txtNo.setText(getResources().getString(R.string.ha));


        //-----------------
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isCategoryMode) {
                    if (tableName.equalsIgnoreCase("que_table")) {
                        db.resetCategoryStats(catId);
                    } else {
                        db.resetAffersStats(catString);
                    }//END_1ST_IF//
                } else {
                    db.resetTStats(tableName, setId);
                }//END_2ND_IF//

                // Restarting with getIntent reloads the same extras, so the same category or set
                // is loaded again after the reset.
                startActivity(getIntent());
                finish();
                dialog.dismiss();

            }
        });


        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isCategoryMode) {
                    if (tableName.equalsIgnoreCase("que_table")) {
                        // The consume methods return the saved position for this category or set,
                        // which is then used as a list index.
                        resumeIndex = db.consumeLsByCatId(tableName, catId);
                    } else {
                        resumeIndex = db.consumeLsByCat(tableName, catString);
                    }//END_1ST_IF//
                } else {
                    resumeIndex = db.consumeTls(tableName, setId);
                }//END_2ND_IF//

                Logger.log(" ha ", "***" + resumeIndex);

                // currentIndex is set before showQuestion because showQuestion updates maxIndex
                // from currentIndex rather than from its argument.
                currentIndex = resumeIndex;
                showQuestion(currentIndex);

                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }//END_METHOD

    /**
     * Shown when no stats are stored. The R.string.na button is hidden and the remaining button
     * only dismisses the dialog; cancelling with back or an outside touch leaves through
     * onBackPressed.
     */
    public void showStartDialog() {
        dialog = new Dialog(getActivity());
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_for_desc, null);

        //----------------
        TextView text = dialogView.findViewById(R.id.dialog_txt_text);
        TextView txtYes = dialogView.findViewById(R.id.dialog_txt_menu);
        TextView txtNo = dialogView.findViewById(R.id.dialog_txt_retest);


        //---------------
        txtYes.setVisibility(View.GONE);
        text.setText(getResources().getString(R.string.desc_start_dialog));
        txtNo.setText(getResources().getString(R.string.practis_shuru_kare));

        //-----------------
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();//
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                onBackPressed();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();
    }//END_METHOD


    /**
     * Saves the current question id and index, then leaves through adManager.navigate;
     * super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {


        if (isCategoryMode) {
            db.setLs(tableName, currentQuestion.getId(), currentIndex);
        } else {
            db.setTls(tableName, currentQuestion.getId(), currentIndex);
        }//END_IF_ELSE//

        Intent intent = new Intent(getActivity(), PracticeActivity.class);
        adManager.navigate(intent);
    }//END_METHOD

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_screen);

        // The database is prepared and opened before any counts or questions are read from it.
        db = new DatabaseHelper(getActivity());
        db.ensureDatabase();
        db.openDatabase();

        questions = new ArrayList<QuestionItem>();
        loadedQuestions = new ArrayList<QuestionItem>();
        currentQuestion = new QuestionItem();


        bindViews();

        intent = getIntent();
        from = intent.getStringExtra("from");
        title = intent.getStringExtra("title");
        titleText.setText(title);

        //--------------
        try {
            // Any exception in this block, including a missing "from" or "tname" extra, is caught
            // and printed, which leaves questions as the empty list created above.
            if (from.equalsIgnoreCase("practis")) {
                tableName = intent.getStringExtra("tname");
                isCategoryMode = true;

                if (tableName.equalsIgnoreCase("que_table")) {

                    // Missing cat_id or set_id extras default to 1.
                    catId = intent.getIntExtra("cat_id", 1);
                    // Category counts use the column names "correct", "incorrect" and "skip"; set
                    // mode passes the "t_" forms of the same names.
                    rightCount = db.countNonZeroByCatId(tableName, catId, "correct");
                    wrongCount = db.countNonZeroByCatId(tableName, catId, "incorrect");
                    skipCount = db.countNonZeroByCatId(tableName, catId, "skip");
                    loadedQuestions = db.loadCategoryQuestions(catId);

                } else {

                    catString = intent.getStringExtra("cat_string");
                    rightCount = db.countNonZeroByCat(tableName, catString, "correct");
                    wrongCount = db.countNonZeroByCat(tableName, catString, "incorrect");
                    skipCount = db.countNonZeroByCat(tableName, catString, "skip");
                    loadedQuestions = db.loadAffersQuestions(catString);

                }//END_1ST_IF//

            } else if (from.equalsIgnoreCase("practis_set")) {

                isCategoryMode = false;
                setId = intent.getIntExtra("set_id", 1);
                tableName = intent.getStringExtra("tname");

                rightCount = db.countNonZeroBySet(tableName, setId, "t_correct");
                wrongCount = db.countNonZeroBySet(tableName, setId, "t_incorrect");
                skipCount = db.countNonZeroBySet(tableName, setId, "t_skip");

                loadedQuestions = db.loadSetQuestions(setId);
            }//END_2ND_IF//

            questions = loadedQuestions;

        } catch (Exception e) {
            e.printStackTrace();
        }//TRY_CATCH//


        // The text size is loaded before the first showQuestion and applyTextSize, with 21 used
        // when nothing has been saved.
        AppConfig.textSize = Prefs.getInt(getActivity(), "textsize", 21);

        // All-zero stored counts mean a fresh start; any non-zero count offers to resume.
        if (rightCount == 0 && wrongCount == 0 && skipCount == 0) {
            showStartDialog();
        } else {
            showResumeDialog();
        }//END_IF_ELSE//


        // Index 0 is shown behind the dialog; the resume path later jumps to the saved index.
        showQuestion(currentIndex);

        applyTextSize();
        updateScore();

        //------------------
        prevButton.setOnClickListener(createOptionClickListener());
        nextButton.setOnClickListener(createOptionClickListener());
        zoomInButton.setOnClickListener(createOptionClickListener());
        zoomOutButton.setOnClickListener(createOptionClickListener());
        shareButton.setOnClickListener(createOptionClickListener());

        optionA.setOnClickListener(createOptionClickListener());
        optionB.setOnClickListener(createOptionClickListener());
        optionC.setOnClickListener(createOptionClickListener());
        optionD.setOnClickListener(createOptionClickListener());

        //-------------------
        adManager = new AdManager(getActivity(), adView, adContainer);
        adManager.load();
        adManager.showBanner();
    }//END_ONCREATE//

    @Override
    protected void onDestroy() {
        super.onDestroy();

        adManager.destroy();
        adManager.release();
    }//END_METHOD

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        adManager.detach();
    }//END_METHOD

    @Override
    protected void onPause() {
        super.onPause();

        // onPause and onResume mirror each other: pause then stop, and resume then start.
        adManager.pause();
        adManager.stop();
    }//END_METHOD

    @Override
    protected void onResume() {
        super.onResume();

        adManager.resume();
        adManager.start();
    }//END_METHOD

}
