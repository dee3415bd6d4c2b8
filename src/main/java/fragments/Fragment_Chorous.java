/*
 * Shows the chorus titles from the local database in a list, filters them by the search box text
 * and opens the lyrics screen for a tapped row. When the view is built, createList fills three
 * parallel lists: the titles in listToReturn, their ids in listOfIdInitial, and a working copy of
 * the ids in listOfIdFiltered. Each search edit rebuilds listOfIdFiltered and a new adapter in
 * matching order, so a list position maps to its id through listOfIdFiltered. A tap may first show
 * an interstitial ad, limited by a shared static counter, and the ad is reloaded on each resume.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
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

import model.Bhajans_List;
import model.Loadshetting_List;

/**
 * Implements the SearchView listener so that onPrepareOptionsMenu can register this fragment
 * directly for query changes.
 */
public class Fragment_Chorous extends Fragment implements SearchView.OnQueryTextListener {

    ArrayList<Bhajans_List> bhajans_lists = new ArrayList<Bhajans_List>();
    ProgressBar progressBar;
    ListView listV;
    ArrayList<Bhajans_List> bhajan_list = new ArrayList<Bhajans_List>();
    Toolbar toolbar;
    ProgressDialog mProgressDlg;
    /**
     * Chorus titles in database order. createList returns this same object, so the first adapter
     * shows it and every later filter reads from it.
     */
    ArrayList<String> listToReturn = new ArrayList<String>();
    ConnectonDetector connectonDetector;
    DB_Christria_Bhajans database_christia_bhajan;
    /**
     * Ids parallel to listToReturn: index k holds the id of title k.
     */
    ArrayList<String> listOfIdInitial = new ArrayList<String>();
    /**
     * Ids of the rows now shown, in display order. The click handler maps a list position to an id
     * through this list, and each search clears and refills it in place.
     */
    ArrayList<String> listOfIdFiltered = new ArrayList<String>();
    ArrayList<String> listItemsInitial;
    InterstitialAd mInterstitialAd;
    ListAdapter adapter;
    AdRequest adRequestInter;

    public Fragment_Chorous() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host never calls onPrepareOptionsMenu, and the search item would not be
        // wired to this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_fragment_1, container, false);

        listV = (ListView) rootView.findViewById(R.id.listv);
        // Gets listToReturn itself, so listItemsInitial and the title list are the same object.
        listItemsInitial = createList();

        // The first adapter pairs every title with listOfIdInitial, both just filled by
        // createList.
        adapter = new ListAdapter(getActivity(),
                R.layout.list_layout, R.id.textViewDay,
                listItemsInitial, listOfIdInitial);

        listV.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adRequestInter = new AdRequest.Builder().build();
        // Loading starts here so that an ad may be ready by the first tap; onResume reloads with
        // the same request.
        mInterstitialAd.loadAd(adRequestInter);

        database_christia_bhajan = new DB_Christria_Bhajans(getActivity());
        connectonDetector = new ConnectonDetector(getActivity());

        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Static counter shared with any code that uses Splash_Screen.AD_COUNT. An ad is
                // possible only while it is 3 or less after the increment: a value of 0 becomes 1
                // and passes, while 3 becomes 4 and the lyrics open directly.
                Splash_Screen.AD_COUNT += 1;
                        if (Splash_Screen.AD_COUNT <= 3) {
                            // If no ad has finished loading, the tap opens the lyrics at once
                            // instead of waiting.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                // The listener delays opening the lyrics until the ad is
                                // dismissed.
                                mInterstitialAd.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed()
                                    {
                                        super.onAdClosed();
                                        // The captured position is read against listOfIdFiltered,
                                        // whose order matches the rows the adapter showed.
                                        String bhajId = listOfIdFiltered.get(position);
                                        Intent myIntent = new Intent(Fragment_Chorous.this.getActivity(), MainLyricsDetailActivity.class);
                                        // The id goes as a String extra, and category is fixed to
                                        // "2" for every row this fragment opens.
                                        myIntent.putExtra("bhajanNo", "" + bhajId);
                                        myIntent.putExtra("category", "2");
                                        startActivity(myIntent);
                                        Fragment_Chorous.this.onPause();
                                    }
                                });
                            } else {
                                String bhajId = listOfIdFiltered.get(position);
                                Intent myIntent = new Intent(Fragment_Chorous.this.getActivity(), MainLyricsDetailActivity.class);
                                myIntent.putExtra("bhajanNo", "" + bhajId);
                                myIntent.putExtra("category", "2");
                                startActivity(myIntent);
                                Fragment_Chorous.this.onPause();
                            }
                        } else {
                            String bhajId = listOfIdFiltered.get(position);
                            Intent myIntent = new Intent(Fragment_Chorous.this.getActivity(), MainLyricsDetailActivity.class);
                            myIntent.putExtra("bhajanNo", "" + bhajId);
                            myIntent.putExtra("category", "2");
                            startActivity(myIntent);
                            Fragment_Chorous.this.onPause();
                        }
                    }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Shows search on this tab and routes the SearchView's text changes to onQueryTextChange.
        menu.findItem(R.id.action_search).setVisible(true);
        super.onPrepareOptionsMenu(menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);
        SearchView searchView = (SearchView) MenuItemCompat
                .getActionView(searchItem);


        searchView.setOnQueryTextListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; filtering already happens on
        // each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        Log.e("newtext", "-" + newText + "-");
        // Titles get a new list on each call, while listOfIdFiltered is cleared and refilled in
        // place, and the new adapter receives that same object.
        ArrayList<String> listItems= new ArrayList<String>();
        // Empty text has length 0, so regionMatches compares zero characters, every title passes
        // and the full list comes back.
        if (TextUtils.isEmpty(newText)) {
            listItems.clear();
            listOfIdFiltered.clear();
            for (int i = 0; i< listToReturn.size(); i++) {
                //<<<<<<<<<<<<<<<<<<<<<<< Check metching string
                if (listToReturn.get(i).toString().regionMatches(true, 0, newText, 0, newText.toString().length())) {
                    listItems.add(listToReturn.get(i));
                    // Adding the id in the same step keeps listOfIdFiltered aligned by index with
                    // listItems, which the click handler relies on.
                    listOfIdFiltered.add(listOfIdInitial.get(i));
                }
            }

            // A fresh adapter replaces the old one instead of updating it.
            adapter = new ListAdapter(getActivity(),
                    R.layout.list_layout, R.id.textViewDay,
                    listItems, listOfIdFiltered);

            listV.setAdapter(adapter);

        } else if (TextUtils.equals(newText, "")) {

            // Runs the same prefix filter and adapter rebuild as the empty-text branch.
            listItems.clear();
            listOfIdFiltered.clear();
            for (int i = 0; i<listToReturn.size(); i++) {
                //<<<<<<<<<<<<<<<<<<<<<<< Check metching string
                if (listToReturn.get(i).toString().regionMatches(true, 0, newText, 0, newText.toString().length())) {
                    listItems.add(listToReturn.get(i));
                    listOfIdFiltered.add(listOfIdInitial.get(i));
                }
            }

            adapter = new ListAdapter(getActivity(),
                    R.layout.list_layout, R.id.textViewDay,
                    listItems, listOfIdFiltered);
            listV.setAdapter(adapter);
        } else {
            // With a non-empty query only the titles whose start matches it, ignoring case,
            // remain, still in database order.
            listItems.clear();
            listOfIdFiltered.clear();
            for (int i = 0; i<listToReturn.size(); i++) {
                //<<<<<<<<<<<<<<<<<<<<<<< Check metching string
                if (listToReturn.get(i).toString().regionMatches(true, 0, newText, 0, newText.toString().length())) {
                    listItems.add(listToReturn.get(i));
                    listOfIdFiltered.add(listOfIdInitial.get(i));
                }
            }

            adapter = new ListAdapter(getActivity(),
                    R.layout.list_layout, R.id.textViewDay,
                    listItems, listOfIdFiltered);
            listV.setAdapter(adapter);
        }

        // Returning false also lets the SearchView run its default behaviour.
        return false;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Empties the parallel lists and loads every chorus title and id from the database into them.
     * It returns listToReturn itself, not a copy. An empty main table shows a dialog and returns
     * the list empty.
     */
    private ArrayList<String> createList() {
        String[] list;
        Loadshetting_List row;
        bhajan_list.clear();
        listToReturn.clear();
        listOfIdInitial.clear();
        listOfIdFiltered.clear();
        connectonDetector = new ConnectonDetector(getActivity());
        database_christia_bhajan = new DB_Christria_Bhajans(getActivity());

        // Opened before the emptiness check and closed in both branches below.
        database_christia_bhajan.open();
        boolean table_is_empty = database_christia_bhajan.isTableMAINEmpty();


        if (table_is_empty) {
            // With no rows the three lists stay empty, so the list shows nothing until the table
            // is filled and the view is built again.
            String title = "No songs found. Please use update feature from menu to load song from our server.";

            Default_DIalog.showDefaultDialog(getActivity(),
                    R.string.info, title
            );
            database_christia_bhajan.close();
        } else {
            bhajans_lists.clear();
            database_christia_bhajan.open();
            // Rows are read by number from 1 to count inclusive, so a count of 3 reads rows 1, 2
            // and 3.
            int count = database_christia_bhajan.returnTotalNoofChoros();

            for (int i = 1; i <= count; i++) {
                list = database_christia_bhajan.return_CHOROSs(i);

                    // The row is built and given its number but never stored.
                    row = new Loadshetting_List();
                    row.time = " " + i;


                    // In the returned array, index 2 is the title and index 1 the id. Both lists
                    // grow together so that title k and id k stay paired.
                    listToReturn.add(list[2]);
                    listOfIdInitial.add(list[1]);
                    listOfIdFiltered.add(list[1]);
            }
            // Closed before returning; search later runs only over the in-memory lists.
            database_christia_bhajan.close();
        }
        return listToReturn;
    }

    /**
     * Runs after onActivityCreated, so mInterstitialAd exists here; loading again fetches a new ad
     * once a shown one has been used.
     */
    public void onResume(){
        super.onResume();
        mInterstitialAd.loadAd(adRequestInter);
    }

}
