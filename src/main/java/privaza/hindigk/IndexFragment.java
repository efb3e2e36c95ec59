/*
 * Lists the practice sets held in AppConfig.practiceSets. A tap opens QuizDescActivity for that
 * set in que_table and finishes the host activity. The list's scroll state is saved to
 * AppConfig.selectedSet on each tap and restored whenever the view is rebuilt, so returning lands
 * on the same place.
 */
package privaza.hindigk;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.util.ArrayList;

import adapter.IndexAdapter;
import util.AppConfig;

public class IndexFragment extends Fragment {

	ArrayList<QuestionItem> items;
	ListView listView;
	String subject;
	
	/**
	 * Returns k with a fixed suffix appended; a null k throws NullPointerException.
	 */
	public static String appendSalt(String k){
		return k.concat("sam");
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			
		
		View v = inflater.inflate(R.layout.view_for_index, null);
		listView = (ListView) v.findViewById(R.id.index_lv);
		listView.setAdapter(new IndexAdapter( getActivity(), items, "practice"));
		
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				
				Intent i = new Intent(getActivity(),
						QuizDescActivity.class);
				i.putExtra("from", "practis_set");
				// The set id is the position plus one, so position 0 opens set 1; this assumes the
				// sets are listed in id order starting at 1.
				i.putExtra("set_id", pos + 1);
				i.putExtra("tname", "que_table");
				AppConfig.selectedSet = listView.onSaveInstanceState();
				i.putExtra("title", items.get(pos).getTitle());
				IndexFragment.this.startActivity(i);
				getActivity().finish();
			}
		});
		if(AppConfig.selectedSet!=null){
			listView.onRestoreInstanceState(AppConfig.selectedSet);
		}
		
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// onCreate runs before onCreateView, so items is already set when the adapter is built.
		items = AppConfig.practiceSets;
		subject = AppConfig.practiceType;
		
	}
	
	
}
