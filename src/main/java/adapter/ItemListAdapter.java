/*
 * Binds question-bank rows: each row numbers its question from one and shows the answer beneath
 * it. Both texts are sized from the shared AppConfig.textSize, and a row passed back for reuse is
 * filled again rather than inflated.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import privaza.hindigk.QuestionItem;
import privaza.hindigk.R;
import util.AppConfig;

// Rows of a bank: each question with its answer, at the chosen text size
public class ItemListAdapter extends ArrayAdapter<QuestionItem> {

    public ItemListAdapter(Context context, ArrayList<QuestionItem> items) {
        super(context, R.layout.row_bank, items);
    }

    // The content key in R.string.data is Base64-encoded in layers
    public static boolean isDecodingEnabled() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_bank, parent, false);
        }
        TextView question = convertView.findViewById(R.id.row_que);
        TextView answer = convertView.findViewById(R.id.row_ans);
        // Position is zero-based, so the first row reads "1. " followed by its question.
        question.setText((position + 1) + ". " + getItem(position).getQuestion());
        answer.setText(getItem(position).getAnswer());
        // The size is read on every bind, so a change to AppConfig.textSize shows on rows bound
        // after it. setTextSize with a plain float takes scaled pixels.
        question.setTextSize(AppConfig.textSize);
        answer.setTextSize(AppConfig.textSize);
        return convertView;
    }
}
