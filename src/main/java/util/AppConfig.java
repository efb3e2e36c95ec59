package util;

import android.os.Parcelable;

import java.util.ArrayList;

import privaza.hindigk.QuestionItem;

// Static state handed from one screen to the next
public class AppConfig {

    // "gyan" or "affers": the section chosen on the home screen
    public static String type;

    // The category or topic opened from the index
    public static String title;
    public static int id;
    public static String affersTopic;

    /**
     * Text size in sp for bank rows and quiz text. The quiz zoom changes it and later screens read
     * it.
     */
    public static int textSize = 21;

    // Practice screen: its lists, mode, tab and the scroll state of each list
    public static ArrayList<QuestionItem> practiceCategories, practiceSets;
    public static String practiceType;
    /**
     * 0 is the categories tab. The value is kept across screens.
     */
    public static int selectedTab = 0;
    public static Parcelable selectedCategory, selectedSet;
}
