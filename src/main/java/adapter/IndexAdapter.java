/*
 * Binds each QuestionItem to a row_index row, showing its title and colouring it by section and
 * status. Android may pass back a row for reuse, so each bind sets both the text and the colour
 * again.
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

// Rows of titles: affairs topics, practice categories and sets
public class IndexAdapter extends ArrayAdapter<QuestionItem> {

    /**
     * The section tag given by the caller. It must not be null, because getView calls equals on
     * it.
     */
    private final String from;

    public IndexAdapter(Context context, ArrayList<QuestionItem> items, String from) {
        super(context, R.layout.row_index, items);
        this.from = from;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_index, parent, false);
        }
        TextView title = convertView.findViewById(R.id.row_title);
        title.setText(getItem(position).getTitle());
        // An attempted practice set is shown in green
        boolean attempted = from.equals("practice") && getItem(position).getStatus() == 1;
        // The colour is set on every bind, not only for attempted sets, so a reused green row goes
        // back to the plain colour.
        title.setTextColor(getContext().getResources().getColor(attempted ? R.color.colorGreen : R.color.colorText));
        return convertView;
    }
}
