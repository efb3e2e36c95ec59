package privaza.hindigk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
}
