/*
 * Shows a splash layout, starts a background fetch of a promotional message and banner into static
 * fields, then picks a startup path from the FIRSTRUN preference. On first run it shows a blocking
 * progress dialog and runs NewsService, which parses the bundled song JSON asset into the main
 * table off the UI thread. Its onPostExecute then splits those rows by category into three tables
 * on the UI thread and clears the flag. On later runs a thread waits three seconds before opening
 * MainActivity. onPause finishes the activity, so the splash is gone once anything covers it.
 */
package com.solrovan.christiabhajan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import database.DB_Christria_Bhajans;

import dialog.Default_DIalog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import model.Bhajans_List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Splash_Screen extends AppCompatActivity {

	/**
	 * Building the helper here only stores the context; no database is opened until open() is
	 * called on it.
	 */
	DB_Christria_Bhajans database_christia_bhajan = new DB_Christria_Bhajans(this);
	ProgressDialog mProgressDlg;
	Context context = this;
	ConnectonDetector connectonDetector;
	public static boolean isNoticeCancled = false;
	public static int AD_COUNT = 0;
	/**
	 * message and banner are written from MessageService's background thread and stay null until a
	 * fetch parses both keys.
	 */
	public static String message;
	public static String banner;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Started before the first-run branch, so the fetch runs alongside either startup path and
		// does not delay it.
		MessageService messageService = new MessageService();
		messageService.execute();
		connectonDetector = new ConnectonDetector(this);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to true, so a fresh install with no stored key takes the loading path; only
		// fillAllTable writes false, and only when the main table has rows, so a failed load is
		// retried on the next launch.
		final boolean isFirstRun = settings.getBoolean("FIRSTRUN", true);
		if (isFirstRun) {
			// Not cancelable, so the user waits until fillAllTable dismisses it.
			mProgressDlg= new ProgressDialog(context);
			mProgressDlg.setMessage("Loading... Please wait.");
			mProgressDlg.setIndeterminate(false);
			mProgressDlg.setCancelable(false);
			mProgressDlg.show();
			NewsService newsService = new NewsService();
			newsService.execute();
		}//end first run
		else {
			Thread timerThread = new Thread() {
				public void run() {
					try {
						sleep(3000);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// In finally, so MainActivity still starts if the sleep is interrupted.
						startActivity(new Intent(Splash_Screen.this, MainActivity.class));
					}
				}
			};
			timerThread.start();
		}
	}

	protected void onPause() {
		super.onPause();
		finish();
	}
	public class NewsService extends AsyncTask<String, Void, String> {
		JSONArray data = null;
		protected String getASCIIContentFromEntity(HttpURLConnection entity)
					throws IllegalStateException, IOException {
				InputStream in = (InputStream) entity.getContent();
				StringBuffer out = new StringBuffer();
				int n = 1;
				// n starts at 1 only so the loop body runs once; reading stops when read returns
				// -1 or 0.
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
				String json;
				try {
					// read the bundled song list from the assets
					json=getJSonData("bhajans.json");
					JSONObject jsonObject = new JSONObject(json);
					data = jsonObject.getJSONArray("data");

					// alterTableMAIN drops and recreates the main table, so each load replaces the
					// whole contents. A missing key in any item throws, which ends the loop and
					// leaves only the rows inserted so far.
					database_christia_bhajan.open();
					database_christia_bhajan.alterTableMAIN();
					for (int j = 0; j < data.length(); j++) {
						JSONObject b = data.getJSONObject(j);

						// Storing each json item in variable
						Bhajans_List b_list = new Bhajans_List();
						b_list.Id = b.getString("id");
						b_list.No = b.getString("no");
						b_list.title = b.getString("title");
						b_list.lyrics = b.getString("lyrics");
						b_list.category = b.getString("category");
						// Markup is turned into plain text one pattern at a time; for example
						// "<p>Amen</p>" becomes "\r\nAmen " after the paragraph-tag steps.
						b_list.lyrics = b_list.lyrics.replaceAll("&nbsp;", " ");
						b_list.lyrics = b_list.lyrics.replaceAll("<p>", "\r\n");
						b_list.lyrics = b_list.lyrics.replaceAll("</p>", " ");
						b_list.lyrics = b_list.lyrics.replaceAll("&ndash;", "-");
						// &yen;, the raw yen character and &zwnj; all map to the same replacement
						// sequence.
						b_list.lyrics = b_list.lyrics.replaceAll("&yen;", "\u0930\u094d\u200d");
						b_list.lyrics = b_list.lyrics.replaceAll("\u00a5", "\u0930\u094d\u200d");
						b_list.lyrics = b_list.lyrics.replaceAll("&zwnj;", "\u0930\u094d\u200d");
						b_list.lyrics = b_list.lyrics.replaceAll("&rsquo;", "'");
						b_list.lyrics = b_list.lyrics.replaceAll("&lsquo;", "'");
						b_list.lyrics = b_list.lyrics.replaceAll("&ldquo;", "'");
						b_list.lyrics = b_list.lyrics.replaceAll("&rdquo;", "'");
						b_list.lyrics = b_list.lyrics.replaceAll("&mdash;", " - ");
						b_list.lyrics = b_list.lyrics.replaceAll("<br />", "\n");

						// Order must be id, no, title, lyrics, category, the positions
						// insertIntoTableMain reads.
						String[] list = new String[5];
						list[0] = b_list.Id;
						list[1] = b_list.No;
						list[2] = b_list.title;
						list[3] = b_list.lyrics;
						list[4] = b_list.category;


						database_christia_bhajan.insertIntoTableMain(list);
					}
					database_christia_bhajan.close();
				}

				catch (Exception e) {
					// A failure returns the exception's description, which is never null, so
					// onPostExecute still calls fillAllTable. The empty-table check there decides
					// the outcome.
					return e.toString();
				}
				return json;
			}

			@Override
			protected void onPostExecute(String result) {
					if(result!=null)
					{
						fillAllTable();
						// MainActivity and the success toast follow even when fillAllTable has
						// just shown the failure dialog.
						startActivity(new Intent(Splash_Screen.this, MainActivity.class));
						Toast.makeText(getApplicationContext(),"Songs Updated Successfully ", Toast.LENGTH_SHORT).show();
				}
			}
		
		private String sendGet(String Url) throws Exception {

			URL obj = null;
			obj = new URL(Url);
		
			HttpURLConnection con = null;
			con = (HttpURLConnection) obj.openConnection();
		
			// optional default is GET
			con.setRequestMethod("GET");

		StringBuilder sb = new StringBuilder();
			BufferedReader in = new BufferedReader(
			        new InputStreamReader(con.getInputStream(), "UTF-8"));
			String inputLine;

			while ((inputLine = in.readLine()) != null) {
			sb.append(inputLine).append("\n");
			}

			return sb.toString();
		}

			/**
			 * Reads the whole asset with one read sized by available(); on IOException it prints
			 * the trace and returns null.
			 */
			private String getJSonData(String jsonFileName) {
				String json = null;
				try {
					InputStream inputStream = getResources().getAssets().open(jsonFileName);
					int size = inputStream.available();
					byte[] buffer = new byte[size];
					inputStream.read(buffer);
					inputStream.close();
					json = new String(buffer, "UTF-8");
				} catch (IOException e) {
					e.printStackTrace();
				}

				return json;
			}

	
		/**
		 * Copies each main-table row by its autoincrement key from 1 to the row count, relying on
		 * the drop and recreate in doInBackground to make the keys run 1..count; with 3 rows it
		 * reads keys 1, 2 and 3. Rows whose category is not exactly "Bhajan", "Chorus" or "Bal
		 * Chorus" are copied nowhere.
		 */
		public void fillAllTable(){
			database_christia_bhajan.open();
			boolean isTableMAINEmpty=database_christia_bhajan.isTableMAINEmpty();
			if(isTableMAINEmpty)
				Default_DIalog.showDefaultDialog(context, R.string.info,"Unable to Update Table.Please Check the internet connection and try again later .");
			else
			{
				int total_rowsMAIN=database_christia_bhajan.returnTotalNoofMAIN();
				// The three category tables are emptied first, so repeated runs do not duplicate
				// rows.
				database_christia_bhajan.alterTableBAL_CHOROUS();
				database_christia_bhajan.alterTableCHOROS();
				database_christia_bhajan.alterTableBhajan();
				for(int i=1;i<=total_rowsMAIN;i++)
				{
				String[] MAIN =database_christia_bhajan.return_MAIN(i);
				if(MAIN[4].equals("Bhajan"))
				{
					database_christia_bhajan.insertIntoTableBhajan(MAIN);
				}
				else if(MAIN[4].equals("Chorus"))
				{
					database_christia_bhajan.insertIntoTableCHOROS(MAIN);
				}
				else if(MAIN[4].equals("Bal Chorus"))
				{
					database_christia_bhajan.insertIntoTableBAL_CHOROUS (MAIN);
				}
				}
				
				SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(Splash_Screen.this);
				SharedPreferences.Editor editor = wmbPreference.edit();
				editor.putBoolean("FIRSTRUN", false);
				editor.commit();
			}
			database_christia_bhajan.close();
			// Dismissed on both branches, so the failure dialog is not hidden behind the progress
			// dialog.
			mProgressDlg.dismiss();
		}
		  
		
	
	}
	public class MessageService extends AsyncTask<String, Void, String> {
		JSONArray data = null;

		@Override
		protected String doInBackground(String... params) {
			String json;
			try {
				json=sendGet("http://api.songbook.example/api/promo/bhajan");
				JSONObject jsonObject = new JSONObject(json);
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				message = datajsonObject.getString("message");
				banner = datajsonObject.getString("banner");
			}

			catch (Exception e) {
				return e.getLocalizedMessage();
			}
			return json;
		}

		@Override
		protected void onPostExecute(String result) {

		}

		private String sendGet(String Url) throws Exception {
			URL obj = null;
			obj = new URL(Url);

			HttpURLConnection con = null;
			con = (HttpURLConnection) obj.openConnection();

			// optional default is GET
			con.setRequestMethod("GET");

			StringBuilder sb = new StringBuilder();
			BufferedReader in = new BufferedReader(
					new InputStreamReader(con.getInputStream(), "UTF-8"));
			String inputLine;

			while ((inputLine = in.readLine()) != null) {
				sb.append(inputLine).append("\n");
			}

			return sb.toString();
		}
	}
	}
