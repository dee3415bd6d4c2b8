/*
 * Runs the app from its launcher screen through each activity it starts in turn, then prints what
 * the last screen shows. Splash_Screen is built first and awaited, since it starts its successor
 * only after its first-run import and its own delay. Each later intent names the next activity's
 * class, which is built with that intent and given time to settle. The loop ends at the first
 * screen that starts nothing, and that screen's toolbar title, tab labels with the checked one
 * marked, and list rows are printed.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toolbar;

import com.solrovan.christiabhajan.R;
import com.solrovan.christiabhajan.Splash_Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would (not a test): the launcher Splash_Screen, its first-run import,
 * then each activity it asks for; prints what the song list screen shows.
 * Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        Intent next = TestApp.awaitStarted(screen);
        while (next != null) {
            System.out.println("Opening " + next.getComponent().getShortClassName());
            // The class comes from the intent's component, so the same loop builds whichever
            // activity is asked for.
            Class<? extends Activity> activity =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(activity, next).setup().get();
            TestApp.settle();
            // A null here ends the loop; the screen just built is the one read below.
            next = shadowOf(screen).getNextStartedActivity();
        }
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle());
        ViewGroup tabs = screen.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            System.out.println("Tab " + (i + 1) + ": " + tab.getText() + (tab.isChecked() ? " (shown)" : ""));
        }
        ViewGroup list = screen.findViewById(R.id.RadioList);
        for (String row : TestApp.rows(list)) {
            System.out.println("  " + row);
        }
    }
}
