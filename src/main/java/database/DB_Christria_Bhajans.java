/*
 * Keeps the song data in one SQLite database with four tables of identical shape: an autoincrement
 * integer key plus not-null text columns for id, number, title, lyrics and category. The main
 * table holds every loaded song and the other three hold copies grouped by category. Every query
 * and insert goes through the db field, so callers must call open() first and close() when done.
 * Each table has the same set of operations: insert from a five-element array, an emptiness check,
 * a lookup by key, a row count and a drop-and-recreate that clears it.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * One helper instance is held per caller; its db field is replaced on each open().
 */
public class DB_Christria_Bhajans extends SQLiteOpenHelper{

	// Table Main Column Name
	private static final String MAIN_ID = "_main_id";
	private static final String MAIN_NO = "_main_no";
	private static final String MAIN_TITLE = "_main_title";
	private static final String MAIN_LYRICS = "_main_lyrics";
	private static final String MAIN_CATEGORY = "_main_category";
	// Table Bhajan Column Name
	private static final String BHAJAN_ID = "_bhajan_id";
	private static final String BHAJAN_NO = "_bhajan_no";
	private static final String BHAJAN_TITLE = "_bhajan_title";
	private static final String BHAJAN_LYRICS = "_bhajan_lyrics";
	private static final String BHAJAN_CATEGORY = "_bhajan_category";
	
	// Table BAL CHOROUS Column Name
	private static final String BAL_CHOROUS_ID = "_BAL_CHOROUS_id";
	private static final String BAL_CHOROUS_NO = "_BAL_CHOROUS_no";
	private static final String BAL_CHOROUS_TITLE = "_BAL_CHOROUS_title";
	private static final String BAL_CHOROUS_LYRICS = "_BAL_CHOROUS_lyrics";
	private static final String BAL_CHOROUS_CATEGORY = "_BAL_CHOROUS_category";
	// Table Chorus Column Name
	private static final String CHOROS_ID = "_CHOROS_id";
	private static final String CHOROS_NO = "_CHOROS_no";
	private static final String CHOROS_TITLE = "_CHOROS_title";
	private static final String CHOROS_LYRICS = "_CHOROS_lyrics";
	private static final String CHOROS_CATEGORY = "_CHOROS_category";
	// Table Main Name 
	private static final String TABLE_MAIN = "_main_table";
    // Table Bhajan  Name
	private static final String TABLE_BHAJAN ="_bhajan_table";
	//Table BAL CHOROUS 
	private static final String TABLE_BAL_CHOROUS ="_BAL_CHOROUS_table";
	// Table Chorus Name
	private static final String TABLE_CHOROS ="_chorus_table";
	// table index 
	private static final String ID_MAIN = "_idMain";
	private static final String ID_BHAJAN = "_idBhajans";
	private static final String ID_BAL_CHOROUS = "_idBAL_CHOROUSs";
	private static final String ID_CHOROS = "_idCHOROSs";
	// Database Name 
	private static final String db_name = "_db_Bhajans.db" ;
	/**
	 * Raising this number makes onUpgrade drop all four tables, losing every stored song until the
	 * next load.
	 */
	private static final int db_version = 1 ; 
	
	// Drop table
	static final String DROP_TABLE_MAIN = "DROP TABLE IF EXISTS "+TABLE_MAIN+";";
    // drop table BHajan 
	static final String DROP_TABLE_BHAJAN = "DROP TABLE IF EXISTS "+TABLE_BHAJAN+";"; 
	// drop table BAl choroues
	static final String DROP_TABLE_BAL_CHOROUS = "DROP TABLE IF EXISTS "+TABLE_BAL_CHOROUS+";"; 
	// drop table chorus 
	static final String DROP_TABLE_CHOROS = "DROP TABLE IF EXISTS "+TABLE_CHOROS+";"; 
	
	// create table string
	static String CREATE_TABLE_MAIN = "Create table if not exists "+TABLE_MAIN+ "("
			+ ID_MAIN + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
			+ MAIN_ID + " Text not null ,"
			+ MAIN_NO + " Text not null ,"
			+ MAIN_TITLE + " Text not null ,"
			+ MAIN_LYRICS + " Text not null,"
			+ MAIN_CATEGORY + " Text not null )" ;
	
	static String CREATE_TABLE_BHAJAN = "Create table if not exists "+TABLE_BHAJAN+ "("
			+ ID_BHAJAN + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
			+ BHAJAN_ID + " Text not null ,"
			+ BHAJAN_NO + " Text not null ,"
			+ BHAJAN_TITLE + " Text not null ,"
			+ BHAJAN_LYRICS + " Text not null,"
			+ BHAJAN_CATEGORY + " Text not null )" ;
	
	static String CREATE_TABLE_BAL_CHOROS = "Create table if not exists "+TABLE_BAL_CHOROUS+ "("
			+ ID_BAL_CHOROUS + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
			+ BAL_CHOROUS_ID + " Text not null ,"
			+ BAL_CHOROUS_NO + " Text not null ,"
			+ BAL_CHOROUS_TITLE + " Text not null ,"
			+ BAL_CHOROUS_LYRICS + " Text not null,"
			+ BAL_CHOROUS_CATEGORY + " Text not null )" ;
	
	static String CREATE_TABLE_CHOROS = "Create table if not exists "+TABLE_CHOROS+ "("
			+ ID_CHOROS + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
			+ CHOROS_ID + " Text not null ,"
			+ CHOROS_NO + " Text not null ,"
			+ CHOROS_TITLE + " Text not null ,"
			+ CHOROS_LYRICS + " Text not null,"
			+ CHOROS_CATEGORY + " Text not null )" ;
	
	long id ;
	/**
	 * Null until open() assigns the writable database.
	 */
	SQLiteDatabase db = null;
	
	/**
	 * Key first, then the five text columns; the lookup methods read cursor indexes 1 to 5 and so
	 * skip the key.
	 */
	String[] COLS_MAIN=new String[]{
			ID_MAIN,
			MAIN_ID,
			MAIN_NO,
			MAIN_TITLE,
			MAIN_LYRICS,
			MAIN_CATEGORY
	};
	String[] COLS_BHAJANS=new String[]{
			ID_BHAJAN,
			BHAJAN_ID,
			BHAJAN_NO,
			BHAJAN_TITLE,
			BHAJAN_LYRICS,	
			BHAJAN_CATEGORY
	};
	String[] COLS_BAL_CHOROS=new String[]{
			ID_BAL_CHOROUS,
			BAL_CHOROUS_ID,
			BAL_CHOROUS_NO,
			BAL_CHOROUS_TITLE,
			BAL_CHOROUS_LYRICS,	
			BAL_CHOROUS_CATEGORY
	};
	String[] COLS_CHOROS=new String[]{
			ID_CHOROS,
			CHOROS_ID,
			CHOROS_NO,
			CHOROS_TITLE,
			CHOROS_LYRICS,
			CHOROS_CATEGORY
	};
	 Context con;
	 
	public  DB_Christria_Bhajans(Context context) {
		super(context, db_name, null, db_version);
		con = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_MAIN);
		db.execSQL(CREATE_TABLE_BHAJAN);
		db.execSQL(CREATE_TABLE_BAL_CHOROS);
		db.execSQL(CREATE_TABLE_CHOROS);
	}

	@Override 
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
		// Drops all four tables and rebuilds them empty.
		db.execSQL(DROP_TABLE_MAIN);
		db.execSQL(DROP_TABLE_BHAJAN);
		db.execSQL(DROP_TABLE_BAL_CHOROUS);
		db.execSQL(DROP_TABLE_CHOROS);
		onCreate(db);
	}
	
	  public void open() throws SQLException 
	  { 
		   // The first call on a device creates the file and runs onCreate.
		   db = this.getWritableDatabase(); 
	  } 
	              
	  @Override
	  public void close() 
	  { 
		   // Closes only the handle set by open(), so open() must have run first or db is null.
		   db.close(); 
	  } 

		//table Main
		public long insertIntoTableMain(String[] list){ 
		   ContentValues content= new ContentValues(); 
		   content.put(MAIN_ID, list[0]);
		   content.put(MAIN_NO, list[1]);
		   content.put(MAIN_TITLE, list[2]);
		   content.put(MAIN_LYRICS, list[3]);
		   content.put(MAIN_CATEGORY, list[4]);
		   
		   long id =db.insert(TABLE_MAIN, null, content); 
		   return id; 
		}
		
		 /**
		  * Only checks whether any row exists.
		  */
		 public boolean isTableMAINEmpty(){
			  boolean isEmpty=true;
		   Cursor cursor=db.query(TABLE_MAIN, COLS_MAIN, null, null, null, null, null);
		   // moveToFirst is false for a cursor with no rows, leaving isEmpty true.
		   if(cursor!=null && cursor.moveToFirst())
		    isEmpty=false;
		   if(cursor!=null)
		    cursor.close();
		   
		   return isEmpty;
		  }
		 
		 /**
		  * Fills a five-element array with the text columns of the row whose key matches; with no
		  * match every element stays null, and the loop keeps the last row read.
		  */
		 public  String[] return_MAIN(int cid_main){
			 Cursor cursor = db.query(TABLE_MAIN,COLS_MAIN, ID_MAIN+"='"+cid_main+" ' ", null, null,null, null);
			 String name[] = new String[5];
			 try
			  {
			   while(cursor.moveToNext())
			   {
				   name[0]=cursor.getString(1);
				   name[1]=cursor.getString(2);
				   name[2]=cursor.getString(3);
				   name[3]=cursor.getString(4);
				   name[4]=cursor.getString(5);
				  }
			  }
			  finally
			  {
			   cursor.close();
			  }
			  return name;
			 }
		 
		 /**
		  * Returns the row count of the main table.
		  */
		 public int returnTotalNoofMAIN()
		 {
			   Cursor cursor=db.query(TABLE_MAIN, COLS_MAIN, null, null, null, null, null);
			   // getCount runs the full query over every column, lyrics included, just to count
			   // rows.
			   int count=cursor.getCount();
			   cursor.close();
			   return count;
		 }
		 
		 /**
		  * Dropping and recreating deletes every row; it logs at error level each time it runs.
		  */
		 public void alterTableMAIN() 
		 {
			 Log.e("Table altered","Altered");
			db.execSQL(DROP_TABLE_MAIN);
		    db.execSQL(CREATE_TABLE_MAIN); 
		 }
		//table Main
		
		
		//table BHajans
				public long insertIntoTableBhajan( String[] list){ 
				   ContentValues content= new ContentValues(); 
				   content.put(BHAJAN_ID, list[0]);
				   content.put(BHAJAN_NO, list[1]);
				   content.put(BHAJAN_TITLE, list[2]);
				   content.put(BHAJAN_LYRICS, list[3]);
				   content.put(BHAJAN_CATEGORY, list[4]);
				   
				   long id =db.insert(TABLE_BHAJAN, null, content); 
				   return id; 
				}
				
				 /**
				  * Same check as the main table, on the bhajan table.
				  */
				 public boolean isTableBhajanEmpty(){
					  boolean isEmpty=true;
				   Cursor cursor=db.query(TABLE_BHAJAN, COLS_BHAJANS, null, null, null, null, null);
				   if(cursor!=null && cursor.moveToFirst())
				    isEmpty=false;
				   if(cursor!=null)
				    cursor.close();
				   
				   return isEmpty;
				  }
				 
				 /**
				  * Looks up by the bhajan table's own key, not the main table's key or the JSON
				  * id.
				  */
				 public  String[] return_Bhajans(int cid_bhajan){
					 Cursor cursor = db.query(TABLE_BHAJAN,COLS_BHAJANS, ID_BHAJAN+"='"+cid_bhajan+" ' ", null, null,null, null);
					 String name[] = new String[5];
					 try
					  {
					   while(cursor.moveToNext())
					   {
						   name[0]=cursor.getString(1);
						   name[1]=cursor.getString(2);
						   name[2]=cursor.getString(3);
						   name[3]=cursor.getString(4);
						   name[4]=cursor.getString(5);
						  }
					  }
					  finally
					  {
					   cursor.close();
					  }
					  return name;
					 }
				 
				 /**
				  * Row count of the bhajan table.
				  */
				 public int returnTotalNoofData()
				 {
					   Cursor cursor=db.query(TABLE_BHAJAN, COLS_BHAJANS, null, null, null, null, null);
					   int count=cursor.getCount();
					   cursor.close();
					   return count;
				 }
				 
				 /**
				  * Clears the bhajan table; fillAllTable calls it before repopulating.
				  */
				 public void alterTableBhajan() 
				 {
					 Log.e("Table altered","Altered");
					db.execSQL(DROP_TABLE_BHAJAN);
				    db.execSQL(CREATE_TABLE_BHAJAN); 
				 }
				//table BHajans
		 
				//table BAl CHOROUS
				public long insertIntoTableBAL_CHOROUS(String[] list){ 
				   ContentValues content= new ContentValues(); 
				   content.put(BAL_CHOROUS_ID, list[0]);
				   content.put(BAL_CHOROUS_NO, list[1]);
				   content.put(BAL_CHOROUS_TITLE, list[2]);
				   content.put(BAL_CHOROUS_LYRICS, list[3]);
				   content.put(BAL_CHOROUS_CATEGORY, list[4]);
				   
				   long id =db.insert(TABLE_BAL_CHOROUS, null, content); 
				   return id; 
				}
				
				 public boolean isTableBAL_CHOROUSEmpty(){
					  boolean isEmpty=true;
				   Cursor cursor=db.query(TABLE_BAL_CHOROUS, COLS_BAL_CHOROS, null, null, null, null, null);
				   if(cursor!=null && cursor.moveToFirst())
				    isEmpty=false;
				   if(cursor!=null)
				    cursor.close();
				   
				   return isEmpty;
				  }
				 
				 
				 /**
				  * Looks up by the bal chorus table's own key.
				  */
				 public  String[] return_BAL_CHOROUSs(int cid_bal_chorous){
					 Cursor cursor = db.query(TABLE_BAL_CHOROUS,COLS_BAL_CHOROS, ID_BAL_CHOROUS+"='"+cid_bal_chorous+" ' ", null, null,null, null);
					 String name[] = new String[5];
					 try
					  {
					   while(cursor.moveToNext())
					   {
						   name[0]=cursor.getString(1);
						   name[1]=cursor.getString(2);
						   name[2]=cursor.getString(3);
						   name[3]=cursor.getString(4);
						   name[4]=cursor.getString(5);
						  }
					  }
					  finally
					  {
					   cursor.close();
					  }
					  return name;
					 }
				 
				 /**
				  * Same lookup as return_BAL_CHOROUSs but passes the key as a bound argument and
				  * takes it as a String.
				  */
				 public String[] return_BAL_CHOROUSs_Detail(String cid_bal_chorous){
					
					 Cursor cursor = db.query(TABLE_BAL_CHOROUS,COLS_BAL_CHOROS, ID_BAL_CHOROUS+"=?", new String[]{String.valueOf(cid_bal_chorous)}, null,null, null);
					 String name[] = new String[5];
					 try
					  {
					   while(cursor.moveToNext())
					   {
						   name[0]=cursor.getString(1);
						   name[1]=cursor.getString(2);
						   name[2]=cursor.getString(3);
						   name[3]=cursor.getString(4);
						   name[4]=cursor.getString(5);
						  }
					  }
					  finally
					  {
					   cursor.close();
					  }
					  return name;
					 }
				 
				 /**
				  * Row count of the bal chorus table.
				  */
				 public int returnTotalNoofDataBAL_CHOROS()
				 {
					   Cursor cursor=db.query(TABLE_BAL_CHOROUS, COLS_BAL_CHOROS, null, null, null, null, null);
					   int count=cursor.getCount();
					   cursor.close();
					   return count;
				 }
				 
				 /**
				  * Clears the bal chorus table before fillAllTable repopulates it.
				  */
				 public void alterTableBAL_CHOROUS() 
				 {
					 Log.e("Table altered","Altered");
					db.execSQL(DROP_TABLE_BAL_CHOROUS);
				    db.execSQL(CREATE_TABLE_BAL_CHOROS); 
				 }
				//table BAL CHOROUS
		
				//table CHOROS
				public long insertIntoTableCHOROS(String[] list){ 
				   ContentValues content= new ContentValues(); 
				   content.put(CHOROS_ID, list[0]);
				   content.put(CHOROS_NO, list[1]);
				   content.put(CHOROS_TITLE, list[2]);
				   content.put(CHOROS_LYRICS, list[3]);
				   content.put(CHOROS_CATEGORY, list[4]);
				   
				   long id =db.insert(TABLE_CHOROS, null, content); 
				   return id; 
				}
				
				 public boolean isTableCHOROSEmpty(){
					  boolean isEmpty=true;
				   Cursor cursor=db.query(TABLE_CHOROS, COLS_CHOROS, null, null, null, null, null);
				   if(cursor!=null && cursor.moveToFirst())
				    isEmpty=false;
				   if(cursor!=null)
				    cursor.close();
				   
				   return isEmpty;
				  }
				 
				 /**
				  * Looks up by the chorus table's own key.
				  */
				 public  String[] return_CHOROSs(int cid_chorus){
					 Cursor cursor = db.query(TABLE_CHOROS,COLS_CHOROS, ID_CHOROS+"='"+cid_chorus+" ' ", null, null,null, null);
					 String name[] = new String[5];
					 try
					  {
					   while(cursor.moveToNext())
					   {
						   name[0]=cursor.getString(1);
						   name[1]=cursor.getString(2);
						   name[2]=cursor.getString(3);
						   name[3]=cursor.getString(4);
						   name[4]=cursor.getString(5);
						  }
					  }
					  finally
					  {
					   cursor.close();
					  }
					  return name;
					 }

				 /**
				  * Runs the same query as return_CHOROSs, matching the chorus table's own key.
				  */
				 public String[] return_CHOROSsFromRefrenceCID(int cid_chorus){
					 Cursor cursor = db.query(TABLE_CHOROS,COLS_CHOROS, ID_CHOROS+"='"+cid_chorus+" ' ", null, null,null, null);
					 String name[] = new String[5];
					 try
					  {
					   while(cursor.moveToNext())
					   {
						   name[0]=cursor.getString(1);
						   name[1]=cursor.getString(2);
						   name[2]=cursor.getString(3);
						   name[3]=cursor.getString(4);
						   name[4]=cursor.getString(5);
						  }
					  }
					  finally
					  {
					   cursor.close();
					  }
					  return name;
					 }
				 /**
				  * Row count of the chorus table.
				  */
				 public int returnTotalNoofChoros()
				 {
					   Cursor cursor=db.query(TABLE_CHOROS, COLS_CHOROS, null, null, null, null, null);
					   int count=cursor.getCount();
					   cursor.close();
					   return count;
				 }
				 
				 /**
				  * Clears the chorus table before fillAllTable repopulates it.
				  */
				 public void alterTableCHOROS() 
				 {
					 Log.e("Table altered","Altered");
					db.execSQL(DROP_TABLE_CHOROS);
				    db.execSQL(CREATE_TABLE_CHOROS); 
				 }
				//table CHOROS
}
