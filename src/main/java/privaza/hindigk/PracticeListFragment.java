package privaza.hindigk;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import adapter.IndexAdapter;
import util.AppConfig;
import util.Utils;

import java.util.ArrayList;

/**
 * Lists the practice categories that must already be set in AppConfig. A click opens
 * QuizDescActivity and finishes the host activity.
 */
public class PracticeListFragment extends Fragment {


    ArrayList<QuestionItem> topics;
    ListView listView;
    String from;

    // Inflates the index list and restores its scroll state
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.view_for_index, null);

        listView = (ListView) layout.findViewById(R.id.index_lv);
        listView.setAdapter(new IndexAdapter(getActivity(), topics, "practice"));
        listView.setOnItemClickListener(new adapterOnClickListener());
        // The scroll state lives in a static AppConfig field, so coming back to this list returns
        // to the same row.
        if (AppConfig.selectedCategory != null)
            listView.onRestoreInstanceState(AppConfig.selectedCategory);

        return layout;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so the adapter always gets the current category list.
        topics = AppConfig.practiceCategories;
        from=AppConfig.practiceType;
    } 
    public class adapterOnClickListener implements ListView.OnItemClickListener {

        // 1st parameter AdapterView<?> is the AdapterView that the OnItemClickListener has been set on
        // 2nd parameter View is the view within the AdapterView that was clicked (this will be a view provided by the adapter)
        // 3rd parameter int is the position of the view in the Adapters data set
        // 4th parameter long is the id of the row. Id is determined by the adapter implementation.
        // If there is no ID The 4th parameter is often just ignored.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            ProgressBar progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.VISIBLE);
            Intent intent = new Intent(getActivity(), QuizDescActivity.class);
            intent.putExtra("from", from);
            // Rows after the first 17 come from the "affers" table and are looked up by name
            if(position>16) {
                // Row 17 maps to topic index 0, row 18 to index 1, and so on.
                intent.putExtra("cat_string", Utils.getTopic(position - 17));
                intent.putExtra("tname","affers");
            }
            else {
                intent.putExtra("cat_id",topics.get(position).getId() );
                intent.putExtra("tname","que_table");
            }

            // Saved before finish() so the next instance can restore the scroll position.
            AppConfig.selectedCategory = listView.onSaveInstanceState();
            // topics must have an entry for every row, including rows past 16, or this lookup
            // fails.
            intent.putExtra("title", topics.get(position).getTitle());
            startActivity(intent);
            getActivity().finish();
        }
    }
}
