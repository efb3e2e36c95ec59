/*
 * Runs a quiz screen over one category, topic or numbered set, chosen by the "from" and "tname"
 * intent extras. onCreate opens DatabaseHelper, loads the stored right, wrong and skip counts and
 * the question list, then shows a start dialog when all counts are zero and a resume dialog
 * otherwise. Tapping an option calls checkAnswer, which marks the correct option green, locks the
 * options and writes the result to the practice or test columns, depending on fromPractice. Next
 * is refused until an answer exists. After the last question a result dialog shows the totals and
 * clears the stored stats. Back saves the current position before leaving.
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

import util.AdManager;
import util.AppConfig;
import util.Utils;
import util.Logger;
import util.Prefs;

import java.util.ArrayList;

public class DescriptionActivity extends BaseActivity  {
    ImageView shareButton;
    ImageView zoomOutButton;
    ImageView zoomInButton;
    ImageView nextButton;
    ImageView prevButton;
    RadioButton optionD;
    RadioButton optionC;
    RadioButton optionB;
    RadioButton optionA;
    RadioGroup optionGroup;
    TextView skipView;
    TextView rightView;
    TextView wrongView;
    TextView questionView;
    TextView titleView;
    DatabaseHelper db;
    LinearLayout adContainer;
    AdView adView;
    AdManager adManager;
    /**
     * Running tallies shown on screen; onCreate seeds them from the database so a resumed session
     * continues its counts.
     */
    int skipCount;
    int wrongCount;
    int correctCount;
    /**
     * Highest question index reached, used by updateCounters to derive skips.
     */
    int maxPosition;
    /**
     * Index into questions of the question on screen; showQuestion, checkAnswer and the click
     * handler all read this field.
     */
    int position;
    String from;
    String title;
    ArrayList<QuestionItem> questions;
    Intent intent;
    View dialogView;
    Dialog dialog;

    /**
     * Example: "ab" returns "abind".
     */
    public static String appendIndSuffix(String str)
    {
        String str2 = str.concat("ind");
        return str2;
    }

    /**
     * Each enable/disable pair swaps between the active drawable and the dimmed "0" drawable; the
     * navigation pairs also toggle clickability.
     */
    private void enableNext()
    {
        nextButton.setClickable(true);
        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.next));
    }
    private void disableNext()
    {
        nextButton.setClickable(false);
        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.next0));
    }
    private void enablePrev()
    {
        prevButton.setClickable(true);
        prevButton.setImageDrawable(getResources().getDrawable(R.drawable.prev));
    }
    private void disablePrev()
    {
        prevButton.setClickable(false);
        prevButton.setImageDrawable(getResources().getDrawable(R.drawable.prev0));
    }
    /**
     * The zoom pairs change only the image, so the zoom buttons stay clickable and the size limits
     * are enforced in the click handler.
     */
    private void enableZoomIn()
    {
        zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomin));
    }
    private void disableZoomIn()
    {
        zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomin0));
    }
    private void enableZoomOut()
    {
        zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomout));
    }
    private void disableZoomOut()
    {
        zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomout0));
    }


    QuestionItem currentQuestion;
    String selectedAnswer;
    String tableName;
    boolean fromPractice;
    int catId;
    int setId;
    String catString;
    int savedPosition;
    ArrayList<QuestionItem> allQuestions;

    void bindViews() {

        titleView=(TextView)findViewById(R.id.txt_title);

        questionView=(TextView)findViewById(R.id.desc_que);
        
        wrongView=(TextView)findViewById(R.id.desc_txt_wrong);
        rightView=(TextView)findViewById(R.id.desc_txt_right);
        skipView=(TextView)findViewById(R.id.desc_txt_skip);
        optionGroup=(RadioGroup)findViewById(R.id.desc_radio_group);
        
        optionA=(RadioButton)findViewById(R.id.desc_opt_a);
        optionB=(RadioButton)findViewById(R.id.desc_opt_b);
        optionC=(RadioButton)findViewById(R.id.desc_opt_c);
        optionD=(RadioButton)findViewById(R.id.desc_opt_d);
        
        prevButton=(ImageView)findViewById(R.id.desc_prev);
        nextButton=(ImageView)findViewById(R.id.desc_next);
        zoomInButton=(ImageView)findViewById(R.id.desc_zoomin);
        zoomOutButton=(ImageView)findViewById(R.id.desc_zoomout);
        shareButton=(ImageView)findViewById(R.id.desc_share);
        adView = (AdView) findViewById(R.id.adsbar);
        adContainer = (LinearLayout) findViewById(R.id.ll_divider_bottom);
    }
    public void showQuestion(int pos)
    {
        currentQuestion=questions.get(pos);
        // Shows a one-based counter, e.g. pos 2 of 20 questions reads "3 / 20".
        skipView.setText((pos+1)+" / "+questions.size());
        questionView.setText(getResources().getString(R.string.prashn)+": "+ currentQuestion.getQuestion());
        optionA.setText(currentQuestion.getOptionA());
        optionB.setText(currentQuestion.getOptionB());
        optionC.setText(currentQuestion.getOptionC());
        optionD.setText(currentQuestion.getOptionD());
        // Reads the field position, not pos, so callers set position first. Example: position 5
        // and maxPosition 4 gives 6 > 4, so maxPosition becomes 5; with maxPosition 5 it stays 5.
        if((position+1)>maxPosition)
            maxPosition=position;
        // restoreAnswerState runs before updateCounters so that selectedAnswer and the option
        // colours match this question before the totals refresh.
        restoreAnswerState();
        updateCounters();
        enableNext();
        enablePrev();
    }

    public void applyTextSize()
    {
        questionView.setTextSize(AppConfig.textSize);
        optionA.setTextSize(AppConfig.textSize);
        optionB.setTextSize(AppConfig.textSize);
        optionC.setTextSize(AppConfig.textSize);
        optionD.setTextSize(AppConfig.textSize);
    }

    public void updateCounters()
    {
        wrongView.setText(wrongCount+"");
        rightView.setText(correctCount+"");
        // Skips are derived only when the user is behind the furthest question reached. Example:
        // maxPosition 6, position 2, correct 3, wrong 1 gives skipCount 2. A negative result is
        // clamped to 0.
        if(maxPosition>position)
        {
            skipCount=maxPosition-correctCount-wrongCount;
            if (skipCount < 0)
                skipCount = 0;
            
        }
        // maxPosition is then reset to the sum of the three counts. Example: correct 3, wrong 1,
        // skip 0 leaves maxPosition 4.
        maxPosition=correctCount+wrongCount+skipCount;
    }

    public void checkAnswer()
    {

    // The stored answer is matched case-insensitively against the option texts, and only the first
    // match turns green. If no option matches, none is highlighted.
    if(currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionA()))
        optionA.setTextColor(getResources().getColor(R.color.colorGreen));
    else if(currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionB()))
        optionB.setTextColor(getResources().getColor(R.color.colorGreen));
    else if(currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionC()))
        optionC.setTextColor(getResources().getColor(R.color.colorGreen));
    else if(currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionD()))
        optionD.setTextColor(getResources().getColor(R.color.colorGreen));

        // Locking the options means a question shown once is answered at most once on this screen.
        optionA.setClickable(false);
        optionB.setClickable(false);
        optionC.setClickable(false);
        optionD.setClickable(false);

        // selectedAnswer holds the tapped option's text, set by the click handler just before this
        // call.
        if(currentQuestion.getAnswer().equalsIgnoreCase(selectedAnswer))
        {
            correctCount++;
          if(fromPractice)
              db.markCorrect(tableName, currentQuestion.getId());
            else
              db.markTCorrect(tableName,currentQuestion.getId());

            Logger.log("R_COUNTER", " >> "+correctCount);
        }
        else
        {
            wrongCount++;
            if(fromPractice)
                db.markIncorrect(tableName,currentQuestion.getId());
            else
                db.markTIncorrect(tableName,currentQuestion.getId());
            Logger.log("W_COUNTER", " >> "+wrongCount);
        }
        // Persists the chosen text so it can be restored on a later visit or after resuming.
        if(fromPractice)
            db.setUserAnswer(tableName,currentQuestion.getId(),selectedAnswer);
        else
            db.setTAns(tableName,currentQuestion.getId(),selectedAnswer);

        // Writing the answer back into the list lets restoreAnswerState redraw it when the user
        // navigates back to this question.
        currentQuestion.setUserAnswer(selectedAnswer);
        questions.set(position,currentQuestion);
        updateCounters();
    }

    public void restoreAnswerState()
    {
        // Colours are reset first because the same four views are reused for every question.
        optionA.setTextColor(getResources().getColor(R.color.colorText));
        optionB.setTextColor(getResources().getColor(R.color.colorText));
        optionC.setTextColor(getResources().getColor(R.color.colorText));
        optionD.setTextColor(getResources().getColor(R.color.colorText));
        // The literal string "null" marks an unanswered question, both in the stored item and in
        // selectedAnswer.
        if(!currentQuestion.getUserAnswer().equalsIgnoreCase("null"))
        {
            selectedAnswer=currentQuestion.getUserAnswer();
            optionGroup.setSelected(true);
            if (currentQuestion.getUserAnswer().equalsIgnoreCase(currentQuestion.getOptionA())) {
                optionGroup.check(R.id.desc_opt_a);
                // The user's pick is painted red first and the correct option green afterwards.
                // When the two are the same, green overwrites red, so a right answer shows only
                // green.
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
            }

            if (currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionA()))
                optionA.setTextColor(getResources().getColor(R.color.colorGreen));
            else if (currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionB()))
                optionB.setTextColor(getResources().getColor(R.color.colorGreen));
            else if (currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionC()))
                optionC.setTextColor(getResources().getColor(R.color.colorGreen));
            else if (currentQuestion.getAnswer().equalsIgnoreCase(currentQuestion.getOptionD()))
                optionD.setTextColor(getResources().getColor(R.color.colorGreen));

            optionA.setClickable(false);
            optionB.setClickable(false);
            optionC.setClickable(false);
            optionD.setClickable(false);
        }
        else {

            // Resets the marker so that the next button refuses to advance until this question is
            // answered.
            selectedAnswer="null";

            optionGroup.setSelected(false);
            // Id 0 matches no option, so this clears the previous selection.
            optionGroup.check(0);

            optionA.setClickable(true);
            optionB.setClickable(true);
            optionC.setClickable(true);
            optionD.setClickable(true);
        }
    }

    public View.OnClickListener getOptionClickListener() {
        // One listener dispatches on the view id. onCreate builds a separate instance per view,
        // but all instances share state through the activity's fields.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.desc_next:
                        // Advancing requires an answer on the current question, either just tapped
                        // or restored from storage.
                        if (selectedAnswer.equalsIgnoreCase("null"))
                            Utils.showMessage(getActivity(), getResources().getString(R.string.select_any_answer));
                        else if (DescriptionActivity.this.position + 1 < DescriptionActivity.this.questions.size()) {
                            DescriptionActivity.this.position++;
                            DescriptionActivity.this.showQuestion(DescriptionActivity.this.position);
                            DescriptionActivity.this.enablePrev();
                        } else {
                            Utils.showMessage(getActivity(), getResources().getString(R.string.aakhari_prashn));
                            DescriptionActivity.this.disableNext();
                            showResultDialog();
                        }
                        break;
                    case R.id.desc_prev:
                        if (DescriptionActivity.this.position > 0) {
                            DescriptionActivity.this.position--;
                            DescriptionActivity.this.showQuestion(DescriptionActivity.this.position);
                            DescriptionActivity.this.enableNext();
                        } else {
                            Utils.showMessage(getActivity(), getResources().getString(R.string.pahala_prashn));
                            DescriptionActivity.this.disablePrev();
                        }
                        break;
                    case R.id.desc_zoomin:
                        // Sizes move in steps of 2. From the default 21, zoom in goes 23, 25, and
                        // so on up to 33, where 33 < 31 fails. Zoom out stops at 19, since 19 > 19
                        // fails.
                        if (AppConfig.textSize < 31) {
                            AppConfig.textSize += 2;
                            DescriptionActivity.this.applyTextSize();
                            DescriptionActivity.this.enableZoomOut();
                            // Saved under "textsize", which onCreate reads back with a default of
                            // 21.
                            Prefs.putInt(getActivity(), "textsize", AppConfig.textSize);
                        } else {
                            DescriptionActivity.this.disableZoomIn();
                        }
                        break;
                    case R.id.desc_zoomout:
                        if (AppConfig.textSize > 19) {
                            AppConfig.textSize -= 2;
                            DescriptionActivity.this.applyTextSize();
                            DescriptionActivity.this.enableZoomIn();
                            Prefs.putInt(getActivity(), "textsize", AppConfig.textSize);
                        } else {
                            DescriptionActivity.this.disableZoomOut();
                        }
                        break;
                    case R.id.desc_opt_a:
                        // The displayed text becomes the answer, so checkAnswer compares strings,
                        // not option letters. Red is applied here, and checkAnswer turns the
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
                    case R.id.desc_share:
                        // Shares a string resource followed by this app's package name.
                        Utils.shareText(getActivity(), getResources().getString(R.string.share_link) + DescriptionActivity.this.getPackageName());
                }
            }
        };
    }

    public void showResultDialog() {

        dialog =new Dialog(getActivity());
        dialogView =getActivity().getLayoutInflater().inflate(R.layout.dialog_for_desc,null);
        TextView dialogText=(TextView)dialogView.findViewById(R.id.dialog_txt_text);
        TextView menuText=(TextView)dialogView.findViewById(R.id.dialog_txt_menu);
        TextView reTest=(TextView)dialogView.findViewById(R.id.dialog_txt_retest);
        TextView parinamText=(TextView)dialogView.findViewById(R.id.dialog_txt_titlr);
        ImageView smiley=(ImageView)dialogView.findViewById(R.id.dialog_smily);
        smiley.setVisibility(View.VISIBLE);
        // The message interleaves fixed string resources with the question total and the right and
        // wrong counts.
        String msg=getResources().getString(R.string.desc_dialog_1)+" "+questions.size()+ " " +getResources().getString(R.string.desc_dialog_2)+" "+correctCount+" "
                +getResources().getString(R.string.desc_dialog_3)+" "+ wrongCount+" "+getResources().getString(R.string.desc_dialog_4)+" "
                +getResources().getString(R.string.desc_dialog_5);
        parinamText.setText(getResources().getString(R.string.parinam));
        dialogText.setText(msg);
        menuText.setText(getResources().getString(R.string.na));
        reTest.setText(getResources().getString(R.string.ha));

        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), PracticeActivity.class);
                // "na" goes to PracticeActivity through adManager.navigate; "ha" restarts this
                // activity with the same intent.
                adManager.navigate(intent);
            }
        });

        reTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(getIntent());
                finish();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();
        // The stored stats are cleared once the results are shown, so the next entry finds zero
        // counts and gets the start dialog. The set path also marks the set as attempted.
        if(fromPractice)
        {
            if(tableName.equalsIgnoreCase("que_table"))
                db.resetCategoryStats(catId);
            else
                db.resetAffersStats(catString);
        }
        else {
            db.resetTStats(tableName, setId);
            db.markAttempted(setId);
        }
    }
    /**
     * Opened when stored counts exist. "na" discards progress and restarts, and since the counts
     * are now zero the start dialog appears. "ha" jumps to the saved position.
     */
    public void showResumeDialog() {

        dialog =new Dialog(getActivity());
        dialogView =getActivity().getLayoutInflater().inflate(R.layout.dialog_for_desc,null);
        TextView dialogText=(TextView)dialogView.findViewById(R.id.dialog_txt_text);
        TextView menuText=(TextView)dialogView.findViewById(R.id.dialog_txt_menu);
        TextView reTest=(TextView)dialogView.findViewById(R.id.dialog_txt_retest);
        dialogText.setText(getResources().getString(R.string.kya_aap));
        menuText.setText(getResources().getString(R.string.na));
        reTest.setText(getResources().getString(R.string.ha));

        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(fromPractice)
                    {
                        if(tableName.equalsIgnoreCase("que_table"))
                         db.resetCategoryStats(catId);
                        else
                            db.resetAffersStats(catString);
                    }
                else {
                    // Test sets clear only their stats here; the category and topic paths choose
                    // their reset by table name.
                    db.resetTStats(tableName, setId);
                }
                startActivity(getIntent());
                finish();
                dialog.dismiss();
            }
        });

        reTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fromPractice)
                {
                    if(tableName.equalsIgnoreCase("que_table"))
                        savedPosition = db.consumeLsByCatId(tableName,catId);
                    else
                        savedPosition = db.consumeLsByCat(tableName,catString);
                }
                else
                    savedPosition = db.consumeTls(tableName,setId);

                Logger.log(" ha ", "***" + savedPosition);
                // The field is assigned before showQuestion because showQuestion and the other
                // handlers read position, not their argument.
                position = savedPosition;
                showQuestion(position);
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }
    /**
     * This dialog has a single button. Unlike the other dialogs it stays cancelable, and
     * cancelling it saves the position and leaves through onBackPressed.
     */
    public void showStartDialog() {

        dialog =new Dialog(getActivity());
        dialogView =getActivity().getLayoutInflater().inflate(R.layout.dialog_for_desc,null);
        TextView dialogText=(TextView)dialogView.findViewById(R.id.dialog_txt_text);
        TextView menuText=(TextView)dialogView.findViewById(R.id.dialog_txt_menu);
        TextView reTest=(TextView)dialogView.findViewById(R.id.dialog_txt_retest);

        menuText.setVisibility(View.GONE);

        dialogText.setText(getResources().getString(R.string.desc_start_dialog));
        reTest.setText(getResources().getString(R.string.practis_shuru_kare));


        reTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                onBackPressed();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();
    }
    @Override
    public void onBackPressed() {
        // Remember where the user stopped before leaving
        if(fromPractice)
            db.setLs(tableName,currentQuestion.getId(),position);
        else
            db.setTls(tableName,currentQuestion.getId(),position);

        // Navigation to PracticeActivity goes through adManager instead of the default back
        // behaviour.
        Intent goBack=new Intent(getActivity(),PracticeActivity.class);
        adManager.navigate(goBack);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_screen);
        db = new DatabaseHelper(getActivity());
        // ensureDatabase runs before openDatabase, so the file is in place before it is opened.
        db.ensureDatabase();
        db.openDatabase();

        questions=new ArrayList<>();
        allQuestions=new ArrayList<>();
        currentQuestion=new QuestionItem();
        bindViews();
        intent=getIntent();
        from=intent.getStringExtra("from");
        title = intent.getStringExtra("title");
        titleView.setText(title);
        try {
            // "practis" selects the practice columns keyed by category id or topic name;
            // "practis_set" selects the t_ columns keyed by set id.
            if (from.equalsIgnoreCase("practis")) {
                tableName = intent.getStringExtra("tname");
                fromPractice = true;
                if (tableName.equalsIgnoreCase("que_table")) {
                    // Falls back to category 1 when the extra is absent.
                    catId = intent.getIntExtra("cat_id", 1);
                    correctCount = db.countNonZeroByCatId(tableName, catId, "correct");
                    wrongCount = db.countNonZeroByCatId(tableName, catId, "incorrect");
                    skipCount = db.countNonZeroByCatId(tableName, catId, "skip");
                    allQuestions = db.loadCategoryQuestions(catId);
                }
                else {

                    catString= intent.getStringExtra("cat_string");

                    correctCount = db.countNonZeroByCat(tableName, catString, "correct");
                    wrongCount = db.countNonZeroByCat(tableName, catString, "incorrect");
                    skipCount = db.countNonZeroByCat(tableName, catString, "skip");
                    allQuestions = db.loadAffersQuestions(catString);
                }
            }
            else if (from.equalsIgnoreCase("practis_set")) {
                fromPractice = false;
                // Set ids also default to 1 when the extra is absent.
                setId = intent.getIntExtra("set_id", 1);
                tableName = intent.getStringExtra("tname");

                correctCount = db.countNonZeroBySet(tableName,setId,"t_correct");
                wrongCount=db.countNonZeroBySet(tableName, setId, "t_incorrect");
                skipCount=db.countNonZeroBySet(tableName, setId, "t_skip");
                allQuestions=db.loadSetQuestions(setId);
            }
           // questions and allQuestions then refer to the same list object.
           questions=allQuestions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text size is loaded before applyTextSize runs below.
        AppConfig.textSize=Prefs.getInt(getActivity(),"textsize",21);
        // All three counts at zero means a fresh start.
        if(correctCount==0&&wrongCount==0&&skipCount==0) {
            showStartDialog();
        }
        else {
            showResumeDialog();
        }
        // Question 0 is drawn beneath whichever dialog is open; choosing resume then moves to the
        // saved position.
        showQuestion(position);
        applyTextSize();
        updateCounters();
        prevButton.setOnClickListener(getOptionClickListener());
        nextButton.setOnClickListener(getOptionClickListener());
        zoomInButton.setOnClickListener(getOptionClickListener());
        zoomOutButton.setOnClickListener(getOptionClickListener());
        shareButton.setOnClickListener(getOptionClickListener());
        optionA.setOnClickListener(getOptionClickListener());
        optionB.setOnClickListener(getOptionClickListener());
        optionC.setOnClickListener(getOptionClickListener());
        optionD.setOnClickListener(getOptionClickListener());
        // The AdManager is created after the listeners are set. The dialog buttons, onBackPressed
        // and the lifecycle methods below all use it.
        adManager = new AdManager(getActivity(), adView, adContainer);
        adManager.load();
        adManager.showBanner();
    }

    @Override
    protected void onPause() {
        // Ad lifecycle calls mirror the activity's pause, resume, detach and destroy callbacks.
        super.onPause();
        adManager.pause();
        adManager.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resume();
        adManager.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        adManager.detach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adManager.destroy();
        adManager.release();
    }

}
