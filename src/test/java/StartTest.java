/*
 * Checks both launch paths in one test. The first launch imports the bundled songs, toasts, fills
 * the three categories and clears the FIRSTRUN preference. A second Splash_Screen built afterwards
 * sees that preference, skips the import and its dialogs and toasts, and starts MainActivity only
 * after at least three seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.solrovan.christiabhajan.MainActivity;
import com.solrovan.christiabhajan.Splash_Screen;

import database.DB_Christria_Bhajans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start and first-run import. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunImportsTheBundledSongsAndALaterLaunchSkipsTheImport() throws Exception {
        Splash_Screen splash = TestApp.launch();
        assertEquals("Songs Updated Successfully ", ShadowToast.getTextOfLatestToast());
        DB_Christria_Bhajans db = new DB_Christria_Bhajans(splash);
        db.open();
        assertEquals(4, db.returnTotalNoofData());
        assertEquals(3, db.returnTotalNoofChoros());
        assertEquals(3, db.returnTotalNoofDataBAL_CHOROS());
        // Index 2 of the returned row holds the title.
        assertEquals("Morning Praise", db.return_Bhajans(1)[2]);
        assertEquals("Little Lamps", db.return_BAL_CHOROUSs(1)[2]);
        db.close();
        // The default true is used only if the key is missing, so reading false proves the import
        // saved it.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("FIRSTRUN", true));

        ShadowToast.reset();
        // Dialogs shown so far are counted so the relaunch can be shown to add none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        long start = System.currentTimeMillis();
        Splash_Screen again = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        Intent next = TestApp.awaitStarted(again);
        // The relaunch waits at least 3000 ms before moving on, even with no import to run.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The toast list was reset above, so any toast here would come from the relaunch.
        assertNull(ShadowToast.getLatestToast());
    }
}
