/*
 * Keeps one shared SQLite helper for the app that, when no database file can be opened, copies a
 * prebuilt database bundled as a raw resource into the app's database directory and then serves
 * queries against it. The intended order is getDBAdapterInstance, then createDataBase to ensure
 * the file exists, then openDataBase to set the handle. Every query, insert, update and delete
 * method works through that handle, so calling any of them before openDataBase ends in a
 * NullPointerException. Most get methods run a raw query and map each row by fixed column position
 * into wrapper objects. They store the results in static collections on MyUIApplication, either
 * replacing a list outright or appending the whole result as one more group.
 */
package com.belsatia.iijssignature.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.AdversitementWrapper;
import com.belsatia.iijssignature.Wrapper.AppointmentWrapper;
import com.belsatia.iijssignature.Wrapper.EventsWrapper;
import com.belsatia.iijssignature.Wrapper.ExhibitorDirectoryWrapper;
import com.belsatia.iijssignature.Wrapper.ExhibitorManualStatusWrapper;
import com.belsatia.iijssignature.Wrapper.NotesWrapper;
import com.belsatia.iijssignature.Wrapper.PictureGaleryWrapper;
import com.belsatia.iijssignature.Wrapper.ShowUpdatesWrapper;
import com.belsatia.iijssignature.Wrapper.SyacTimeWrapper;
import com.belsatia.iijssignature.Wrapper.ZoneManagerWrapper;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Registered with the framework as version 1, with empty onCreate and onUpgrade, so the schema
 * comes entirely from the copied file and the framework never migrates it.
 */
public class DBAdapter extends SQLiteOpenHelper {

	/**
	 * Lazily built single instance returned by getDBAdapterInstance; it lives as long as the
	 * process.
	 */
	private static DBAdapter mDBConnection;
	/**
	 * Directory of the database file with a trailing slash; it is static and empty until the first
	 * constructor runs, so a path built before then would be the bare file name.
	 */
	private static String DB_PATH = "";
	private static final String DB_NAME = "iigs_exhi_db.sqlite";
	/**
	 * Set only by openDataBase and null until then; every record method below reads through it.
	 */
	private SQLiteDatabase myDataBase;
	private final Context myContext;

	private DBAdapter(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// Adds the trailing slash so that DB_PATH + DB_NAME forms the full file path used by
		// checkDataBase and openDataBase.
		DB_PATH = context.getApplicationContext().getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Synchronized so two threads making the first call still build only one instance; any context
	 * passed on later calls is ignored, and the first one is kept.
	 */
	public static synchronized DBAdapter getDBAdapterInstance(Context context) {
		if (mDBConnection == null) {
			mDBConnection = new DBAdapter(context);
		}
		return mDBConnection;
	}

	/**
	 * Returns true either when the file already opens or after a successful copy; otherwise it
	 * does not return at all.
	 */
	public boolean createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// Lets the helper create the database file and its directory first, so that
			// copyDataBase can open an output stream at that path; the copied bytes then overwrite
			// that file.
			this.getReadableDatabase();
			try {
				Log.i("from DBADAPTER", "DB Creating");
				copyDataBase();
				dbExist = true;
			} catch (IOException e) {
				// The IOException from the copy is rethrown as an unchecked Error, so a caller
				// catching IOException from this method will not catch a copy failure.
				throw new Error("Error copying database");
			}
		}
		return dbExist;
	}

	/**
	 * Probes for the database by trying a read-only open; any SQLiteException, such as a missing
	 * or unreadable file, leaves checkDB null and yields false.
	 */
	public boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {

		}
		if (checkDB != null) {
			// Closes the probe handle at once so the check leaves no open connection behind.
			checkDB.close();
		}
		return checkDB == null ? false : true;
	}

	/**
	 * Static, and it derives the path from MyUIApplication's context rather than from DB_PATH, so
	 * it works without an instance; it overwrites whatever file is at that path.
	 */
	public static void copyDataBase() throws IOException {

		String DB_PATH = MyUIApplication.getContext().getApplicationContext().getDatabasePath(DB_NAME).getParent()
				+ "/";

		InputStream myInput = MyUIApplication.getContext().getResources().openRawResource(R.raw.iigs_exhi_db);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which stops the loop; for example a 2500-byte resource
		// is written as 1024, 1024 and 452 bytes before read returns -1.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * Must follow createDataBase so the file exists; a failed open throws SQLiteException, which
	 * extends the declared SQLException, and leaves myDataBase as it was.
	 */
	public SQLiteDatabase openDataBase() throws SQLException {

		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		return myDataBase;
	}

	/**
	 * Closes the handle opened by openDataBase first, then lets the helper close the connection it
	 * opened in getReadableDatabase.
	 */
	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/**
	 * Empty because tables arrive in the copied file, not from SQL run by the helper.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Direct pass-through to SQLiteDatabase.query; whereArgs are bound in order to the ?
	 * placeholders in whereClase.
	 */
	public Cursor selectRecordsFromDB(String tableName, String[] tableColumns, String whereClase, String[] whereArgs,
			String groupBy, String having, String orderBy) {

		return myDataBase.query(tableName, tableColumns, whereClase, whereArgs, groupBy, having, orderBy);
	}

	// ---insert a record into the database---

	public long insertRecordsInDB(String tableName, String nullColumnHack, ContentValues initialValues) {

		// Returns the new row id, or -1 when SQLiteDatabase.insert reports a failure.
		return myDataBase.insert(tableName, nullColumnHack, initialValues);
	}

	public boolean updateRecordInDB(String tableName, ContentValues initialValues, String whereClause,
			String[] whereArgs) {
		// True when at least one row changed; use updateRecordsInDB below when the exact count
		// matters.
		return myDataBase.update(tableName, initialValues, whereClause, whereArgs) > 0;
	}

	public int updateRecordsInDB(String tableName, ContentValues initialValues, String whereClause, String[] whereArgs) {
		return myDataBase.update(tableName, initialValues, whereClause, whereArgs);
	}

	// ---deletes matching records---
	public int deleteRecordInDB(String tableName, String whereClause, String[] whereArgs) {

		// Returns the number of rows removed; passing a null whereClause removes every row, which
		// is what deleteAll relies on.
		return myDataBase.delete(tableName, whereClause, whereArgs);
	}

	// ---runs a raw query---

	public Cursor selectRecordsFromDB(String query, String[] selectionArgs) {
		// The cursor is returned open, so the caller owns it and must close it.
		return myDataBase.rawQuery(query, selectionArgs);

	}

	/**
	 * Copies every row into a list of column strings in column order, so two rows of three columns
	 * give [[a,b,c],[d,e,f]]; SQL NULL becomes a null entry, and an empty result gives an empty
	 * outer list.
	 */
	public ArrayList<ArrayList<String>> selectRecordsFromDBList(String query, String[] selectionArgs) {

		ArrayList<ArrayList<String>> retList = new ArrayList<ArrayList<String>>();
		ArrayList<String> list = new ArrayList<String>();

		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		// moveToFirst is false for an empty result, which skips the do-while so it never reads a
		// row that is not there.
		if (cursor.moveToFirst()) {
			do {
				list = new ArrayList<String>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					list.add(cursor.getString(i));
				}
				retList.add(list);
			} while (cursor.moveToNext());
		}
		// The cursor is closed here because callers only receive the copied lists.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return retList;
	}

	/* Exhibitoor list */

	public void getMyExhiList(String query, String[] selectionArgs) {

		// The list is replaced with a new one rather than cleared, so code still holding the old
		// reference keeps the old rows.
		MyUIApplication._objExhibitorDirectoryList = null;
		MyUIApplication._objExhibitorDirectoryList = new ArrayList<ExhibitorDirectoryWrapper>();

		ExhibitorDirectoryWrapper _obj = new ExhibitorDirectoryWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new ExhibitorDirectoryWrapper();
				// Relies on fixed positions, so the query must return at least 22 columns in this
				// order; column 18 is never read.
				_obj.Name_id = cursor.getString(0);
				_obj.exhibitor_id = cursor.getString(1);
				_obj.name = cursor.getString(2);
				_obj.contact_person = cursor.getString(3);
				// Columns 4 to 11 always become an eight-entry boothList in that order, with null
				// kept for empty columns so the positions stay fixed.
				_obj.boothList = new ArrayList<String>();
				_obj.boothList.add(cursor.getString(4));
				_obj.boothList.add(cursor.getString(5));
				_obj.boothList.add(cursor.getString(6));
				_obj.boothList.add(cursor.getString(7));
				_obj.boothList.add(cursor.getString(8));
				_obj.boothList.add(cursor.getString(9));
				_obj.boothList.add(cursor.getString(10));
				_obj.boothList.add(cursor.getString(11));
				_obj.hall = cursor.getString(12);
				_obj.url = cursor.getString(13);
				_obj.group = cursor.getString(14);
				_obj.section = cursor.getString(15);
				_obj.phone = cursor.getString(16);
				_obj.email = cursor.getString(17);
				_obj.Favourites = cursor.getString(19);
				_obj.Visited = cursor.getString(20);
				_obj.address = cursor.getString(21);

				MyUIApplication._objExhibitorDirectoryList.add(_obj);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/* Exhibitor deatls */

	public void getMyExhiDetail(String query, String[] selectionArgs) {

		// Uses the same column layout as getMyExhiList but keeps only one wrapper. Each row
		// overwrites it, so the last row wins, and an empty result leaves a fresh wrapper with no
		// fields set.
		MyUIApplication._objExhibitorDirectoryWrapper = null;
		MyUIApplication._objExhibitorDirectoryWrapper = new ExhibitorDirectoryWrapper();

		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				MyUIApplication._objExhibitorDirectoryWrapper = new ExhibitorDirectoryWrapper();
				MyUIApplication._objExhibitorDirectoryWrapper.Name_id = cursor.getString(0);
				MyUIApplication._objExhibitorDirectoryWrapper.exhibitor_id = cursor.getString(1);
				MyUIApplication._objExhibitorDirectoryWrapper.name = cursor.getString(2);
				MyUIApplication._objExhibitorDirectoryWrapper.contact_person = cursor.getString(3);
				MyUIApplication._objExhibitorDirectoryWrapper.boothList = new ArrayList<String>();
				MyUIApplication._objExhibitorDirectoryWrapper.boothList.add(cursor.getString(4));
				MyUIApplication._objExhibitorDirectoryWrapper.boothList.add(cursor.getString(5));
				MyUIApplication._objExhibitorDirectoryWrapper.boothList.add(cursor.getString(6));
				MyUIApplication._objExhibitorDirectoryWrapper.boothList.add(cursor.getString(7));
				MyUIApplication._objExhibitorDirectoryWrapper.boothList.add(cursor.getString(8));
				MyUIApplication._objExhibitorDirectoryWrapper.boothList.add(cursor.getString(9));
				MyUIApplication._objExhibitorDirectoryWrapper.boothList.add(cursor.getString(10));
				MyUIApplication._objExhibitorDirectoryWrapper.boothList.add(cursor.getString(11));
				MyUIApplication._objExhibitorDirectoryWrapper.hall = cursor.getString(12);
				MyUIApplication._objExhibitorDirectoryWrapper.url = cursor.getString(13);
				MyUIApplication._objExhibitorDirectoryWrapper.group = cursor.getString(14);
				MyUIApplication._objExhibitorDirectoryWrapper.section = cursor.getString(15);
				MyUIApplication._objExhibitorDirectoryWrapper.phone = cursor.getString(16);
				MyUIApplication._objExhibitorDirectoryWrapper.email = cursor.getString(17);
				MyUIApplication._objExhibitorDirectoryWrapper.Favourites = cursor.getString(19);
				MyUIApplication._objExhibitorDirectoryWrapper.Visited = cursor.getString(20);
				MyUIApplication._objExhibitorDirectoryWrapper.address = cursor.getString(21);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/* Notes list */
	public void getMyNotesList(String query, String[] selectionArgs) {

		// Replaces the notes list and fills it from six columns, 0 to 5; the print inside the loop
		// logs the running size after each row.
		MyUIApplication._objNotesList = null;
		MyUIApplication._objNotesList = new ArrayList<NotesWrapper>();

		NotesWrapper _obj = new NotesWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new NotesWrapper();
				_obj.Name_id = cursor.getString(0);
				_obj.id = cursor.getString(1);
				_obj.name = cursor.getString(2);
				_obj.contact_person = cursor.getString(3);
				_obj.note = cursor.getString(4);
				_obj.Date_time = cursor.getString(5);
				MyUIApplication._objNotesList.add(_obj);
				System.out.println("MyUIApplication._objNotesList>>" + MyUIApplication._objNotesList.size());

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	}

	/* Appointment List */
	public void getMyAppointmentList(String query, String[] selectionArgs) {

		// Replaces the appointment list and fills it from seven columns, 0 to 6, in the same
		// pattern as the notes.
		MyUIApplication._objAppointmentList = null;
		MyUIApplication._objAppointmentList = new ArrayList<AppointmentWrapper>();

		AppointmentWrapper _obj = new AppointmentWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new AppointmentWrapper();
				_obj.Name_id = cursor.getString(0);
				_obj.id = cursor.getString(1);
				_obj.name = cursor.getString(2);
				_obj.contact_person = cursor.getString(3);
				_obj.MobileNo = cursor.getString(4);
				_obj.Date = cursor.getString(5);
				_obj.Time = cursor.getString(6);
				MyUIApplication._objAppointmentList.add(_obj);
				System.out.println("MyUIApplication._objAppointmentList>>" + MyUIApplication._objAppointmentList.size());

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	}

	/* Events Seminar */
	public void getSeminarEvents(String query, String[] selectionArgs) {

		// Builds a list for this one query and appends it to _objEventSeminarList as a single
		// group. That outer list is not cleared here, so repeated calls stack groups, and an empty
		// result still appends an empty group; column 5 is skipped.
		ArrayList<EventsWrapper> myTemplist = new ArrayList<EventsWrapper>();

		EventsWrapper _obj = new EventsWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new EventsWrapper();
				_obj.Name_id = cursor.getString(0);
				_obj.id = cursor.getString(1);
				_obj.title = cursor.getString(2);
				_obj.description = cursor.getString(3);
				_obj.section = cursor.getString(4);
				_obj.date_time = cursor.getString(6);
				_obj.Last_Modify = cursor.getString(7);
				myTemplist.add(_obj);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		MyUIApplication._objEventSeminarList.add(myTemplist);
	}

	/* Networking Events */
	public void getNetworkEvents(String query, String[] selectionArgs) {

		// Same mapping and grouping as getSeminarEvents, but the group goes onto
		// _objEventNetworkList, and each description is printed as it is read.
		ArrayList<EventsWrapper> myTemplist = new ArrayList<EventsWrapper>();

		EventsWrapper _obj = new EventsWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new EventsWrapper();
				_obj.Name_id = cursor.getString(0);
				_obj.id = cursor.getString(1);
				_obj.title = cursor.getString(2);
				_obj.description = cursor.getString(3);
				_obj.section = cursor.getString(4);
				_obj.date_time = cursor.getString(6);
				_obj.Last_Modify = cursor.getString(7);
				System.out.println("_obj.description = cursor.getString(3); " + _obj.description);
				myTemplist.add(_obj);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		MyUIApplication._objEventNetworkList.add(myTemplist);
	}

	/* Events List */
	public void getEvents(String query, String[] selectionArgs) {

		// Same event column mapping, with 0 to 4 and 6 to 7 used and 5 skipped, but the flat event
		// list is replaced instead of gaining a group.
		MyUIApplication._objEventList = null;
		MyUIApplication._objEventList = new ArrayList<EventsWrapper>();

		EventsWrapper _obj = new EventsWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new EventsWrapper();
				_obj.Name_id = cursor.getString(0);
				_obj.id = cursor.getString(1);
				_obj.title = cursor.getString(2);
				_obj.description = cursor.getString(3);
				_obj.section = cursor.getString(4);
				_obj.date_time = cursor.getString(6);
				_obj.Last_Modify = cursor.getString(7);
				MyUIApplication._objEventList.add(_obj);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	}

	/* Ad List */
	public void getAdDetails(String query, String[] selectionArgs) {

		// Replaces the advert list; it reads columns 0 to 4 and 6, and column 5 is skipped.
		MyUIApplication._objAdverList = null;
		MyUIApplication._objAdverList = new ArrayList<AdversitementWrapper>();

		AdversitementWrapper _obj = new AdversitementWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new AdversitementWrapper();
				_obj.Name_id = cursor.getString(0);
				_obj.id = cursor.getString(1);
				_obj.image_path = cursor.getString(2);
				_obj.url = cursor.getString(3);
				_obj.priority = cursor.getString(4);
				_obj.date_time = cursor.getString(6);
				MyUIApplication._objAdverList.add(_obj);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	}

	/* Photo Gallery List */
	public void getPicDetails(String query, String[] selectionArgs) {

		// Replaces the gallery list from columns 1 to 4; column 0 is never read, so Name_id-style
		// data is not carried for pictures.
		MyUIApplication._objPictureGalleryList = null;
		MyUIApplication._objPictureGalleryList = new ArrayList<PictureGaleryWrapper>();

		PictureGaleryWrapper _obj = new PictureGaleryWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new PictureGaleryWrapper();
				_obj.id = cursor.getString(1);
				_obj.title = cursor.getString(2);
				_obj.image_url = cursor.getString(3);
				_obj.date_time = cursor.getString(4);
				MyUIApplication._objPictureGalleryList.add(_obj);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	}

	/* Photo Gallery List Previous Year */
	public void getPicDetailsPreviousYear(String query, String[] selectionArgs) {

		// Same mapping as getPicDetails but fills the separate previous-year list, so the two
		// galleries can be loaded independently.
		MyUIApplication._objPictureGalleryListPreviousYear = null;
		MyUIApplication._objPictureGalleryListPreviousYear = new ArrayList<PictureGaleryWrapper>();

		PictureGaleryWrapper _obj = new PictureGaleryWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new PictureGaleryWrapper();
				_obj.id = cursor.getString(1);
				_obj.title = cursor.getString(2);
				_obj.image_url = cursor.getString(3);
				_obj.date_time = cursor.getString(4);
				MyUIApplication._objPictureGalleryListPreviousYear.add(_obj);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	}

	/* Seminar Events Date */
	public void getSeminarDateEvents(String query, String[] selectionArgs) {

		// Replaces the list with only the first column of each row, keeping row order and any
		// duplicates.
		MyUIApplication._objDateEventSeminarList = null;
		MyUIApplication._objDateEventSeminarList = new ArrayList<String>();

		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);
		if (cursor.moveToFirst()) {
			do {
				MyUIApplication._objDateEventSeminarList.add(cursor.getString(0));

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	}

	/* Networking Events Date */
	public void getNetworkDateEvents(String query, String[] selectionArgs) {

		// Same single-column pattern as getSeminarDateEvents, for the networking dates list.
		MyUIApplication._objDateEventNetworkingList = null;
		MyUIApplication._objDateEventNetworkingList = new ArrayList<String>();

		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);
		if (cursor.moveToFirst()) {
			do {
				MyUIApplication._objDateEventNetworkingList.add(cursor.getString(0));

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	}

	/* Sync Time */
	public SyacTimeWrapper getMySyncTime(String query, String[] selectionArgs) {

		// Returns the wrapper built from the last row; an empty result returns the fresh wrapper
		// made here, so the result is never null.
		SyacTimeWrapper _obj = new SyacTimeWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new SyacTimeWrapper();
				_obj.id = cursor.getString(0);
				_obj.name = cursor.getString(1);
				_obj.Date_time = cursor.getString(2);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return _obj;
	}

	/* Sync Class List */
	public ArrayList<SyacTimeWrapper> getMySyncTimeList(String query, String[] selectionArgs) {

		// Appends each row to the shared SyncClassListforDelete without clearing it first, and
		// returns that same shared list. Two calls on a three-row result leave six entries unless
		// the caller empties it between calls.
		SyacTimeWrapper _obj = new SyacTimeWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new SyacTimeWrapper();
				_obj.id = cursor.getString(0);
				_obj.name = cursor.getString(1);
				_obj.Date_time = cursor.getString(2);

				MyUIApplication.SyncClassListforDelete.add(_obj);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return MyUIApplication.SyncClassListforDelete;
	}

	/* Show Date */
	public void getShowUpdatesDate(String query, String[] selectionArgs) {

		// Single-column pattern again, replacing the show-update dates list.
		MyUIApplication._objDateShowUpdateList = null;
		MyUIApplication._objDateShowUpdateList = new ArrayList<String>();

		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);
		if (cursor.moveToFirst()) {
			do {
				MyUIApplication._objDateShowUpdateList.add(cursor.getString(0));

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	}

	/* Exhibitor Manual Status */
	public void getExhibitorManualStatus(String query, String[] selectionArgs) {

		// Single-column pattern, replacing the list of exhibitor manual status strings.
		MyUIApplication._objStallExhibitorManualList = null;
		MyUIApplication._objStallExhibitorManualList = new ArrayList<String>();

		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);
		if (cursor.moveToFirst()) {
			do {
				MyUIApplication._objStallExhibitorManualList.add(cursor.getString(0));

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	}

	/* show update list */
	public void getShowUpdateDate(String query, String[] selectionArgs) {

		// Appends this query's rows as one group to _objShowUpdateList, which keeps groups from
		// earlier calls; the print logs the number of groups.
		ArrayList<ShowUpdatesWrapper> myTemplist = new ArrayList<ShowUpdatesWrapper>();

		ShowUpdatesWrapper _obj = new ShowUpdatesWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new ShowUpdatesWrapper();
				_obj.Name_id = cursor.getString(0);
				_obj.id = cursor.getString(1);
				_obj.title = cursor.getString(2);
				_obj.description = cursor.getString(3);
				_obj.date_time = cursor.getString(4);
				myTemplist.add(_obj);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		MyUIApplication._objShowUpdateList.add(myTemplist);
		System.out.println(MyUIApplication._objShowUpdateList.size());
	}

	/* show exhibitor manual List */
	public void getExhibitorManualStall(String query, String[] selectionArgs) {

		// Appends one group per call to _objExhibitorManualList; column 0 is not read.
		ArrayList<ExhibitorManualStatusWrapper> myTemplist = new ArrayList<ExhibitorManualStatusWrapper>();

		ExhibitorManualStatusWrapper _obj = new ExhibitorManualStatusWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new ExhibitorManualStatusWrapper();
				// Column 1 must hold a base-10 integer string; a SQL NULL or a non-numeric value
				// makes parseInt throw NumberFormatException and ends the load with the cursor
				// still open.
				_obj.stall_No = Integer.parseInt(cursor.getString(1));
				_obj.booths = cursor.getString(2);
				_obj.form_no = cursor.getString(3);
				_obj.form_name = cursor.getString(4);
				_obj.deadline = cursor.getString(5);
				_obj.status = cursor.getString(6);
				_obj.exhibitor_code = cursor.getString(7);					
				myTemplist.add(_obj);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		MyUIApplication._objExhibitorManualList.add(myTemplist);
		System.out.println(MyUIApplication._objExhibitorManualList.size());
	}

	/* Update List */
	public void getUpdate(String query, String[] selectionArgs) {

		// Same five-column mapping as getShowUpdateDate, but it replaces the flat
		// _objShow_UpdatesNew list instead of adding a group.
		MyUIApplication._objShow_UpdatesNew = null;
		MyUIApplication._objShow_UpdatesNew = new ArrayList<ShowUpdatesWrapper>();

		ShowUpdatesWrapper _obj = new ShowUpdatesWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new ShowUpdatesWrapper();
				_obj.Name_id = cursor.getString(0);
				_obj.id = cursor.getString(1);
				_obj.title = cursor.getString(2);
				_obj.description = cursor.getString(3);
				_obj.date_time = cursor.getString(4);
				MyUIApplication._objShow_UpdatesNew.add(_obj);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	}

	/**
	 * Same column mapping and parseInt rule as getExhibitorManualStall, but the rows replace
	 * _objExhibitorManual as one flat list.
	 */
	public void getExhibitorManualUpdate(String query, String[] selectionArgs) {

		MyUIApplication._objExhibitorManual = null;
		MyUIApplication._objExhibitorManual = new ArrayList<ExhibitorManualStatusWrapper>();

		ExhibitorManualStatusWrapper _obj = new ExhibitorManualStatusWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new ExhibitorManualStatusWrapper();
				_obj.stall_No = Integer.parseInt(cursor.getString(1));
				_obj.booths = cursor.getString(2);
				_obj.form_no = cursor.getString(3);
				_obj.form_name = cursor.getString(4);
				_obj.deadline = cursor.getString(5);
				_obj.status = cursor.getString(6);
				_obj.exhibitor_code = cursor.getString(7);				
				MyUIApplication._objExhibitorManual.add(_obj);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * Replaces zone list 1 from nine columns, 0 to 8; getZoneManager2, 5 and 6 below use the same
	 * mapping and differ only in the static list they fill.
	 */
	public void getZoneManager1(String query, String[] selectionArgs) {

		MyUIApplication._objZoneManagerList1 = null;
		MyUIApplication._objZoneManagerList1 = new ArrayList<ZoneManagerWrapper>();

		ZoneManagerWrapper _obj = new ZoneManagerWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new ZoneManagerWrapper();
				_obj.Name_id = cursor.getString(0);
				_obj.id = cursor.getString(1);
				_obj.hall_no = cursor.getString(2);
				_obj.zone_no = cursor.getString(3);
				_obj.contact_person = cursor.getString(4);
				_obj.mobile_no = cursor.getString(5);
				_obj.email_id = cursor.getString(6);
				_obj.date_time = cursor.getString(7);
				_obj.last_modify = cursor.getString(8);
				MyUIApplication._objZoneManagerList1.add(_obj);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * Same mapping as getZoneManager1, filling zone list 2.
	 */
	public void getZoneManager2(String query, String[] selectionArgs) {

		MyUIApplication._objZoneManagerList2 = null;
		MyUIApplication._objZoneManagerList2 = new ArrayList<ZoneManagerWrapper>();

		ZoneManagerWrapper _obj = new ZoneManagerWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new ZoneManagerWrapper();
				_obj.Name_id = cursor.getString(0);
				_obj.id = cursor.getString(1);
				_obj.hall_no = cursor.getString(2);
				_obj.zone_no = cursor.getString(3);
				_obj.contact_person = cursor.getString(4);
				_obj.mobile_no = cursor.getString(5);
				_obj.email_id = cursor.getString(6);
				_obj.date_time = cursor.getString(7);
				_obj.last_modify = cursor.getString(8);
				MyUIApplication._objZoneManagerList2.add(_obj);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * Same mapping as getZoneManager1, filling zone list 5.
	 */
	public void getZoneManager5(String query, String[] selectionArgs) {

		MyUIApplication._objZoneManagerList5 = null;
		MyUIApplication._objZoneManagerList5 = new ArrayList<ZoneManagerWrapper>();

		ZoneManagerWrapper _obj = new ZoneManagerWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new ZoneManagerWrapper();
				_obj.Name_id = cursor.getString(0);
				_obj.id = cursor.getString(1);
				_obj.hall_no = cursor.getString(2);
				_obj.zone_no = cursor.getString(3);
				_obj.contact_person = cursor.getString(4);
				_obj.mobile_no = cursor.getString(5);
				_obj.email_id = cursor.getString(6);
				_obj.date_time = cursor.getString(7);
				_obj.last_modify = cursor.getString(8);
				MyUIApplication._objZoneManagerList5.add(_obj);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * Same mapping as getZoneManager1, filling zone list 6.
	 */
	public void getZoneManager6(String query, String[] selectionArgs) {

		MyUIApplication._objZoneManagerList6 = null;
		MyUIApplication._objZoneManagerList6 = new ArrayList<ZoneManagerWrapper>();

		ZoneManagerWrapper _obj = new ZoneManagerWrapper();
		Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				_obj = new ZoneManagerWrapper();
				_obj.Name_id = cursor.getString(0);
				_obj.id = cursor.getString(1);
				_obj.hall_no = cursor.getString(2);
				_obj.zone_no = cursor.getString(3);
				_obj.contact_person = cursor.getString(4);
				_obj.mobile_no = cursor.getString(5);
				_obj.email_id = cursor.getString(6);
				_obj.date_time = cursor.getString(7);
				_obj.last_modify = cursor.getString(8);
				MyUIApplication._objZoneManagerList6.add(_obj);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * A null where clause makes delete remove every row while keeping the table itself; the row
	 * count returned by delete is dropped.
	 */
	public void deleteAll(String tablename) {
		myDataBase.delete(tablename, null, null);
	}

}
