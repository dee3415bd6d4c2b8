/*
 * Tests the lyrics screen by building MainLyricsDetailActivity directly, with a song number and
 * category as string extras, after a fresh launch has imported the bundled songs. The helpers read
 * the joined title and category label, trigger toolbar menu items, send swipes to the window or
 * over the label, and click views; each then runs the main looper so posted work lands before the
 * assertions. The tests cover the rows and their text size, stepping with arrows and swipes, the
 * Go To dialog, the info dialogs, sharing, the settings round trip, back navigation and the banner
 * slot that follows connectivity.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import org.robolectric.RuntimeEnvironment;

import com.solrovan.christiabhajan.MainActivity;
import com.solrovan.christiabhajan.MainLyricsDetailActivity;
import com.solrovan.christiabhajan.R;
import com.solrovan.christiabhajan.Setting_Activity;

import model.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The lyrics screen: moving between songs, Go To, the menu items, settings and the banner slot. */
@RunWith(RobolectricTestRunner.class)
public class LyricsTest {
    /**
     * The screen under test; open replaces it, so assertions always read the most recently built
     * screen.
     */
    MainLyricsDetailActivity song;

    @Before
    public void importSongs() throws Exception {
        // TestApp.launch resets Splash_Screen's static fields and reruns the first-run import, so
        // every test starts from the same bundled songs.
        TestApp.launch();
    }

    void open(String number, String category) {
        song = TestApp.openSong(number, category);
    }

    String label() {
        // Title and category joined with " | " so one string is compared; an unavailable song
        // shows an empty title before the bar.
        return ((TextView) song.findViewById(R.id.textViewTitle)).getText() + " | "
                + ((TextView) song.findViewById(R.id.textViewCategory)).getText();
    }

    void menu(int itemId) {
        ((Toolbar) song.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        // Runs the main looper so a dialog or a started activity from the item is in place before
        // the caller looks for it.
        TestApp.idle();
    }

    void swipe(float dx) {
        // The touch starts at (300, 400) of the decor view; a negative dx ends it to the left,
        // which the stepping tests show means the next song.
        TestApp.swipe(song.getWindow().getDecorView(), 300, 400, dx);
    }

    /** A swipe that starts on the song's label, where no view takes the touch. */
    void swipeOnLabel(float dx) {
        int[] at = new int[2];
        View label = song.findViewById(R.id.textViewCategory);
        label.getLocationInWindow(at);
        // getLocationInWindow gives the label's top-left corner, and half its width and height are
        // added to start the swipe at its centre.
        TestApp.swipe(song.getWindow().getDecorView(), at[0] + label.getWidth() / 2f, at[1] + label.getHeight() / 2f, dx);
    }

    void click(int viewId) {
        song.findViewById(viewId).performClick();
        TestApp.idle();
    }

    boolean keepsScreenOn(MainLyricsDetailActivity screen) {
        // FLAG_KEEP_SCREEN_ON is one bit of the window flags, so it is masked out and tested for
        // non-zero.
        return (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void showsTitleLabelAndOneRowPerVerseInTheTextSizeWithTheScreenKeptOn() throws Exception {
        open("2", "1");
        // The category text is the category name, two spaces, then the song number, as in "Bhajan
        // 2".
        assertEquals("Yeshu, Light of the Valley | Bhajan  2", label());
        ListView rows = song.findViewById(R.id.listv);
        // Each verse is one row; line breaks inside a verse stay as "\n" and each row ends with a
        // space.
        assertEquals(asList("A lamp shines in the valley\nand the path is clear ",
                "Walk with us, Yeshu\nfrom the river to the fields ", "We will not be afraid\nwhen the night is long "),
                TestApp.rows(rows));
        // getTextSize returns pixels; the expected 16 matches the 16 set in sp, so sp and pixels
        // coincide under this test display.
        assertEquals(16f, ((TextView) rows.getChildAt(0)).getTextSize(), 0.01f);
        assertTrue(keepsScreenOn(song));

        open("1", "3");
        // Category "3" is the third category, shown as "Baal Chorus".
        assertEquals("Little Lamps | Baal Chorus  1", label());
    }

    @Test
    public void arrowsAndSwipesStepThroughTheCategory() throws Exception {
        open("2", "2");
        click(R.id.imageViewNext);
        assertEquals("Rejoice Today | Chorus  3", label());
        click(R.id.imageViewPrevious);
        assertEquals("River of Joy | Chorus  2", label());
        // A 200-pixel left swipe steps forward like the next arrow, and a right swipe of the same
        // size steps back.
        swipe(-200);
        assertEquals("Rejoice Today | Chorus  3", label());
        swipe(200);
        assertEquals("River of Joy | Chorus  2", label());
        // Starting on the label still steps, so the label does not swallow the gesture.
        swipeOnLabel(-200);
        assertEquals("Rejoice Today | Chorus  3", label());
    }

    @Test
    public void steppingRules() throws Exception {
        open("1", "1");
        click(R.id.imageViewPrevious);
        assertEquals("Morning Praise | Bhajan  1", label());
        // On the first song the previous arrow is GONE, and the click leaves the song unchanged.
        assertEquals(View.GONE, song.findViewById(R.id.imageViewPrevious).getVisibility());
        // A 100-pixel left swipe leaves the song unchanged while the 200-pixel ones elsewhere
        // step, so 100 is below the screen's swipe distance.
        swipe(-100);
        assertEquals("Morning Praise | Bhajan  1", label());

        open("3", "2");
        // Chorus has three songs, so stepping past song 3 gives the unavailable state: an empty
        // title and one explanatory row.
        click(R.id.imageViewNext);
        assertEquals(" | Song Unavailable", label());
        assertEquals(asList("The song you entered is unavailable."), TestApp.rows((ListView) song.findViewById(R.id.listv)));
    }

    Dialog goTo(int categoryPosition, String number) {
        menu(R.id.action_goto);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnerGoto)).setSelection(categoryPosition);
        // Runs the looper so the spinner's selection is handled before the number is typed and OK
        // is pressed.
        TestApp.idle();
        ((EditText) dialog.findViewById(R.id.editTextGoto)).setText(number);
        dialog.findViewById(R.id.button_OKGoto).performClick();
        TestApp.idle();
        return dialog;
    }

    @Test
    public void goToOpensTheChosenCategoryAndNumber() throws Exception {
        open("1", "1");
        Dialog dialog = goTo(2, "2");
        assertEquals("Happy Hands | Baal Chorus  2", label());
        // On a valid choice the dialog closes itself as well as opening the song.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void goToWithNoNumberToastsAndStays() throws Exception {
        open("1", "2");
        goTo(1, "");
        // An empty number only toasts: the screen keeps Chorus 1 and does not change song.
        assertEquals("No song number entered.", ShadowToast.getTextOfLatestToast());
        assertEquals("Glad Hearts | Chorus  1", label());
    }

    @Test
    public void goToLeftWithoutOKKeepsTheCategoryAndATooLargeNumberIsUnavailable() throws Exception {
        open("2", "2");
        menu(R.id.action_goto);
        // Cancelling without OK must leave the screen on Chorus, so next still steps from Chorus 2
        // to Chorus 3.
        ShadowDialog.getLatestDialog().cancel();
        click(R.id.imageViewNext);
        assertEquals("Rejoice Today | Chorus  3", label());

        // 99,999,999,999 is larger than the largest int, 2,147,483,647, and it ends in the
        // unavailable state.
        goTo(1, "99999999999");
        assertEquals(" | Song Unavailable", label());
    }

    @Test
    public void aboutUsAndDisclaimersShowTheirTexts() throws Exception {
        open("1", "1");
        menu(R.id.action_about_Us);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("About us", shadowOf(about).getTitle());
        // Both dialogs take their text from Constants, so the expected values follow any change
        // there.
        assertEquals(Constants.ABOUT_US, shadowOf(about).getMessage());
        menu(R.id.action_disclaimers);
        AlertDialog disclaimer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Disclaimers", shadowOf(disclaimer).getTitle());
        assertEquals(Constants.DISCLAIMER, shadowOf(disclaimer).getMessage());
    }

    @Test
    public void shareOffersTheAppLink() throws Exception {
        open("1", "1");
        menu(R.id.action_share_app);
        Intent chooser = shadowOf(song).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent as its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).contains("Nepali Khristiya Bhajan"));
        // The subject must contain the app's name, and the text names the app and the link to get
        // it.
        assertEquals("Get Nepali Khristiya Bhajan app at http://songs.example", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsSaveScreenOnAndTextSizeForTheNextLyrics() throws Exception {
        open("1", "1");
        menu(R.id.action_settings);
        Intent settingsIntent = shadowOf(song).getNextStartedActivity();
        // Opening settings also finishes the lyrics screen, so the settings activity is built here
        // from the intent it started.
        assertTrue(song.isFinishing());
        Setting_Activity settings = TestApp.open(Setting_Activity.class, settingsIntent);
        // The switch starts on, as the first test's kept-on screen shows, so one click turns
        // keep-screen-on off.
        settings.findViewById(R.id.switchScreenOn).performClick();
        TextView textSize = settings.findViewById(R.id.textViewTxtSize);
        assertEquals("16", textSize.getText().toString());
        textSize.performClick();
        SeekBar seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.seekBarTextSize);
        // Moving the seek bar writes its value back to the label at once, with no OK step.
        seekBar.setProgress(24);
        assertEquals("24", textSize.getText().toString());

        open("1", "1");
        // A newly built screen reads both saved settings: rows at 24 and no keep-screen-on flag.
        assertEquals(24f, ((TextView) ((ViewGroup) song.findViewById(R.id.listv)).getChildAt(0)).getTextSize(), 0.01f);
        assertFalse(keepsScreenOn(song));
    }

    @Test
    public void backReturnsToTheSongListAsUpDoes() throws Exception {
        open("1", "1");
        song.onBackPressed();
        // Back starts MainActivity explicitly instead of only finishing, matching the parent that
        // Up uses below.
        assertEquals(MainActivity.class.getName(), shadowOf(song).getNextStartedActivity().getComponent().getClassName());

        assertEquals(MainActivity.class.getName(), song.getParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void bannerSlotShowsOnlineAndHidesOffline() throws Exception {
        open("1", "1");
        assertEquals(View.VISIBLE, song.findViewById(R.id.adView).getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, a lyrics screen built afterwards hides the banner slot.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open("1", "1");
        assertEquals(View.GONE, song.findViewById(R.id.adView).getVisibility());
    }
}
