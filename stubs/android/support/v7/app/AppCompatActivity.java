// Stand-in for the old Android support library's AppCompatActivity: the framework Activity, whose
// own action bar takes the support Toolbar stand-in.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Gives the framework ActionBar, where AppCompatActivity gives the support library's own
     * ActionBar.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
