/*
 * Keeps per-device app data in seven SQLite tables: location, post-ad contact details, login
 * status, favourites, a second set of contact and address fields, a user id and search history.
 * Every table carries the device id column, and almost every getter filters on it, then reads one
 * column from the first matching row. Inserts only append rows, so a caller that wants a single
 * current value per device clears the matching table before inserting again. Most write methods
 * open the writable database and close it when done, so each call reopens the connection.
 */
package com.galrivex.zamroo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galrivex.zamroo.modle.ModelBlankList;

import java.util.ArrayList;
import java.util.Collections;

/**
 * SQLiteOpenHelper creates the database file lazily, on the first getWritableDatabase call, and
 * calls onCreate or onUpgrade there, not in the constructor.
 */
public class Zamroodatabase extends SQLiteOpenHelper
{
    /**
     * Changing this file name makes the helper create a new empty database and leaves the old
     * file's data unread.
     */
    public static final String DATABASE_NAME = "zmaroo.db";
    /**
     * Raising this number runs onUpgrade on existing installs, which drops every table, so all
     * stored login, favourite and search data is lost.
     */
    public static final int DATABASE_VERSION = 2;
    public static final String DATABASE_TABLE1 = "zamrootable1";             //user location table.
    public static final String DATABASE_TABLE2 = "zamrootable2";          //POSTAD USER DETAILS TABLE.
    public static final String DATABASE_TABLE3 = "zamrootable3";          //this is for login status.
    public static final String DATABASE_TABLE4 = "zamrootable4";          //this is for favourites.
    public static final String DATABASE_TABLE5 = "zamrootable5";          //strjson user details.
    public static final String DATABASE_TABLE6 = "zamrootable6";          //for user id.
    public static final String DATABASE_TABLE7 = "zamrootable7";          //for searched item.
    /**
     * Every table has this device id column, and the getters select rows by it, so the same device
     * id must be passed on insert and on lookup.
     */
    public  static final String DVCID="deviceid";
    /**
     * These strings are the real column names in the schema; changing one after install needs a
     * version bump, because onCreate does not run again on an existing file.
     */
    public static final String LOCATION="location";
    public static final String STATEID="stateid";
    public static final String STATE="state";
    public static final String LANDMARK="landmark";
    public static final String CITYID="cityid";
    public static final String NAME="name";
    public static final String EMAILID="emailid";
    public static final String MOBILE="mobile";
    public static final String LOGINSTATUS="loginstatus";
    public static final String APIKEY="apikey";
    public static final String LOGIN_ID="loginid";
    public static final String FAVOURITE="favourite";
    public static final String STRJSONNAME="strjsonname";
    public static final String STRJSONEMAIL="strjsonemail";
    public static final String STRJSONMOBILE="strjsonmobile";
    public static final String STRJSONCITY="strjsoncity";
    public static final String STRJSONSTATE="strjsonstate";
    public static final String STRJSONLOCALTY="strjsonlocation";
    public static final String STRJSONPIN="strjsonpin";
    public static final String USERID="userid";
    public static final String SEARCHED_ITEM="searcheditem";
    public static final String SEARCHED_ITEM_ID="searcheditemId";
    /**
     * Per-table autoincrement keys; no method here reads or filters by them.
     */
    public static final String ID1="id1";
    public static final String ID2="id2";
    public static final String ID3="id3";
    public static final String ID4="id4";
    public static final String ID5="id45";
    public static final String ID6="id6";
    public static final String ID7="id7";
    /**
     * The context only locates the database file; nothing is opened here.
     */
    public Zamroodatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every data column is NOT NULL, so an insert with any null argument violates the
        // constraint; SQLiteDatabase.insert then returns -1 and stores nothing, without throwing.
        final String userlocationtable = " CREATE TABLE "+DATABASE_TABLE1+"("+ ID1+ " INTEGER PRIMARY KEY AUTOINCREMENT,"+DVCID+" TEXT NOT NULL, "+LOCATION+" TEXT NOT NULL, "+STATEID+" TEXT NOT NULL, "+STATE+" TEXT NOT NULL, "+LANDMARK+" TEXT NOT NULL, "+CITYID+" TEXT NOT NULL );";
        final String postaduserdetailtable =" CREATE TABLE "+DATABASE_TABLE2+"("+ ID2+ " INTEGER PRIMARY KEY AUTOINCREMENT,"+DVCID+" TEXT NOT NULL, "+NAME+" TEXT NOT NULL, "+EMAILID+" TEXT NOT NULL, "+MOBILE+" TEXT NOT NULL );";
        final String loginstatustable= " CREATE TABLE "+DATABASE_TABLE3+"("+ ID3+ " INTEGER PRIMARY KEY AUTOINCREMENT,"+DVCID+" TEXT NOT NULL, "+LOGINSTATUS+" TEXT NOT NULL, "+LOGIN_ID+" TEXT NOT NULL, "+APIKEY+" TEXT NOT NULL );";
        final String favouritetable= " CREATE TABLE "+DATABASE_TABLE4+"("+ ID4+ " INTEGER PRIMARY KEY AUTOINCREMENT,"+DVCID+" TEXT NOT NULL, "+FAVOURITE+" TEXT NOT NULL );";
        final String strjsontable = " CREATE TABLE "+DATABASE_TABLE5+"("+ ID5+ " INTEGER PRIMARY KEY AUTOINCREMENT,"+DVCID+" TEXT NOT NULL, "+STRJSONNAME+" TEXT NOT NULL, "+STRJSONEMAIL+" TEXT NOT NULL, "+STRJSONMOBILE+" TEXT NOT NULL, "+STRJSONCITY+" TEXT NOT NULL, "+STRJSONSTATE+" TEXT NOT NULL, "+STRJSONLOCALTY+" TEXT NOT NULL, "+STRJSONPIN+" TEXT NOT NULL );";
        final String userid= " CREATE TABLE "+DATABASE_TABLE6+"("+ ID6+ " INTEGER PRIMARY KEY AUTOINCREMENT,"+DVCID+" TEXT NOT NULL, "+USERID+" TEXT NOT NULL );";
        final String searchtable= " CREATE TABLE "+DATABASE_TABLE7+"("+ ID7+ " INTEGER PRIMARY KEY AUTOINCREMENT,"+DVCID+" TEXT NOT NULL, "+SEARCHED_ITEM+" TEXT NOT NULL, "+SEARCHED_ITEM_ID+" TEXT NOT NULL );";
        // SQLiteOpenHelper runs onCreate inside a transaction, so if any statement fails no tables
        // are kept and creation is retried on the next open.
        sqLiteDatabase.execSQL(userlocationtable);
        sqLiteDatabase.execSQL(postaduserdetailtable);
        sqLiteDatabase.execSQL(loginstatustable);
        sqLiteDatabase.execSQL(favouritetable);
        sqLiteDatabase.execSQL(strjsontable);
        sqLiteDatabase.execSQL(userid);
        sqLiteDatabase.execSQL(searchtable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Old and new versions are ignored; all seven tables are dropped whatever the upgrade path
        // is, and IF EXISTS keeps this from failing when a table was never created.
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE1);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE2);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE3);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE4);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE5);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE6);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE7);
        // Reusing onCreate gives upgraded installs exactly the schema of a fresh install.
        onCreate(db);
    }

    //INSERT THE USER CURRENT LOCATION IN DATABASE.
    public void insertLocation(String location,String Did,String stateid,String State,String landmark,String cityid){
        // Appends a row without removing earlier ones; after two calls for the same device,
        // getuserLocation and the other location getters read whichever row the query returns
        // first, so pair this with cleardataLocation.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DVCID, Did);
        cv.put(LOCATION, location);
        cv.put(STATEID, stateid);
        cv.put(STATE, State);
        cv.put(LANDMARK, landmark);
        cv.put(CITYID, cityid);
        // insert row
        db.insert(DATABASE_TABLE1, null, cv);
        db.close();
    }

    //INSERT THE POSTAD USER DETAIL IN DATABASE
    public void insertPostadUserdetail(String name,String email,String mobile,String Did){
        // The device id is the last argument here but the second in insertLocation; all parameters
        // are Strings, so swapped arguments still compile and land in the wrong columns.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DVCID, Did);
        cv.put(NAME, name);
        cv.put(EMAILID, email);
        cv.put(MOBILE, mobile);
        // insert row
        db.insert(DATABASE_TABLE2, null, cv);
        db.close();
    }

    //INSERT THE LOGIN DETAIL IN DATABASE.
    public void insertLoginStatus(String status,String Did,String key,String loginId){
        // Argument order is status, device id, key, login id; getuserLoginStatus,
        // getuserLoginApiKey and getuserLoginId read these back from the same row.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DVCID, Did);
        cv.put(LOGINSTATUS, status);
        cv.put(APIKEY, key);
        cv.put(LOGIN_ID, loginId);
        // insert row
        db.insert(DATABASE_TABLE3, null, cv);
        db.close();
    }

    //INSERT THE FAVOURITE VALUE IN DATABASE.
    public void insertFavourite(String favourite,String Did){
        // No uniqueness check: saving the same favourite twice gives two rows, both returned by
        // getAlldata, and both removed together by deleteSpecificFavorite.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DVCID, Did);
        cv.put(FAVOURITE, favourite);
        // insert row
        db.insert(DATABASE_TABLE4, null, cv);
        db.close();
    }

    //INSERT THE STRJSON VALUE IN DATABASE.
    public void insertJsonStr(String jsstrname,String jsstremailid,String Did,String mobile,String city,String state,String localty,String pin){
        // The device id is the third argument; the locality value goes to the column named by
        // STRJSONLOCALTY, which getStrJsonlocality reads.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DVCID, Did);
        cv.put(STRJSONNAME, jsstrname);
        cv.put(STRJSONEMAIL, jsstremailid);
        cv.put(STRJSONMOBILE, mobile);
        cv.put(STRJSONCITY, city);
        cv.put(STRJSONSTATE, state);
        cv.put(STRJSONLOCALTY, localty);
        cv.put(STRJSONPIN, pin);
        db.insert(DATABASE_TABLE5, null, cv);
        db.close();
    }

    //STORING USER ID.
    public void insertUserId(String uid,String Did){
        // Appends another user id row; getUserId returns only the first row for the device, so
        // clearUserId is needed before storing a new id.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DVCID, Did);
        cv.put(USERID, uid);
        db.insert(DATABASE_TABLE6, null, cv);
        db.close();
    }

    //INSERT THE SEARCH DETAIL IN DATABASE.
    public void insertSearchitem(String itemsearch,String Did,String searchItemId){
        // Each search is appended, and repeated searches give repeated rows; deleteSearchedItem
        // later removes rows by the item id stored here.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DVCID, Did);
        cv.put(SEARCHED_ITEM, itemsearch);
        cv.put(SEARCHED_ITEM_ID, searchItemId);
        // insert row
        db.insert(DATABASE_TABLE7, null, cv);
        db.close();
    }

    /**
     * Builds one model per stored search for the device, with the search text as value and the
     * stored item id as id; with no rows it returns an empty list, never null.
     */
    public ArrayList<ModelBlankList> getallSearchedItem(String dvcid){
        ArrayList<ModelBlankList> userdetailstring=new ArrayList<>();
        String selectedvalue ;

        SQLiteDatabase db = this.getWritableDatabase();
        // The device id is bound through the ? placeholder, so its text is passed as a value and
        // never spliced into the SQL.
        Cursor cursor = db.query(DATABASE_TABLE7, null, " " + DVCID + "=?", new String[]{dvcid}, null, null, null);
        // The empty case only closes the cursor; the list returned below is still the empty one
        // made above.
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        else {
            while (cursor.moveToNext()){
                ModelBlankList model= new ModelBlankList();
                // Columns are found by literal names equal to SEARCHED_ITEM and SEARCHED_ITEM_ID;
                // renaming those constants means changing these strings too.
                selectedvalue=cursor.getString(cursor.getColumnIndex("searcheditem"));
                model.setvalue(selectedvalue);
                model.setId(cursor.getString(cursor.getColumnIndex("searcheditemId")));
                userdetailstring.add(model);
            }
            // newest searches first
            Collections.reverse(userdetailstring);

            cursor.close();
        }
        return userdetailstring;
    }


    //DELETE THE PREVIOUS SEARCH
    public void deleteSearchedItem(String searchedId) {
        // The delete matches only the item id, not the device id, so rows with that id are removed
        // for every device.
        SQLiteDatabase db = this.getWritableDatabase();
        // Any exception from the delete is printed and swallowed, and the finally block closes the
        // database on both paths.
        try {
            db.delete(DATABASE_TABLE7, SEARCHED_ITEM_ID + " = ?",
                    new String[]{searchedId});
        }
        catch (Exception e)
        { e.printStackTrace();}
        finally {
            db.close();
        }
    }

    //CLEAR USER ID
    public void clearUserId(){
        // Deletes every row in the user id table, for all device ids.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DATABASE_TABLE6, null, null);
        db.close();
    }

    /**
     * Returns the text NOT EXIST when the device has no row, so callers test for that sentinel
     * rather than null.
     */
    public String getUserId(String devceid){
        String userIdvalue ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE6, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            // Only the first matching row is read; any later rows for the same device are ignored.
            cursor.moveToFirst() ;
            userIdvalue=cursor.getString(cursor.getColumnIndex("userid"));
            cursor.close();
        }
        return userIdvalue;
    }

    //CLEAR THE STRJSON DATA.
    public void cleardataStrJson(){
        // Deletes all rows of this table without a device filter; each clear method below follows
        // the same pattern for its own table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DATABASE_TABLE5, null, null);
        db.close();
    }

    //CLEAR THE LOCATION DATA.
    public void cleardataLocation(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DATABASE_TABLE1, null, null);
        db.close();
    }

    //CLEAR THE POSTADUSERDETAIL DATA.
    public void cleardataPostadUserdetail(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DATABASE_TABLE2, null, null);
        db.close();
    }

    //CLEAR THE LOGINSTATUS DATA.
    public void cleardataLoginStatus(){
        // After this, the login getters return NOT EXIST until insertLoginStatus is called again.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DATABASE_TABLE3, null, null);
        db.close();
    }

    //CLEAR THE FAVOURITE  DATA.
    public void cleardataFavourite(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DATABASE_TABLE4, null, null);
        db.close();
    }

    // DELET SPECIFIC FAVORITE FROM TABLE4
    public void deleteSpecificFavorite(String fav){

        // Matches on the favourite value across all devices, removing each duplicate row holding
        // it.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DATABASE_TABLE4,FAVOURITE+"=?",new String[]{fav});
    }

    //GET THE USER LOCATION
    public String getuserLocation(String devceid){
        // Same pattern as getUserId: NOT EXIST when nothing matches, otherwise the first row's
        // location.
        String userlocationvalue ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE1, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            cursor.moveToFirst() ;
            userlocationvalue=cursor.getString(cursor.getColumnIndex("location"));
            cursor.close();
        }
        return userlocationvalue;
    }

    //Get StrJson Name
    public String getStrJsonName(String devceid){
        // These contact-field getters return an empty string on no match, unlike the NOT EXIST
        // sentinel used by the other tables' getters, so callers must test for a different value
        // per table.
        String jsstrnname ;
        SQLiteDatabase db = this.getWritableDatabase();
        // Each getter runs its own query; reading all seven fields for one device costs seven
        // separate queries.
        Cursor cursor = db.query(DATABASE_TABLE5, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "";
        }
        else {
            cursor.moveToFirst() ;
            jsstrnname=cursor.getString(cursor.getColumnIndex("strjsonname"));
            cursor.close();
        }
        return jsstrnname;
    }

    //Get StrJson Email
    public String getStrJsonEmail(String devceid){
        String jsstremail ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE5, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "";
        }
        else {
            cursor.moveToFirst() ;
            jsstremail=cursor.getString(cursor.getColumnIndex("strjsonemail"));
            cursor.close();
        }
        return jsstremail;
    }

    //Get StrJson mobile
    public String getStrJsonmobile(String devceid){
        String jsstrmobile ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE5, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "";
        }
        else {
            cursor.moveToFirst() ;
            jsstrmobile=cursor.getString(cursor.getColumnIndex("strjsonmobile"));
            cursor.close();
        }
        return jsstrmobile;
    }

    //Get StrJson City
    public String getStrJsoncity(String devceid){
        String jsstrcity ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE5, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "";
        }
        else {
            cursor.moveToFirst() ;
            jsstrcity=cursor.getString(cursor.getColumnIndex("strjsoncity"));
            cursor.close();
        }
        return jsstrcity;
    }

    //Get StrJson state
    public String getStrJsonstate(String devceid){
        String jsstrstate ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE5, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "";
        }
        else {
            cursor.moveToFirst() ;
            jsstrstate=cursor.getString(cursor.getColumnIndex("strjsonstate"));
            cursor.close();
        }
        return jsstrstate;
    }

    //Get StrJson locality
    public String getStrJsonlocality(String devceid){
        String jsstrlocality ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE5, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "";
        }
        else {
            cursor.moveToFirst() ;
            // The locality value lives in the column named strjsonlocation, matching what
            // insertJsonStr writes.
            jsstrlocality=cursor.getString(cursor.getColumnIndex("strjsonlocation"));
            cursor.close();
        }
        return jsstrlocality;
    }

    //Get StrJson pin code
    public String getStrJsonpin(String devceid){
        String jsstrpin ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE5, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "";
        }
        else {
            cursor.moveToFirst() ;
            jsstrpin=cursor.getString(cursor.getColumnIndex("strjsonpin"));
            cursor.close();
        }
        return jsstrpin;
    }

    //GET THE USER NAME
    public String getUserName(String devceid){
        // Reads the name from the post-ad detail table, falling back to NOT EXIST, as the email
        // and mobile getters below do.
        String username ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE2, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1) // UserName Not Exist
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            // UserName Exist
            cursor.moveToFirst() ;
            username=cursor.getString(cursor.getColumnIndex("name"));
            cursor.close();
        }
        return username;
    }

    //GET THE USER Email
    public String getUserEmail(String devceid){
        String userEmail ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE2, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            cursor.moveToFirst() ;
            userEmail=cursor.getString(cursor.getColumnIndex("emailid"));
            cursor.close();
        }
        return userEmail;
    }

    //GET THE USER Mobile
    public String getUserMobile(String devceid){
        String usermobile ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE2, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            cursor.moveToFirst() ;
            usermobile=cursor.getString(cursor.getColumnIndex("mobile"));
            cursor.close();
        }
        return usermobile;
    }

    //GET THE USER LOGIN STATUS
    public String getuserLoginStatus(String devceid){
        String userloginstatusvalue ;
        SQLiteDatabase db = this.getWritableDatabase();
        // NOT EXIST here means no login row for this device, for example after
        // cleardataLoginStatus.
        Cursor cursor = db.query(DATABASE_TABLE3, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            cursor.moveToFirst() ;
            userloginstatusvalue=cursor.getString(cursor.getColumnIndex("loginstatus"));
            cursor.close();
        }
        return userloginstatusvalue;
    }

    //GET THE USER LOGIN STATUS API KEY
    public String getuserLoginApiKey(String devceid){
        // Returns the key stored by insertLoginStatus for the first matching row.
        String userloginstatusapikey ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE3, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            cursor.moveToFirst() ;
            userloginstatusapikey=cursor.getString(cursor.getColumnIndex("apikey"));
            cursor.close();
        }
        return userloginstatusapikey;
    }

    //GET THE USER LOGIN STATUS  id
    public String getuserLoginId(String devceid){
        String userloginstatusid ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE3, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            cursor.moveToFirst() ;
            userloginstatusid=cursor.getString(cursor.getColumnIndex("loginid"));
            cursor.close();
        }
        return userloginstatusid;
    }


    //GET THE USER CITY ID
    public String getuserCityId(String devceid){
        // The city id, state id, state and landmark getters each query the location table
        // separately and read one column from its first matching row.
        String usercityId ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE1, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            cursor.moveToFirst() ;
            usercityId=cursor.getString(cursor.getColumnIndex("cityid"));
            cursor.close();
        }
        return usercityId;
    }

    //GET THE USER STATE ID
    public String getuserStateId(String devceid){
        String userstateId ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE1, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            cursor.moveToFirst() ;
            userstateId=cursor.getString(cursor.getColumnIndex("stateid"));
            cursor.close();
        }
        return userstateId;
    }

    //GET THE USER State
    public String getuserState(String devceid){
        String userState ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE1, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            cursor.moveToFirst() ;
            userState=cursor.getString(cursor.getColumnIndex("state"));
            cursor.close();
        }
        return userState;
    }

    //GET THE USER LANDMARK
    public String getuserLandmark(String devceid){
        String userlandmarkvalue ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE1, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            cursor.moveToFirst() ;
            userlandmarkvalue=cursor.getString(cursor.getColumnIndex("landmark"));
            cursor.close();
        }
        return userlandmarkvalue;
    }

    //GET THE USER FAVOURITE
    public String getfavourite(String devceid){
        // Returns only the first favourite for the device; getAlldata returns the full list.
        String userfavouritevalue ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(DATABASE_TABLE4, null, " " + DVCID + "=?", new String[]{devceid}, null, null, null);
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return "NOT EXIST";
        }
        else {
            cursor.moveToFirst() ;
            userfavouritevalue=cursor.getString(cursor.getColumnIndex("favourite"));
            cursor.close();
        }
        return userfavouritevalue;
    }

    /**
     * Reads every favourite in the table with no device filter, in cursor order; when moveToFirst
     * finds no rows the loop is skipped and an empty list is returned.
     */
    public ArrayList<String> getAlldata() {
        ArrayList<String> arraymodel=new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + DATABASE_TABLE4;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                arraymodel.add(cursor.getString(cursor.getColumnIndex("favourite")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        // Logs the whole favourites list at debug level on every call.
        Log.d("getAllData",arraymodel.toString());
        return arraymodel;
    }





}
