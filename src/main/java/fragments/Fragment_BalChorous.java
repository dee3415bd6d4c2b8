/*
 * Loads the Bal Chorus song titles from the local database into a ListView, narrows them to a
 * case-insensitive prefix match as the user types in the toolbar search, and opens the lyrics
 * detail screen for a tapped row. Titles and ids sit in parallel lists where index i of one
 * belongs to index i of the other. The click handler looks up the id by row position in
 * listOfIdFiltered, so that list must always hold exactly the ids of the rows on screen, in the
 * same order. onCreateView builds the lists and the first adapter, onActivityCreated prepares the
 * interstitial ad and the click handler, and onResume requests a fresh ad.
 */
package fragments;

import adapter.ListAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solrovan.christiabhajan.ConnectonDetector;
import com.solrovan.christiabhajan.MainLyricsDetailActivity;
import com.solrovan.christiabhajan.R;
import com.solrovan.christiabhajan.Splash_Screen;

import database.DB_Christria_Bhajans;

import dialog.Default_DIalog;

import java.util.ArrayList;
import java.util.List;

import model.Bhajans_List;
import model.CategoryList;
import model.Loadshetting_List;

public class Fragment_BalChorous extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Holds the titles returned by createList, which is the same list object as listToReturn.
     */
    ArrayList<String> listItemsInitial ;
    public static  List<CategoryList> resultCur = new ArrayList<CategoryList>();

AdRequest adRequestInter;

    /** An ad. */
    InterstitialAd mInterstitialAd;

    ArrayList<Bhajans_List> bhajans_lists=new ArrayList<Bhajans_List>();
    ArrayList<Bhajans_List> bhajan_list=new ArrayList<Bhajans_List>();
    Toolbar toolbar;
    DB_Christria_Bhajans database_christia_bhajan;
    /**
     * Every title in database row order, kept unfiltered as the source that each search scans.
     */
    ArrayList<String> listToReturn=new  ArrayList<String>();
    /**
     * Song ids in step with listToReturn, so the id of title i is at index i here.
     */
    ArrayList<String> listOfIdInitial=new  ArrayList<String>();
    /**
     * Ids of the rows now displayed, rebuilt in place on each search so the adapter and the click
     * handler keep sharing this one list.
     */
    ArrayList<String> listOfIdFiltered=new  ArrayList<String>();
    ListView listV;
    ListAdapter adapter;
    ProgressBar progressBar;
    ConnectonDetector connectonDetector;
ProgressDialog mProgressDlg;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Add this line in order for this fragment to handle menu events.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_fragment_1, container, false);
        resultCur.clear();
        // createList must run before the adapter is built, because it fills listItemsInitial and
        // listOfIdInitial and leaves listOfIdFiltered equal to listOfIdInitial.
        listItemsInitial=createList();
        listV=(ListView)rootView.findViewById(R.id.listv);


        adapter = new ListAdapter(getActivity(), R.layout.list_layout, R.id.textViewDay, listItemsInitial, listOfIdInitial);
        listV.setAdapter(adapter);
        return rootView;
    }
 @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Prepare the Interstitial Ad
         mInterstitialAd = new InterstitialAd(getActivity());
         mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
         adRequestInter = new AdRequest.Builder()
              .build();

         // Loading the ad here gives it time to be ready before the first tap, since show() is
         // only attempted once isLoaded() reports true.
         mInterstitialAd.loadAd(adRequestInter);

        database_christia_bhajan=new DB_Christria_Bhajans(getActivity());
        connectonDetector = new ConnectonDetector(getActivity());



        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The counter is a static value shared with other screens. Starting from 0, the
                // first three taps here (1, 2, 3) may show an ad, and from the fourth tap on the
                // song opens at once.
                Splash_Screen.AD_COUNT++;
                if (Splash_Screen.AD_COUNT<=3){

                // When an ad is ready, opening the song is put off until the ad is closed.
                // position is final so the callback can still use it after this method returns.
                if (mInterstitialAd.isLoaded()) {
                    // Show Ad
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            // The detail screen is given the song id as a string, plus category
                            // "3" for this list.
                            final String bhajId = listOfIdFiltered.get(position);
                            Intent myIntent = new Intent(getActivity(), MainLyricsDetailActivity.class);
                            myIntent.putExtra("bhajanNo", ""+bhajId);
                            myIntent.putExtra("category", "3");
                            startActivity(myIntent);
                            onPause();

                        }
                    });


                    }
                else {
                    // If the ad has not loaded yet, the song opens at once with no ad.
                    final String bhajId = listOfIdFiltered.get(position);
                    Intent myIntent = new Intent(getActivity(), MainLyricsDetailActivity.class);
                    myIntent.putExtra("bhajanNo", ""+bhajId);
                    myIntent.putExtra("category", "3");
                    startActivity(myIntent);
                    onPause();


                }
                }else {
                    // Once the counter is past 3, no ad is tried.
                    final String bhajId = listOfIdFiltered.get(position);
                    Intent myIntent = new Intent(getActivity(), MainLyricsDetailActivity.class);
                    myIntent.putExtra("bhajanNo", ""+bhajId);
                    myIntent.putExtra("category", "3");
                    startActivity(myIntent);
                    onPause();
                }



            }

        });

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The search action is shown and this fragment is set as its query listener, so each
        // keystroke reaches onQueryTextChange.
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
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }






    /**
     * Rebuilds the title and id lists from the Bal Chorus table and returns listToReturn itself,
     * not a copy. If the table is empty it shows an info dialog, closes the database and returns
     * the empty list, so the screen shows no rows.
     */
    private ArrayList<String> createList() {


        // The title and id lists are emptied first, so a rebuilt view lists every row once.
        bhajan_list.clear();
        listToReturn.clear();
        listOfIdInitial.clear();
        listOfIdFiltered.clear();
        connectonDetector = new ConnectonDetector(getActivity());

        database_christia_bhajan=new DB_Christria_Bhajans(getActivity());
        database_christia_bhajan.open();
        boolean isTableEmpty = database_christia_bhajan.isTableBAL_CHOROUSEmpty();
        if (isTableEmpty) {
            Default_DIalog.showDefaultDialog(getActivity(), R.string.info, "No songs found. Please use update feature from menu to load song from our server.");
            database_christia_bhajan.close();
            return listToReturn;

        } else {
            bhajans_lists.clear();
            database_christia_bhajan.open();
            // Rows are fetched by number from 1 to count inclusive. A count of 0 skips the loop.
            int count = database_christia_bhajan.returnTotalNoofDataBAL_CHOROS();


            for (int i = 1; i <= count; i++){

                String[] list=database_christia_bhajan.return_BAL_CHOROUSs(i);
                Loadshetting_List row = new Loadshetting_List();
                row.time = " "+i;

                // Column 2 is shown as the title. Column 1 is the id later passed as bhajanNo, and
                // it goes into both id lists so they start out equal.
                listToReturn.add(list[2]);
                listOfIdInitial.add(list[1]);
                listOfIdFiltered.add(list[1]);
            }
            database_christia_bhajan.close();
        }

        return listToReturn;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Keeps the titles whose start matches newText, ignoring case. For "ab", "Abba Father" matches
     * but "Lab" does not. A title shorter than the query fails regionMatches. With empty text the
     * match length is 0, so regionMatches is true for every title and the full list comes back.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        ArrayList<String> listItems=new ArrayList<String>();

        if(TextUtils.isEmpty(newText)){
            listItems.clear();
            // The filtered id list is cleared and refilled beside listItems, so position n on
            // screen keeps matching id n.
            listOfIdFiltered.clear();
            for(int i=0;i<listToReturn.size();i++){
                if(( listToReturn.get(i).toString().regionMatches(true, 0, newText,0,newText.toString().length()))){
                    listItems.add(listToReturn.get(i));
                    listOfIdFiltered.add(listOfIdInitial.get(i));
                }
            }


            // A new adapter is set for every change of the query text.
            adapter = new ListAdapter(getActivity(),R.layout.list_layout,R.id.textViewDay, listItems,listOfIdFiltered);
            listV.setAdapter(adapter);
        }
        else
        {
            listItems.clear();
            listOfIdFiltered.clear();
            for(int i=0;i<listToReturn.size();i++){
                if(( listToReturn.get(i).toString().regionMatches(true, 0, newText,0,newText.toString().length()))){
                    listItems.add(listToReturn.get(i));
                    listOfIdFiltered.add(listOfIdInitial.get(i));
                }
            }


            adapter = new ListAdapter(getActivity(),R.layout.list_layout,R.id.textViewDay, listItems,listOfIdFiltered);
            listV.setAdapter(adapter);
        }
        // Returning false leaves the SearchView to do its default handling.
        return false;
    }



    @Override
    public void onResume() {
        super.onResume();
        // A new ad is requested each time the fragment resumes, so one may be ready again after an
        // earlier one was shown. mInterstitialAd is already set because onActivityCreated runs
        // before onResume.
        mInterstitialAd.loadAd(adRequestInter);

    }
}
