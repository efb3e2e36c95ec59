/*
 * Activity base whose getActivity returns the activity itself for subclasses.
 */
package privaza.hindigk;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
	public Activity getActivity() {
		return this;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
