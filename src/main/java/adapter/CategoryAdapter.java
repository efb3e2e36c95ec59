package adapter;

import android.content.Context;

import java.util.ArrayList;

import privaza.hindigk.QuestionItem;

// Cells of the Gyan category grid
public class CategoryAdapter extends IndexAdapter {

    /**
     * Passes "gyan" as the source, so no cell here is ever coloured as an attempted set.
     */
    public CategoryAdapter(Context context, ArrayList<QuestionItem> items) {
        super(context, items, "gyan");
    }
}
