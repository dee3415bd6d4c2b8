/*
 * Tests the promotional notice and the song update from the server, against a local HTTP server
 * that TestApp.serve fills from path and content pairs and points the app's HTTP traffic at
 * through proxy properties. SONGS is the JSON the update endpoint returns: four songs over three
 * categories, with HTML and entities in the lyrics. update presses the Update item and waits for
 * its progress dialog to close, and counts reads per-category totals straight from the database.
 * The tests cover a full replace, a server that is down, a text notice closed by its cross and a
 * banner image download.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.solrovan.christiabhajan.MainActivity;
import com.solrovan.christiabhajan.MainLyricsDetailActivity;
import com.solrovan.christiabhajan.R;
import com.solrovan.christiabhajan.Splash_Screen;
import com.sun.net.httpserver.HttpServer;

import database.DB_Christria_Bhajans;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The promo notice and the update of the songs from the server. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * Two Bhajan entries, one Chorus and one Bal Chorus give the expected counts of 2, 1 and 1.
     * The &nbsp;, br tag, &rsquo; and &ndash; come out as a space, a line break, an apostrophe and
     * a hyphen, as the last assertion of the update test shows.
     */
    static final String SONGS = "{\"data\":["
            + "{\"id\":\"1\",\"no\":\"1\",\"title\":\"New Morning\",\"category\":\"Bhajan\","
            + "\"lyrics\":\"<p>First&nbsp;line<br />it&rsquo;s bright</p><p>Verse &ndash; two</p>\"},"
            + "{\"id\":\"2\",\"no\":\"2\",\"title\":\"New Evening\",\"category\":\"Bhajan\",\"lyrics\":\"<p>Night</p>\"},"
            + "{\"id\":\"3\",\"no\":\"1\",\"title\":\"New Chorus\",\"category\":\"Chorus\",\"lyrics\":\"<p>Sing</p>\"},"
            + "{\"id\":\"4\",\"no\":\"1\",\"title\":\"New Baal\",\"category\":\"Bal Chorus\",\"lyrics\":\"<p>Play</p>\"}]}";
    HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Presses Update and waits until the download has ended and its progress dialog closed. */
    MainLyricsDetailActivity update(MainLyricsDetailActivity song) throws Exception {
        ((Toolbar) song.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_update, 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Up to 3000 rounds of a looper idle and a 20 ms sleep, so at least a minute, because the
        // download runs off the main thread and its result must reach the main looper before the
        // dialog closes.
        for (int i = 0; i < 3000 && progress.isShowing(); i++) {
            TestApp.idle();
            Thread.sleep(20);
        }
        return song;
    }

    int[] counts(MainLyricsDetailActivity song) {
        // A separate database handle on the activity context reads what the update committed, and
        // is closed right after.
        DB_Christria_Bhajans db = new DB_Christria_Bhajans(song);
        db.open();
        int[] counts = { db.returnTotalNoofData(), db.returnTotalNoofChoros(), db.returnTotalNoofDataBAL_CHOROS() };
        db.close();
        return counts;
    }

    @Test
    public void updateReplacesTheSongsWithTheServersList() throws Exception {
        server = TestApp.serve("api/bhajan/all", SONGS);
        TestApp.launch();
        MainLyricsDetailActivity song = update(TestApp.openSong("1", "1"));
        // A successful update goes back to the song list, which starts only once the download
        // ends, hence the wait.
        assertEquals(MainActivity.class.getName(), TestApp.awaitStarted(song).getComponent().getClassName());
        assertEquals("Songs Updated Successfully ", ShadowToast.getTextOfLatestToast());
        // The order is Bhajan, Chorus, Bal Chorus, the same as the three count methods.
        assertArrayEquals(new int[] { 2, 1, 1 }, counts(song));
        // List rows now come from the server's titles and their "no" values.
        assertEquals(asList("1. New Morning", "2. New Evening"), TestApp.rows((ListView) TestApp.openList().findViewById(R.id.RadioList)));
        assertEquals(asList("First line\nit's bright ", "Verse - two "),
                TestApp.rows((ListView) TestApp.openSong("1", "1").findViewById(R.id.listv)));
    }

    @Test
    public void updateWithTheServerDownSaysSoKeepsTheSongsAndNoPromoShows() throws Exception {
        // With no files the server has nothing to return at launch, so no promo is stored;
        // stopping it makes the later update fail to connect.
        server = TestApp.serve();
        TestApp.launch();
        server.stop(0);
        int toasts = ShadowToast.shownToastCount();
        MainLyricsDetailActivity song = update(TestApp.openSong("1", "1"));
        // The failure shows an error dialog, not a toast, starts no activity and keeps the notice
        // bar GONE.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("Unable to Update Table.Please Check the internet connection and try again later .",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertNull(shadowOf(song).getNextStartedActivity());
        assertEquals(View.GONE, song.findViewById(R.id.message).getVisibility());
        // The bundled 4, 3 and 3 songs stay, and a Baal Chorus song still opens.
        assertArrayEquals(new int[] { 4, 3, 3 }, counts(song));
        assertEquals("Happy Hands", ((TextView) TestApp.openSong("2", "3").findViewById(R.id.textViewTitle)).getText());
    }

    @Test
    public void messageShowsUntilItsCrossHidesItForTheRun() throws Exception {
        // A message with an empty banner fills the notice text.
        server = TestApp.serve("api/promo/bhajan", "{\"data\":{\"message\":\"Camp on Saturday\",\"banner\":\"\"}}");
        TestApp.launch();
        MainLyricsDetailActivity song = TestApp.openSong("1", "1");
        assertEquals("Camp on Saturday", ((TextView) song.findViewById(R.id.textViewPromotionalMessage)).getText());
        assertEquals(View.VISIBLE, song.findViewById(R.id.message).getVisibility());
        song.findViewById(R.id.imageViewCross).performClick();
        assertEquals(View.GONE, song.findViewById(R.id.message).getVisibility());
        // Splash_Screen.isNoticeCancled is static, so the cross also hides the notice on the next
        // screen in the same run; launch resets it to false.
        assertEquals(View.GONE, TestApp.openSong("2", "1").findViewById(R.id.message).getVisibility());
    }

    @Test
    public void bannerImageReachesTheLyricsScreen() throws Exception {
        // A small image, served as banner.png below.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);
        // The banner URL's host is not the local one, but the proxy settings route the request to
        // the local server, which answers from that path.
        server = TestApp.serve("api/promo/bhajan", "{\"data\":{\"message\":\"\",\"banner\":\"http://api.songbook.example/banner.png\"}}",
                "banner.png", png);
        TestApp.launch();
        // The banner URL is kept in a static field on Splash_Screen for later screens.
        assertEquals("http://api.songbook.example/banner.png", Splash_Screen.banner);
        MainLyricsDetailActivity song = TestApp.openSong("1", "1");
        ImageView banner = song.findViewById(R.id.imageViewPromotionalMessage);
        // The image loads asynchronously, so this polls up to 100 rounds until the view holds a
        // bitmap.
        for (int i = 0; i < 100 && !(banner.getDrawable() instanceof BitmapDrawable); i++) {
            TestApp.idle();
            Thread.sleep(20);
        }
        assertTrue(banner.getDrawable() instanceof BitmapDrawable);
        // With a banner shown, the cross stays hidden.
        assertEquals(View.GONE, song.findViewById(R.id.imageViewCross).getVisibility());
    }
}
