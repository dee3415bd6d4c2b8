/*
 * Tests the three-tab song list on MainActivity after a fresh import. shownList returns the one
 * child of the tab container that is VISIBLE, because the other tabs stay attached but hidden.
 * search types into the toolbar SearchView and returns that tab's rows once the filter has run,
 * and tapRow taps a row by touch and reads the song number and category from the intent the list
 * starts. Splash_Screen.AD_COUNT rises by one per tap, and since no interstitial loads under test
 * each tap opens its song at once.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toolbar;

import com.solrovan.christiabhajan.MainActivity;
import com.solrovan.christiabhajan.MainLyricsDetailActivity;
import com.solrovan.christiabhajan.R;
import com.solrovan.christiabhajan.Splash_Screen;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The song list tabs, their search and taps, and the interstitials, which never load. */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {
    MainActivity list;

    @Before
    public void openList() throws Exception {
        TestApp.launch();
        // Each test gets a fresh list built after launch reset the static state.
        list = TestApp.openList();
    }

    ViewGroup shownList() {
        ViewGroup tabs = list.findViewById(R.id.tabContent);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // MainActivity hides every tab but the checked one, so the first VISIBLE child is the
            // tab on screen.
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (ViewGroup) tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab shown");
    }

    void showTab(int tabId) throws Exception {
        // Clicking the RadioButton checks it, which runs MainActivity's show and hide transaction;
        // settle lets that transaction apply.
        list.findViewById(tabId).performClick();
        TestApp.settle();
    }

    List<String> search(String text) throws Exception {
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        // The item is expanded first so its SearchView is in place; submit false filters as if
        // typed.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery(text, false);
        TestApp.settle();
        return TestApp.rows(shownList());
    }

    /** Taps the row at that position and returns the song the app opens, "number/category". */
    String tapRow(int position) {
        ViewGroup rows = shownList();
        // The touch goes to the list at the row's centre, so the list's own click handling picks
        // the row.
        TestApp.tap(rows, rows.getChildAt(position));
        Intent song = shadowOf(list).getNextStartedActivity();
        assertEquals(MainLyricsDetailActivity.class.getName(), song.getComponent().getClassName());
        // Both extras are strings; "1", "2" and "3" are the Bhajan, Chorus and Baal Chorus tabs.
        return song.getStringExtra("bhajanNo") + "/" + song.getStringExtra("category");
    }

    @Test
    public void bhajanTabListsSearchesAndOpensTheTappedSong() throws Exception {
        assertEquals(asList("1. Morning Praise", "2. Yeshu, Light of the Valley", "3. Songs of the Hills",
                "4. Evening Thanks to Yeshu"), TestApp.rows(shownList()));
        // "thanks" matches "Thanks" in the middle of a title, so Bhajan search ignores case and
        // position.
        assertEquals(asList("4. Evening Thanks to Yeshu"), search("thanks"));
        assertEquals("4/1", tapRow(0));
        // One tap counted once.
        assertEquals(1, Splash_Screen.AD_COUNT);
    }

    @Test
    public void chorusTabListsSearchesAndOpensTheTappedSong() throws Exception {
        showTab(R.id.tabChorus);
        assertEquals(asList("1. Glad Hearts", "2. River of Joy", "3. Rejoice Today"), TestApp.rows(shownList()));
        assertEquals(asList("3. Rejoice Today"), search("rej"));
        assertEquals("3/2", tapRow(0));
    }

    @Test
    public void baalChorusTabListsSearchesAndOpensTheTappedSong() throws Exception {
        showTab(R.id.tabBalChorus);
        assertEquals(asList("1. Little Lamps", "2. Happy Hands", "3. Small Feet Walking"), TestApp.rows(shownList()));
        assertEquals(asList("3. Small Feet Walking"), search("small"));
        assertEquals("3/3", tapRow(0));
    }

    @Test
    public void chorusTabsWhoseViewsAreRebuiltListEachSongOnce() throws Exception {
        FragmentManager fragments = list.getFragmentManager();
        // subList(1, 3) picks the second and third fragments added, the two chorus tabs; detach
        // then attach rebuilds their views.
        for (Fragment tab : fragments.getFragments().subList(1, 3)) {
            fragments.beginTransaction().detach(tab).commitNow();
            fragments.beginTransaction().attach(tab).commitNow();
        }
        showTab(R.id.tabChorus);
        // Each rebuilt tab must still list every song once, not append a second copy.
        assertEquals(asList("1. Glad Hearts", "2. River of Joy", "3. Rejoice Today"), TestApp.rows(shownList()));
        showTab(R.id.tabBalChorus);
        assertEquals(asList("1. Little Lamps", "2. Happy Hands", "3. Small Feet Walking"), TestApp.rows(shownList()));
    }

    @Test
    public void searchIgnoresCaseMatchesTitlesAsEachTabDoesAndClearingShowsAll() throws Exception {
        // "Yeshu" is in both titles, one at the start and one at the end.
        assertEquals(asList("2. Yeshu, Light of the Valley", "4. Evening Thanks to Yeshu"), search("Yeshu"));
        assertEquals(asList(), search("Jordan"));
        assertEquals(4, search("").size());

        showTab(R.id.tabChorus);
        assertEquals(asList("2. River of Joy"), search("RIVER"));
        // On the Chorus tab only title beginnings match: "RIVER" finds River of Joy but "Joy",
        // inside that title, finds nothing.
        assertEquals(asList(), search("Joy"));
        // An empty query brings back all three Chorus songs.
        assertEquals(3, search("").size());
    }

    @Test
    public void theFirstTapsOpenSongsAtOnceAsNoInterstitialLoads() throws Exception {
        for (int tap = 1; tap <= 4; tap++) {
            // Every tap opens the song directly, so the same first row is tapped four times.
            assertEquals("1/1", tapRow(0));
        }
        assertEquals(4, Splash_Screen.AD_COUNT);
    }
}
