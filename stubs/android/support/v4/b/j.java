// Stand-in for the support library's Fragment, under the name this app's shrunk build gave it.
// It hands on to the platform's android.app.Fragment.
package android.support.v4.b;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class j extends Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    // onCreate
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    // onCreateView
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // getActivity
    public final k g() {
        return (k) getActivity();
    }

    // startActivity
    public final void a(Intent intent) {
        startActivity(intent);
    }
}
