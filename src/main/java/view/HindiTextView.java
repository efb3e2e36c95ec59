package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import font.HindiFontLoader;

/**
* A HindiTextView, which is simply a TextView with a Devanagari typeface applied to it.
*/
public class HindiTextView extends TextView
{
    
    public HindiTextView(Context paramContext)
    {
        super(paramContext);
        setupFont();
    }

    public HindiTextView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        setupFont();
    }

    public HindiTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        setupFont();
    }

    /**
     * Every constructor calls this, so the typeface and spacing apply however the view is created.
     */
    void setupFont()
    {
        setTypeface(HindiFontLoader.getTypeface(getContext()));
        // Drops the extra top and bottom padding TextView adds by default, so Devanagari lines sit
        // tighter.
        setIncludeFontPadding(false);
        // Negative extra spacing tightens the gap between lines
        setLineSpacing(-10.0f, 1.0f);
    }
}
