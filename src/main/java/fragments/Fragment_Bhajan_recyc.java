/*
 * Shows the Bhajan songs from the local database in a RecyclerView, passes search text to the
 * adapter's Filter, and opens the lyrics detail screen for a tapped song. Taps are caught by a
 * touch interceptor paired with a GestureDetector rather than by per-row click listeners. The row
 * data lives in two static lists that fillTable makes point at the same object, and the tap
 * handler reads a song from filteredSongs by position. onViewCreated sets up the ad, the layout
 * manager and the list, then adds the tap handling, and onResume requests a fresh ad.
 */
package fragments;

import adapter.BhajanListAdapter;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solrovan.christiabhajan.ConnectonDetector;
import com.solrovan.christiabhajan.MainActivity;
import com.solrovan.christiabhajan.MainLyricsDetailActivity;
import com.solrovan.christiabhajan.R;
import com.solrovan.christiabhajan.Splash_Screen;

import database.DB_Christria_Bhajans;

import dialog.Default_DIalog;

import java.util.ArrayList;
import java.util.List;

import model.CategoryList;

public class Fragment_Bhajan_recyc extends Fragment implements SearchView.OnQueryTextListener{

    /**
     * Songs loaded by createList, cleared and refilled on each load. Being static, the list is
     * shared by every instance of this fragment.
     */
    public static  List<CategoryList> resultCur=new ArrayList<>();
    /**
     * The list the tap handler reads by position. After fillTable it is the same object as
     * resultCur.
     */
    public static  List<CategoryList> filteredSongs=new ArrayList<>();
    AdRequest adRequestInter;

    /** An ad. */
    InterstitialAd mInterstitialAd;
    private final String TAG = "simpleplayer";
    RecyclerView recyclerView;
    BhajanListAdapter bhajanAdapter;
    LinearLayoutManager linearLayoutManager;
    String[] question_ans = new String[8];
    MainActivity tab_activity;
    DB_Christria_Bhajans database_christia_bhajan;
    ConnectonDetector connectonDetector;

    ProgressDialog mProgressDlg;
    String themeColor;
    LinearLayout linearLayout;
    Intent streamService;
    NotificationManager mainNotificationManager;
    TextView radioPanelName;
    TextView radioPanelAddress;
    FloatingActionButton fabPlay;
    FloatingActionButton fabPause;
    ImageView imageView;
    public Typeface FONTAWESOME;
    ProgressBar pbar;
    private String mVideoPath;
    private Uri mVideoUri;
    private Handler checkHandler;
    private Runnable checkRunnable;

    public Fragment_Bhajan_recyc() {
        tab_activity = new MainActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.recycler_view, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = (RecyclerView) getActivity().findViewById(R.id.RadioList);
        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequestInter = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequestInter);

        // The rows scroll vertically in a linear layout, and setHasFixedSize tells the
        // RecyclerView that row changes do not change its own size.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);


        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // This must come after the RecyclerView and its layout manager are set, because fillTable
        // puts the adapter on recyclerView.
        this.createList();

        // onSingleTapUp returns true, so the detector reports only a finished single tap and not a
        // scroll or a press still held down.
        final GestureDetector mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {

            @Override

            public boolean onSingleTapUp(MotionEvent e) {

                return true;

            }

        });
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                // Finds the row under the touch point. The result is null when the touch falls
                // outside every row.
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());


            if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {


                final int position = recyclerView.getChildPosition(child);
                // Same shared counter as the other song lists. From 0, the first three taps may
                // show an ad and later taps open the song at once.
                Splash_Screen.AD_COUNT++;
                if (Splash_Screen.AD_COUNT<=3){

                    if (mInterstitialAd.isLoaded()) {
                        // Show Ad
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                    // idNo is parsed as an int and turned back into a string, so
                                    // "12" is sent as "12" and "012" as "12". A non-numeric id
                                    // throws NumberFormatException.
                                    CategoryList song = filteredSongs.get(position);
                                    final int bhajId = Integer.parseInt(song.idNo);
                                Intent myIntent = new Intent(getActivity(), MainLyricsDetailActivity.class);
                                myIntent.putExtra("bhajanNo", ""+bhajId);
                                // Category "1" tells the detail screen which song table the id
                                // belongs to.
                                myIntent.putExtra("category", "1");
                                startActivity(myIntent);
                            }
                        });


                    }
                    else {
                        CategoryList song = filteredSongs.get(position);
                        final int bhajId = Integer.parseInt(song.idNo);
                        Intent myIntent = new Intent(getActivity(), MainLyricsDetailActivity.class);
                        myIntent.putExtra("bhajanNo", ""+bhajId);
                        myIntent.putExtra("category", "1");
                        startActivity(myIntent);


                    }
                }else {
                    CategoryList song = filteredSongs.get(position);
                    final int bhajId = Integer.parseInt(song.idNo);
                    Intent myIntent = new Intent(getActivity(), MainLyricsDetailActivity.class);
                    myIntent.putExtra("bhajanNo", ""+bhajId);
                    myIntent.putExtra("category", "1");
                    startActivity(myIntent);

                }

                // Returning true claims the tap, so the touch stream goes to this listener and not
                // to the row views.
                return true;

            }
            // Other touches are not claimed, so scrolling and row touch handling still work.
            return false;

        }
        // Left empty: the tap is acted on when it is intercepted, so nothing is needed afterward.
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {


        }

        public void onRequestDisallowInterceptTouchEvent(boolean b) {}


                             }
        );

    }

    /**
     * Reads every row of the Bhajan table into resultCur, taking column 2 as the title and column
     * 0 as the id. If the table is empty it shows an info dialog and leaves resultCur empty.
     * fillTable runs in both cases, so an empty table still gets an adapter with no rows.
     */
    private void createList() {

        List<CategoryList> result = new ArrayList<CategoryList>();
        resultCur.clear();
        database_christia_bhajan = new DB_Christria_Bhajans(getActivity());
        connectonDetector = new ConnectonDetector(getActivity());


        database_christia_bhajan.open();
        boolean isTableEmpty = database_christia_bhajan.isTableBhajanEmpty();
        if (isTableEmpty) {
            Default_DIalog.showDefaultDialog(getActivity(), R.string.info, "No songs found. Please use update feature from menu to load song from our server.");
            database_christia_bhajan.close();

        } else {

            resultCur.clear();
            database_christia_bhajan.open();
            int count = database_christia_bhajan.returnTotalNoofData();


            // Rows are read by number from 1 to count inclusive, so a count of 0 adds nothing.
            for (int i = 1; i <= count; i++) {
                String[] list = database_christia_bhajan.return_Bhajans(i);

                CategoryList song = new CategoryList();
                song.title = list[2];
                song.idNo = list[0];
                resultCur.add(song);
            }
            database_christia_bhajan.close();


        }

        fillTable();
    }


    /**
     * Assigns the reference, not a copy, so filteredSongs and resultCur become one list, and then
     * builds a new adapter over it.
     */
    public void fillTable() {
        filteredSongs=resultCur;
        bhajanAdapter = new BhajanListAdapter(filteredSongs, getActivity());
        recyclerView.setAdapter(bhajanAdapter);

    }

    @Override

    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        super.onPrepareOptionsMenu(menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);

        SearchView searchView = (SearchView)
                MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new ad is requested on every resume. mInterstitialAd is already set because
        // onViewCreated runs before onResume.
        mInterstitialAd.loadAd(adRequestInter);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Matching is left to the adapter's own Filter. An empty or null query passes "" to it, since
     * TextUtils.isEmpty is true for both.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            bhajanAdapter.getFilter().filter("");
        } else {
            bhajanAdapter.getFilter().filter(newText.toString());
        }
        return false;

    }
}
