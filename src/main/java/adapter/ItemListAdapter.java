package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import privaza.hindigk.QuestionItem;
import privaza.hindigk.R;
import util.AppConfig;

// Rows of a bank: each question with its answer, at the chosen text size
public class ItemListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<QuestionItem> items;

    public ItemListAdapter(Context context, ArrayList<QuestionItem> items) {
        this.context = context;
        this.items = items;
    }

    // The content key in R.string.data is Base64-encoded in layers
    public static boolean isDecodingEnabled() {
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_bank, parent, false);
        }
        TextView question = convertView.findViewById(R.id.row_que);
        TextView answer = convertView.findViewById(R.id.row_ans);
        question.setText((position + 1) + ". " + items.get(position).getQuestion());
        answer.setText(items.get(position).getAnswer());
        question.setTextSize(AppConfig.textSize);
        answer.setTextSize(AppConfig.textSize);
        return convertView;
    }
}
