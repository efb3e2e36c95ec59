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

// Rows of titles: affairs topics, practice categories and sets
public class IndexAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<QuestionItem> items;
    private final String from;

    public IndexAdapter(Context context, ArrayList<QuestionItem> items, String from) {
        this.context = context;
        this.items = items;
        this.from = from;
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
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_index, parent, false);
        }
        TextView title = convertView.findViewById(R.id.row_title);
        title.setText(items.get(position).getTitle());
        // An attempted practice set is shown in green
        boolean attempted = from.equals("practice") && items.get(position).getStatus() == 1;
        title.setTextColor(context.getResources().getColor(attempted ? R.color.colorGreen : R.color.colorText));
        return convertView;
    }
}
