/*
 * Small helpers shared by the screens: the topic key for a list position, a connectivity check, a
 * short toast, opening a link and a share chooser.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

public class Utils {

    // affers.cat_id of each current-affairs topic, in the order of title_affers
    private static final String[] TOPICS = {"rashtriya", "antarrashtriya", "khel", "vigyan"};

    public static String getTopic(int position) {
        // Only positions 0 to 3 are valid, and any other throws ArrayIndexOutOfBoundsException.
        // For example, position 2 gives the third key.
        return TOPICS[position];
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline, as does a network that
        // is present but not connected.
        return info != null && info.isConnected();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void openLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void shareText(Context context, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        // The text goes out as plain text through a chooser, so the user picks the receiving app
        // each time.
        context.startActivity(Intent.createChooser(share, null));
    }
}
