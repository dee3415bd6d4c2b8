/*
 * Shows one song's lyrics as list rows, looked up by song number and category (1, 2 or 3) in a
 * local database, and lets the user move to the next or previous number with arrow buttons or
 * horizontal swipes, or jump with a go-to dialog. bhajanNo and catrgoryId hold the current
 * position, and every navigation path rebuilds the list through createListGoto, which also stores
 * the new position. The update menu item downloads all songs as JSON on a background task into a
 * main table, and fillAllTable then splits that table into the three category tables that
 * createListGoto reads. A promotional banner or text message from Splash_Screen is shown until its
 * cross is tapped.
 */
package com.solrovan.christiabhajan;

import adapter.ListAdapterDetails;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import database.DB_Christria_Bhajans;

import dialog.Default_DIalog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import model.Bhajans_List;
import model.CheckValues;
import model.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainLyricsDetailActivity extends AppCompatActivity {
	/**
	 * Current song number. callPrevious never lowers it below 1, but the go-to dialog can set any
	 * int, including 0 or a negative number.
	 */
	int bhajanNo = 1;
	String catName;
	ListView listV;
	ArrayList<String> listItems;
	ListAdapterDetails adapter;
	DB_Christria_Bhajans dataBaseChristiaBhajans;
	Toolbar toolbar;
	TextView tvTitle;
	/**
	 * Current category, 1, 2 or 3, which chooses the table createListGoto reads; any other value
	 * finds no song.
	 */
	int catrgoryId;
	ProgressDialog mProgressDlg;
	ImageView previous, next;
	Context context = this;
	ConnectonDetector connectonDetector = new ConnectonDetector(this);
	DB_Christria_Bhajans database_christia_bhajan = new DB_Christria_Bhajans(
			this);
	TextView categoryName;
	/**
	 * x-coordinates of the last touch-down and touch-up, which onTouchEvent compares to detect a
	 * swipe.
	 */
	private float x1, x2;
	/**
	 * Minimum horizontal travel, in pixels, for a touch to count as a swipe.
	 */
	static final int MIN_DISTANCE = 150;
	RelativeLayout relativeLayoutMessage;
	ImageView bannerImage;
	TextView crossIcon;
	TextView tvMessage;

	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhajan_details);

		crossIcon = (TextView) findViewById(R.id.imageViewCross);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		crossIcon.setVisibility(View.GONE);

		bannerImage = (ImageView) findViewById(R.id.imageViewPromotionalMessage);

		// An ad is requested only when online; otherwise its view is set to GONE so it takes no
		// space.
		boolean isConnected = connectonDetector.isConnectedToInternet();
		if (isConnected) {
			mAdView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} else {
			mAdView.setVisibility(View.GONE);
		}

		CheckValues.isBackPressed = false;

		final SharedPreferences wmbPreference = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Keep-screen-on defaults to true when it has never been set; Setting_Activity writes the
		// same key.
		final boolean[] setScreenOn = { wmbPreference.getBoolean(
				"SET_SCREEN_ON", true) };
		if (setScreenOn[0]) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		tvTitle = (TextView) findViewById(R.id.textViewTitle);
		previous = (ImageView) findViewById(R.id.imageViewPrevious);
		previous.setVisibility(View.VISIBLE);
		next = (ImageView) findViewById(R.id.imageViewNext);
		categoryName = (TextView) findViewById(R.id.textViewCategory);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		relativeLayoutMessage = (RelativeLayout) findViewById(R.id.message);

		tvMessage = (TextView) findViewById(R.id.textViewPromotionalMessage);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Splash_Screen.isNoticeCancled is static, so once the cross is tapped the notice stays
		// hidden on every later opening of this screen while the process lives.
		if (!Splash_Screen.isNoticeCancled) {
			showMessage(context);
		} else {
			relativeLayoutMessage.setVisibility(View.GONE);
		}

		Intent myIntent = getIntent();
		final String id = myIntent.getStringExtra("bhajanNo");
		catName = myIntent.getStringExtra("category");
		// Both extras arrive as strings of digits, and a missing one falls back to 1. Text that is
		// not a number would make parseInt throw.
		if (id == null) {
			bhajanNo = 1;
		} else
			bhajanNo = Integer.parseInt(id);

		if (catName == null) {
			catrgoryId = 1;
		} else
			catrgoryId = Integer.parseInt(catName);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// ListviewCreation

		listItems = createListGoto(bhajanNo, catrgoryId);
		listV = (ListView) findViewById(R.id.listv);
		adapter = new ListAdapterDetails(this, R.layout.list_layout_detail,
				R.id.textViewDay, listItems);
		listV.setAdapter(adapter);

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callNext();

			}

		});
		previous.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callPrevious();

			}
		});
		crossIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Splash_Screen.isNoticeCancled = true;
				relativeLayoutMessage.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * A banner image takes precedence over the text message. With a banner URL the image is loaded
	 * and the cross stays hidden; with only text, the cross is shown so the message can be
	 * dismissed; with neither, the whole area is hidden.
	 */
	public void showMessage(Context con) {

		if (Splash_Screen.banner != null && !Splash_Screen.banner.equals("")) {
			crossIcon.setVisibility(View.GONE);
			Picasso.with(con).load(Splash_Screen.banner).fit().into(bannerImage);
		} else if (Splash_Screen.message != null && !Splash_Screen.message.equals("")) {
			tvMessage.setText(Splash_Screen.message);
			crossIcon.setVisibility(View.VISIBLE);
		} else {
			relativeLayoutMessage.setVisibility(View.GONE);
		}

	}

	/**
	 * Loads a song and also makes it current, because it stores id and catId in bhajanNo and
	 * catrgoryId. The database returns a five-slot row whose slots 2, 3 and 4 hold the title,
	 * lyrics and category, the order NewsService inserts them in. A category outside 1 to 3 leaves
	 * the array of nulls, so the song is reported unavailable.
	 */
	public ArrayList<String> createListGoto(int id, int catId) {
		ArrayList<String> listToReturn;
		listToReturn = new ArrayList<String>();
		dataBaseChristiaBhajans = new DB_Christria_Bhajans(this);
		dataBaseChristiaBhajans.open();
		bhajanNo = id;
		catrgoryId = catId;
		String[] list = new String[5];
		switch (catrgoryId) {
		case 1:
			list = dataBaseChristiaBhajans.return_Bhajans(id);
			break;
		case 2:
			list = dataBaseChristiaBhajans.return_CHOROSs(id);
			break;
		case 3:
			list = dataBaseChristiaBhajans.return_BAL_CHOROUSs(id);
			break;
		}
		dataBaseChristiaBhajans.close();

		// A null lyrics slot means there is no such song, for example a number past the last one
		// after callNext.
		if (list[3] == null) {
			listToReturn.add("The song you entered is unavailable.");
			categoryName.setText("Song Unavailable");
			tvTitle.setText("");
		} else {
			// Lyrics are split on \r\n and the piece before the first separator is skipped,
			// because NewsService turns each <p> into \r\n. Example: \r\nLine A\r\nLine B splits
			// into an empty piece, Line A and Line B, so two rows are added.
			String[] textStr = list[3].split("\r\n");
			int noOfLines = countLines(list[3]);

			for (int i = 1; i < noOfLines; i++) {

				listToReturn.add(textStr[i]);
			}
			tvTitle.setText(list[2]);
			// Bal Chorus is shown with a different spelling; other categories show their stored
			// name followed by the song number.
			if (list[4].equals("Bal Chorus")) {
				categoryName.setText("Baal Chorus  " + bhajanNo);
			} else {
				categoryName.setText(list[4] + "  " + bhajanNo);
			}
		}

		return listToReturn;
	}

	/**
	 * Uses the same split as createListGoto, so the result equals textStr.length; String.split
	 * drops trailing empty pieces.
	 */
	private static int countLines(String str) {
		String[] lines = str.split("\r\n");
		return lines.length;
	}

	/**
	 * At song 1 the number stays 1, the previous arrow is hidden and the same song is reloaded.
	 */
	public void callPrevious() {

		if (bhajanNo > 1) {
			previous.setVisibility(View.VISIBLE);
			bhajanNo--;
		} else {

			bhajanNo = 1;
			previous.setVisibility(View.GONE);
		}

		listItems = createListGoto(bhajanNo, catrgoryId);
		adapter = new ListAdapterDetails(context, R.layout.list_layout_detail,
				R.id.textViewDay, listItems);
		listV.setAdapter(adapter);
	}

	/**
	 * No upper bound is checked, so past the last song createListGoto shows the unavailable
	 * message. The previous arrow is shown again because callPrevious may have hidden it at song
	 * 1.
	 */
	public void callNext() {

		previous.setVisibility(View.VISIBLE);

		bhajanNo++;


		listItems = createListGoto(bhajanNo, catrgoryId);
		adapter = new ListAdapterDetails(context, R.layout.list_layout_detail,
				R.id.textViewDay, listItems);
		listV.setAdapter(adapter);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch is passed to the views first. The base calls onTouchEvent itself when no view
		// takes the touch; a touch that a view takes is passed on here, so swipes over the list still
		// change songs. The return value comes from onTouchEvent, not from the views.
		return super.dispatchTouchEvent(ev) && onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A swipe is measured from ACTION_DOWN to ACTION_UP; the moves in between are ignored.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x1 = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			x2 = event.getX();
			float deltaX = x2 - x1;

			// Example: down at x 100 and up at 300 gives deltaX 200, which is over 150, and a
			// rightward swipe goes to the previous song. Down at 300 and up at 200 gives 100,
			// which is too short, so nothing changes.
			if (Math.abs(deltaX) > MIN_DISTANCE) {
				if (x2 > x1) {

					callPrevious();

				} else {
					callNext();
				}

			}
			break;
		}

		return super.onTouchEvent(event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_detail_page, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (item.getItemId()) {

		case R.id.action_about_Us:

			Default_DIalog.showDefaultDialog(context, R.string.about_us,
					Constants.ABOUT_US);

			return true;
		case R.id.action_disclaimers:

			Default_DIalog.showDefaultDialog(context, R.string.disclaimers,
					Constants.DISCLAIMER);

			return true;
		case R.id.action_goto:
			gotoDialog();
			return true;
		case R.id.action_share_app:
			final String msg = " “★ Nepali Khristiya Bhajan ★” ";
			final String link = "Get Nepali Khristiya Bhajan app at http://songs.example";

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, msg);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, link);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			return true;
		case R.id.action_settings:
			Intent intent = new Intent(MainLyricsDetailActivity.this,
					Setting_Activity.class);
			startActivity(intent);
			// This screen is finished, so it is not left on the back stack behind the settings
			// screen.
			finish();
			return true;
		case R.id.action_update:
			// The progress dialog is dismissed in onPostExecute, which also starts the table
			// refill.
			mProgressDlg = ProgressDialog.show(context, null, "Downloading songs...");
			new NewsService().execute();
			return true;

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen, and MainActivity is then started as a new screen.
		super.onBackPressed();
		Intent intentFromDetail = new Intent(this, MainActivity.class);

		startActivity(intentFromDetail);

		return;
	}

	/**
	 * Lets the user pick a category and type a song number. OK loads that song and makes the pair
	 * current, so next and previous then continue from it in the new category.
	 */
	public void gotoDialog() {

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		final Dialog dialog = new Dialog(context);

		dialog.setContentView(R.layout.dialog_goto);

		final EditText editText = (EditText) dialog
				.findViewById(R.id.editTextGoto);
		Spinner category = (Spinner) dialog.findViewById(R.id.spinnerGoto);

		ArrayAdapter<String> categoryAdaprer = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, Constants.CATEGORY_TYPE);
		categoryAdaprer
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		category.setAdapter(categoryAdaprer);

		Button button = (Button) dialog.findViewById(R.id.button_OKGoto);

		dialog.setTitle("Go To");
		// One-element arrays let the spinner listener write a value that the OK handler reads.
		// catDigit starts at 1 to match the first spinner position.
		final int[] catDigit = { 1 };

		dialog.show();
		// The dialog is six sevenths of the screen width. For example, a width of 1080 pixels
		// gives 6480 / 7 = 925 after integer division.
		int dialogWidth = 6 * width / 7;

		dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		final String[] catN = new String[1];
		category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					// The chosen category is kept here until OK is pressed. Position 0, 1 or 2 maps
					// to category 1, 2 or 3.
					catDigit[0] = 1;
					catN[0] = "1";
					break;
				case 1:
					catDigit[0] = 2;
					catN[0] = "2";
					break;
				case 2:
					catDigit[0] = 3;
					catN[0] = "3";
					break;

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String number = editText.getText().toString();
				// Empty input closes the dialog with a toast and leaves the current song
				// unchanged.
				if (number != null && !number.equals("")) {
					try {
						bhajanNo = Integer.parseInt(number);
					} catch (NumberFormatException e) {
						// No song has a number too large for an int, so none is found.
						bhajanNo = 0;
					}
					listItems = createListGoto(bhajanNo, catDigit[0]);
					adapter = new ListAdapterDetails(context,
							R.layout.list_layout_detail, R.id.textViewDay,
							listItems);
					listV.setAdapter(adapter);
					dialog.dismiss();
				} else {
					Toast.makeText(getApplicationContext(),
							"No song number entered.", Toast.LENGTH_SHORT)
							.show();
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * Downloads every song on a worker thread and stores each one in the main table. Its result is
	 * the raw response text, or null on any failure, and onPostExecute uses that to choose between
	 * refilling the category tables and reporting an error.
	 */
	public class NewsService extends AsyncTask<String, Void, String> {
		JSONArray data = null;

		protected String getASCIIContentFromEntity(HttpURLConnection entity)
				throws IllegalStateException, IOException {
			InputStream in = (InputStream) entity.getContent();

			StringBuffer out = new StringBuffer();
			int n = 1;
			while (n > 0) {
				byte[] b = new byte[4096];
				n = in.read(b);

				if (n > 0)
					out.append(new String(b, 0, n));
			}

			return out.toString();

		}

		@Override
		protected String doInBackground(String... params) {
			ArrayList<Bhajans_List> list_BH = new ArrayList<Bhajans_List>();

			String urlquery = "http://songs.example/api/bhajan/all";
			String text = null;

			try {
				text = sendGet(urlquery);

				JSONObject jsonResponse = new JSONObject(text);
				// The response must be an object whose data array holds objects with id, no,
				// title, lyrics and category strings. A missing key throws, and the update is then
				// reported as failed.
				data = jsonResponse.getJSONArray("data");
				database_christia_bhajan.open();
				// alterTableMAIN runs before any insert, on the same open connection that is used
				// for every row.
				database_christia_bhajan.alterTableMAIN();

				for (int i = 0; i < data.length(); i++) {

					JSONObject c = data.getJSONObject(i);
					Bhajans_List b_list = new Bhajans_List();

					b_list.Id = c.getString("id");
					b_list.No = c.getString("no");
					b_list.title = c.getString("title");
					b_list.lyrics = c.getString("lyrics");
					b_list.category = c.getString("category");
					// Server HTML is turned into plain text. Paragraph starts become \r\n, which
					// createListGoto splits on; entities become plain characters; and <br />
					// becomes \n, which stays inside a single row.
					b_list.lyrics = b_list.lyrics.replaceAll("&nbsp;", " ");
					b_list.lyrics = b_list.lyrics.replaceAll("<p>", "\r\n");
					b_list.lyrics = b_list.lyrics.replaceAll("</p>", " ");
					b_list.lyrics = b_list.lyrics.replaceAll("&ndash;", "-");
					// Three different input forms are all replaced by the same character sequence.
					b_list.lyrics = b_list.lyrics.replaceAll("&yen;", "\u0930\u094d\u200d");
					b_list.lyrics = b_list.lyrics.replaceAll("\u00a5", "\u0930\u094d\u200d");
					b_list.lyrics = b_list.lyrics.replaceAll("&zwnj;", "\u0930\u094d\u200d");
					b_list.lyrics = b_list.lyrics.replaceAll("&rsquo;", "'");
					b_list.lyrics = b_list.lyrics.replaceAll("&lsquo;", "'");
					b_list.lyrics = b_list.lyrics.replaceAll("&ldquo;", "'");
					b_list.lyrics = b_list.lyrics.replaceAll("&rdquo;", "'");
					b_list.lyrics = b_list.lyrics.replaceAll("&mdash;", " - ");
					b_list.lyrics = b_list.lyrics.replaceAll("<br />", "\n");

					// The row order id, no, title, lyrics, category is the order in which
					// createListGoto and fillAllTable read the slots by index.
					String[] list = { b_list.Id, b_list.No, b_list.title,
							b_list.lyrics, b_list.category };
					database_christia_bhajan.insertIntoTableMain(list);

				}
				database_christia_bhajan.close();
			} catch (Exception e) {
				// If anything fails, null is returned, so onPostExecute keeps the category tables
				// and reports the failure.
				text = null;
			}

			return text;

		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDlg.dismiss();
			if (result != null) {
				fillAllTable();
				startActivity(new Intent(MainLyricsDetailActivity.this,
						MainActivity.class));
				Toast.makeText(getApplicationContext(),
						"Songs Updated Successfully ", Toast.LENGTH_SHORT)
						.show();

			} else {
				Default_DIalog.showDefaultDialog(context, R.string.info,
						"Unable to Update Table.Please Check the internet connection and try again later .");
			}
		}

		/**
		 * Reads the whole body as UTF-8 text line by line, ending each line with \n. An HTTP error
		 * status makes getInputStream throw, and doInBackground turns that into a failed update.
		 */
		private String sendGet(String Url) throws Exception {

			URL obj = new URL(Url);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();

			// optional default is GET
			con.setRequestMethod("GET");

			StringBuilder sb = new StringBuilder();
			String line;
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					con.getInputStream(), "UTF-8"));
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			return sb.toString();

		}
	}

	/**
	 * Copies main-table rows 1 through the main-table count into the three category tables,
	 * choosing the table from the category slot. Rows with any other category are not copied. The
	 * three alter calls run before the loop.
	 */
	public void fillAllTable() {
		// Replaces the download dialog field with a new progress dialog, which is shown and
		// dismissed within this call.
		mProgressDlg = new ProgressDialog(context);
		mProgressDlg.setMessage("Updating Tables");
		mProgressDlg.setIndeterminate(false);
		mProgressDlg.setCancelable(false);
		mProgressDlg.show();

		database_christia_bhajan.open();
		int countBhajan = database_christia_bhajan.returnTotalNoofMAIN();
		database_christia_bhajan.alterTableBAL_CHOROUS();
		database_christia_bhajan.alterTableCHOROS();
		database_christia_bhajan.alterTableBhajan();

		for (int i = 1; i <= countBhajan; i++) {

			String[] list = database_christia_bhajan.return_MAIN(i);
			if (list[4].equals("Bhajan")) {
				database_christia_bhajan.insertIntoTableBhajan(list);
			} else if (list[4].equals("Chorus")) {
				database_christia_bhajan.insertIntoTableCHOROS(list);

			} else if (list[4].equals("Bal Chorus")) {
				database_christia_bhajan.insertIntoTableBAL_CHOROUS(list);
			}
		}
		database_christia_bhajan.close();
		mProgressDlg.dismiss();
	}

}
