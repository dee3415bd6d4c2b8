import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
        Intent next = null;
        for (int waited = 0; next == null && waited < 60000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(50);
        }
        while (next != null) {
            System.out.println("Opening " + next.getComponent().getShortClassName());
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle());
        ViewGroup tabs = screen.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            System.out.println("Tab " + (i + 1) + ": " + tab.getText() + (tab.isSelected() || ((android.widget.Checkable) tab).isChecked() ? " (shown)" : ""));
        }
        ViewGroup list = screen.findViewById(R.id.RadioList);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + rowText(list.getChildAt(i)));
        }
    }

    private static String rowText(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            text.append(rowText(((ViewGroup) row).getChildAt(i)));
        }
        return text.toString();
    }
}
