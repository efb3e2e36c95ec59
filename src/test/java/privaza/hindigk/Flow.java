package privaza.hindigk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.Robolectric;

// Follows the app as it joins itself: opens the screen that the last one started
class Flow {

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(screen, intent).setup().get();
    }

    static HomeActivity2 home() {
        return Robolectric.buildActivity(HomeActivity2.class).setup().get();
    }

    // Home, then Gyan or Affairs, then a row of the index
    static BankActivity2 bank(int homeButton, int indexView, int position) throws Exception {
        HomeActivity2 home = home();
        home.findViewById(homeButton).performClick();
        IndexActivity2 index = next(home);
        AdapterView<?> list = index.findViewById(indexView);
        // Fails here if the chosen view is not the one the index shows for that section.
        if (list.getVisibility() != View.VISIBLE) {
            throw new AssertionError("index not shown");
        }
        // A null view and id 0 are enough to trigger the screen's item click.
        list.performItemClick(null, position, 0);
        return next(index);
    }
}
