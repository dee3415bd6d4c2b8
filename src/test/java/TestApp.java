import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrovan.christiabhajan.MainActivity;
import com.solrovan.christiabhajan.MainLyricsDetailActivity;
import com.solrovan.christiabhajan.Splash_Screen;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import server.StandInServer;

/** Test helper: drives the app as Android would, and serves files as the app's servers. */
class TestApp {

    /** Sends the app's HTTP requests to 127.0.0.1:port (a closed port when no server runs). */
    static void proxyTo(int port) {
        // Only http.* proxy properties are set, so plain http URLs go through this port. Port 1
        // has no server, so requests fail to connect.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Starts the server stand-in on a free port over a folder of {path, text or bytes} files. */
    static HttpServer serve(Object... pathsAndContents) throws Exception {
        File folder = Files.createTempDirectory("server").toFile();
        // The arguments are taken in pairs of path and content. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pathsAndContents.length; i += 2) {
            File file = new File(folder, (String) pathsAndContents[i]);
            // A path may hold folders, such as "api/bhajan/all".
            file.getParentFile().mkdirs();
            Object content = pathsAndContents[i + 1];
            Files.write(file.toPath(), content instanceof String ? ((String) content).getBytes("UTF-8") : (byte[]) content);
        }
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        HttpServer server = StandInServer.start(folder, 0);
        proxyTo(server.getAddress().getPort());
        return server;
    }

    static void idle() {
        // This runs main-looper tasks that fall due within 100 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets background work (a list filter, a download) post its results and the screen redraw. */
    static void settle() throws InterruptedException {
        // Ten rounds of 30 ms real sleep, so background threads can work, and 50 ms of looper
        // time. That is about 300 ms real and 500 ms looper time.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The text of each row the list shows, a row's text views joined. */
    static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * A TextView gives its text. A ViewGroup gives its children's texts joined depth first, with
     * no separator.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** Waits, as the user does, until the activity starts another one, and returns that intent. */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        // This allows up to about 60 s of 20 ms sleeps, each round also running 100 ms of looper
        // time.
        for (int waited = 0; waited < 60000; waited += 20) {
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }

    /** Launches Splash_Screen and lets its first-run import of the bundled songs finish. */
    static Splash_Screen launch() throws InterruptedException {
        // Static fields outlive a test in the same JVM, so each launch starts them fresh.
        Splash_Screen.message = null;
        Splash_Screen.banner = null;
        Splash_Screen.isNoticeCancled = false;
        Splash_Screen.AD_COUNT = 0;
        // A proxy set by serve() is kept. Otherwise port 1 makes every request fail.
        if (System.getProperty("http.proxyHost") == null) {
            proxyTo(1);
        }
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        assertNotNull(awaitStarted(splash));
        return splash;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start, resume and becoming visible.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static MainActivity openList() {
        return open(MainActivity.class, new Intent());
    }

    static MainLyricsDetailActivity openSong(String number, String category) {
        Intent intent = new Intent().putExtra("bhajanNo", number).putExtra("category", category);
        return open(MainLyricsDetailActivity.class, intent);
    }

    /** A finger put down at (x, y) of the view and lifted there, or dx further right. */
    static void swipe(View view, float x, float y, float dx) {
        long time = SystemClock.uptimeMillis();
        // The down and up events share the same y. With dx 0 this is a tap, and the up comes 50 ms
        // after the down.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        // 500 ms of looper time lets click and fling handlers posted by the touch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the middle of a row shown in a list. */
    static void tap(View list, View row) {
        // Row coordinates are relative to the list, so the touch lands at the row's centre inside
        // it.
        swipe(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
    }
}
