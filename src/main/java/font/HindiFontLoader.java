package font;

import android.content.Context;
import android.graphics.Typeface;

// Loads the app's Devanagari typeface from its assets, once
public class HindiFontLoader {

    private static Typeface typeface;

    /**
     * Cached for the whole process, so only the first caller's context is used to read the asset.
     */
    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Lohit-Devanagari.ttf");
        }
        return typeface;
    }
}
