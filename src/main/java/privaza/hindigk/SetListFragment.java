package privaza.hindigk;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import adapter.IndexAdapter;
import util.AppConfig;

import java.util.ArrayList;

/**
 * Lists the practice sets from AppConfig.practiceSets. A click opens QuizDescActivity for the
 * chosen set and finishes the host activity.
 */
public class SetListFragment extends Fragment {

    ListView listView;
    ArrayList<QuestionItem> topics;
    String from;
    public static String getTitle(){
        String app=HomeActivity2.getAppPackage();
        return app;
    }

    // Inflates the index list and restores its scroll state
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.view_for_index, null);

        listView = (ListView) layout.findViewById(R.id.index_lv);
        listView.setAdapter(new IndexAdapter(getActivity(), topics, "practice"));
        listView.setOnItemClickListener(new adapterOnClickListener());
        // The scroll state is kept in AppConfig.selectedSet and saved just before leaving.
        if (AppConfig.selectedSet != null)
            listView.onRestoreInstanceState(AppConfig.selectedSet);

        return layout;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so the adapter always gets the current set list.
        topics = AppConfig.practiceSets;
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

            Intent intent = new Intent(getActivity(), QuizDescActivity.class);

            // The value is fixed to "practis_set", whatever the from field holds.
            intent.putExtra("from", "practis_set");
            {
                // Set ids start at 1
                int cid=position+1;
                intent.putExtra("set_id", cid);

                // Every set reads its questions from que_table.
                intent.putExtra("tname","que_table");
                AppConfig.selectedSet = listView.onSaveInstanceState();
                // cid - 1 is the clicked row, so topics must hold one entry per row.
                intent.putExtra("title", topics.get(cid-1).getTitle());

            }
            startActivity(intent);
            getActivity().finish();
        }
    }
}
