/*
 * Maintains the events table through a shared DBAdapter and runs section-based reads for Seminars
 * and Networking. An insert first removes any row with the same id, so inserting acts as a
 * replace. Listing works in two steps: one query collects the distinct day prefixes of date_time
 * for a section, then one query runs per entry of a date list kept on MyUIApplication. Each read
 * first calls createDataBase and openDataBase, logs any failure and still issues its query.
 */
package com.belsatia.iijssignature.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.EventsWrapper;
import com.belsatia.iijssignature.db.DBAdapter;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.io.IOException;
import java.util.ArrayList;

public class EventsDB {
	Context view;
	public DBAdapter dbAdapter = null;

	public EventsDB(DBAdapter dbAdapter){
	   this.dbAdapter= dbAdapter;
	}

	public int insertRecords(EventsWrapper _obj){

		ContentValues initialValues = new ContentValues();

		initialValues.put("id", _obj.id);
		initialValues.put("title", _obj.title);
		initialValues.put("description", _obj.description);
		initialValues.put("section", _obj.section);
		initialValues.put("date_time", _obj.date_time);
		initialValues.put("Last_Modify",MyUIApplication.date_time());

		// Deleting any existing row with this id first means a repeated id replaces the old event
		// instead of adding a second row; the delete's result is ignored.
		deleteRecord(_obj.id);

		return (int)dbAdapter.insertRecordsInDB("events", null, initialValues);
	}

	public int updateTable(EventsWrapper _obj){

		ContentValues initialValues = new ContentValues();

		initialValues.put("id", _obj.id);
		initialValues.put("title", _obj.title);
		initialValues.put("description", _obj.description);
		initialValues.put("section", _obj.section);
		initialValues.put("date_time", _obj.date_time);
		initialValues.put("Last_Modify",MyUIApplication.date_time());

		String[] strArray = { ""+_obj.id };
		long result = dbAdapter.updateRecordsInDB("events", initialValues,"id=?", strArray);
		return (int)result;
	}

	//for deleting an event by id
	public boolean deleteRecord(String id) {
		boolean result =false;
		String[]strArray;
		long rows = 0;
		// An exception is logged and leaves rows at 0, so the caller gets false instead of an
		// exception.
		try {
				strArray = new String[] { "" + id};
				rows=dbAdapter.deleteRecordInDB("events","id = ?",strArray);
		} catch (Exception ex) {
				MyUIApplication.LoggerToSD("Excepion in Deleting row "+id, ex.toString());
			}
			if (rows != 0) {
				result = true;
			}
			return result;
	}


	


		public boolean deleteRecordBeerRecod(String beerId) {
			long rows=0;
			// Returns true only when the adapter reports at least one deleted exhi row; a thrown
			// exception is logged and yields false.
			try
			{
				rows=dbAdapter.deleteRecordInDB("exhi","Name_id = ?",null);
		} catch (Exception ex) {
					MyUIApplication.LoggerToSD("Excepion in Deleting row ", ex.toString());
				}
				if (rows != 0){
					return true;
				}else{
					return false;
				}
				
		}

	//deletes all rows from the events table
		public void deleteTable() {
			// Clears the table after createDataBase; openDataBase is not called on this path.
			try {
				dbAdapter.createDataBase();
			} catch (IOException e) {
				Log.i("*** Delete ", e.getMessage());
			}
			dbAdapter.deleteAll("events");
			
		}
		
		
		
		
		///Seminars
		
		
		public void getSeminarsEvents() {
			try {
				dbAdapter.createDataBase();
			} catch (IOException e) {
				Log.i("*** select ", e.getMessage());
			}
			try {
				dbAdapter.openDataBase();
			} catch (SQLException e) {
				Log.i("Exception in MyExpDB", e.toString());
			}

			// Follows the same create-then-open sequence as every read here, with the section
			// fixed in the SQL instead of passed as an argument.
			String query = "SELECT * FROM events where section='Seminars'";
			dbAdapter.getEvents(query,null);
		}
		
		
		
		
		//Networking
		
		
		public void getNetworkingEvents() {
			try {
				dbAdapter.createDataBase();
			} catch (IOException e) {
				Log.i("*** select ", e.getMessage());
			}
			try {
				dbAdapter.openDataBase();
			} catch (SQLException e) {
				Log.i("Exception in MyExpDB", e.toString());
			}

			String query = "SELECT * FROM events where section='Networking'";
			dbAdapter.getEvents(query,null);
		}
		
		
		
		//Seminar Date List
		
		
		public void getSeminarDateEvents() {
			try {
				dbAdapter.createDataBase();
			} catch (IOException e) {
				Log.i("*** select ", e.getMessage());
			}
			try {
				dbAdapter.openDataBase();
			} catch (SQLException e) {
				Log.i("Exception in MyExpDB", e.toString());
			}

			// In SQLite, SUBSTR with start 0 and length 11 returns the first ten characters.
			// Grouping and ordering on that prefix therefore gives one trimmed row per distinct
			// day prefix, sorted as text.
			String query = "SELECT trim(SUBSTR(date_time ,0,11)) FROM events where section='Seminars' group by SUBSTR(date_time ,0,11) order by SUBSTR(date_time ,0,11)";
			dbAdapter.getSeminarDateEvents(query,null);
		}
		
		
		
		
		//Network Date List
		
		
		
		public void getNetworkDateEvents() {
			try {
				dbAdapter.createDataBase();
			} catch (IOException e) {
				Log.i("*** select ", e.getMessage());
			}
			try {
				dbAdapter.openDataBase();
			} catch (SQLException e) {
				Log.i("Exception in MyExpDB", e.toString());
			}

			// Uses the same day grouping as the seminar date query, but for Networking rows.
			String query = "SELECT trim(SUBSTR(date_time ,0,11)) FROM events where section='Networking' group by SUBSTR(date_time ,0,11) order by SUBSTR(date_time ,0,11)";
			dbAdapter.getNetworkDateEvents(query,null);
		}
		
		
		
		//Seminar Event List
		
		
		public void getSeminarEvents(String date) {
			try {
				dbAdapter.createDataBase();
			} catch (IOException e) {
				Log.i("*** select ", e.getMessage());
			}
			try {
				dbAdapter.openDataBase();
			} catch (SQLException e) {
				Log.i("Exception in MyExpDB", e.toString());
			}

			// The date is quoted into the SQL and compared with the same trimmed prefix that
			// getSeminarDateEvents groups on, so a value taken from that date list selects that
			// day's seminars.
			String query = "SELECT * FROM events where trim(SUBSTR(date_time ,0,11))='"+date+"'"+"and section='Seminars'";
			System.out.println(query);
			dbAdapter.getSeminarEvents(query,null);
		}
		
		
		
		
		//Network Event List
		
		
		public void getNetworkEvents(String date) {
			try {
				dbAdapter.createDataBase();
			} catch (IOException e) {
				Log.i("*** select ", e.getMessage());
			}
			try {
				dbAdapter.openDataBase();
			} catch (SQLException e) {
				Log.i("Exception in MyExpDB", e.toString());
			}

			// Mirrors getSeminarEvents, but for Networking rows.
			String query = "SELECT * FROM events where trim(SUBSTR(date_time ,0,11))='"+date+"'"+"and section='Networking'";
			System.out.println(query);
			dbAdapter.getNetworkEvents(query,null);
		}
		
		
		
		
		//Display to Seminar 
		
		public void getMySeminarEventList() {
			// Order matters here. The date query runs first, then _objEventSeminarList is replaced
			// by an empty list, then one getSeminarEvents call runs for each entry of
			// _objDateEventSeminarList; if that list is empty, no per-date query runs.
			getSeminarDateEvents();
			MyUIApplication._objEventSeminarList = null;
			MyUIApplication._objEventSeminarList = new ArrayList<>();
			
			for(int i=0;i<MyUIApplication._objDateEventSeminarList.size();i++)
	    	{
	    		System.out.println(MyUIApplication._objDateEventSeminarList.get(i));
	    		getSeminarEvents(MyUIApplication._objDateEventSeminarList.get(i));
	    	}
			System.out.println(MyUIApplication._objEventSeminarList.size());
			
		}
		
		
		
		
		//Display to Network 
		
		public void getMyNetworkEventList() {
			// Runs the same sequence as getMySeminarEventList over the Networking date list,
			// without the final size print.
			getNetworkDateEvents();
			MyUIApplication._objEventNetworkList = null;
			MyUIApplication._objEventNetworkList = new ArrayList<>();
			
			for(int i=0;i<MyUIApplication._objDateEventNetworkingList.size();i++)
	    	{
	    		System.out.println(MyUIApplication._objDateEventNetworkingList.get(i));
	    		getNetworkEvents(MyUIApplication._objDateEventNetworkingList.get(i));
	    	}
			
			
		}
}
