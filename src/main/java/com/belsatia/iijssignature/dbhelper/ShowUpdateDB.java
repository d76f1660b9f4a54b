package com.belsatia.iijssignature.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.ShowUpdatesWrapper;
import com.belsatia.iijssignature.db.DBAdapter;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Helper for the "ShowUpdates" table (Name_id, id, Title, Description, date_time, Last_Modify).
 * Rows are written by ShowUpdatesParser and read back grouped by day for the ShowUpdates screen.
 */
public class ShowUpdateDB {
	Context view;
	public DBAdapter dbAdapter = null;

	public ShowUpdateDB(DBAdapter dbAdapter){
	   this.dbAdapter= dbAdapter;
	}

	public int insertRecords(ShowUpdatesWrapper _obj){

		ContentValues initialValues = new ContentValues();

		initialValues.put("id", _obj.id);
		initialValues.put("Title", _obj.title);
		initialValues.put("Description", _obj.description);
		initialValues.put("date_time", _obj.date_time);
		initialValues.put("Last_Modify",MyUIApplication.date_time());

		// As in EventsDB, any row with the same id is removed first, so a repeated "new" leaves
		// one row instead of a duplicate.
		deleteRecord(_obj.id);

		return (int)dbAdapter.insertRecordsInDB("ShowUpdates", null, initialValues);
	}

	public int updateTable(ShowUpdatesWrapper _obj){

		ContentValues initialValues = new ContentValues();

		initialValues.put("id", _obj.id);
		initialValues.put("Title", _obj.title);
		initialValues.put("Description", _obj.description);
		initialValues.put("date_time", _obj.date_time);
		initialValues.put("Last_Modify",MyUIApplication.date_time());

		String[] strArray = { ""+_obj.id };
		long result = dbAdapter.updateRecordsInDB("ShowUpdates", initialValues,"id=?", strArray);
		return (int)result;
	}

	//for deleting a show update by id
	public boolean deleteRecord(String id) {
		boolean result =false;
		String[]strArray;
		long rows = 0;
		try {
			strArray = new String[] { "" + id};
			rows=dbAdapter.deleteRecordInDB("ShowUpdates","id = ?",strArray);
		} catch (Exception ex) {
			MyUIApplication.LoggerToSD("Excepion in Deleting row "+id, ex.toString());
		}
		// True only when at least one row was deleted. An exception leaves rows at 0 and
		// returns false.
		if (rows != 0) {
			result = true;
		}
		return result;
	}

	//deletes all rows from the ShowUpdates table
	public void deleteTable() {
		try {
			dbAdapter.createDataBase();
		} catch (IOException e) {
			Log.i("*** Delete ", e.getMessage());
		}
		dbAdapter.deleteAll("ShowUpdates");
	}



	//Show Update Date List


	public void getShowUpdatesDate() {
		// Create and open failures are only logged, and the query runs regardless, as in the
		// other helpers.
		try {
			dbAdapter.createDataBase();
		} catch (IOException e) {
			Log.i("*** select ", e.getMessage());
		}
		try {
			dbAdapter.openDataBase();
		} catch (SQLException e) {
			Log.i("Exception in ShowUpdateDB", e.toString());
		}

		// SUBSTR(date_time,0,11) is the yyyy-MM-dd prefix of a "yyyy-MM-dd HH:mm:ss" value. One
		// row per day, newest day first.
		String query = "SELECT trim(SUBSTR(date_time ,0,11)) FROM ShowUpdates group by trim(SUBSTR(date_time ,0,11)) order by trim(SUBSTR(date_time ,0,11)) desc";
		dbAdapter.getShowUpdatesDate(query,null);
	}



	//Show Update List for one date


	public void getShowUpdates(String date) {
		try {
			dbAdapter.createDataBase();
		} catch (IOException e) {
			Log.i("*** select ", e.getMessage());
		}
		try {
			dbAdapter.openDataBase();
		} catch (SQLException e) {
			Log.i("Exception in ShowUpdateDB", e.toString());
		}

		// date must be one of the values loaded by getShowUpdatesDate. Newest update first within
		// the day.
		String query = "SELECT * FROM ShowUpdates where trim(SUBSTR(date_time ,0,11))=? order by date_time desc";
		String[] args = { ""+date };
		dbAdapter.getShowUpdateDate(query,args);
	}



	//Display to ShowUpdates

	public void getShowUpdateList() {
		// Load the dates first, then reset the outer list, then add one inner list per date so
		// _objShowUpdateList.get(i) belongs to _objDateShowUpdateList.get(i).
		getShowUpdatesDate();
		MyUIApplication._objShowUpdateList = null;
		MyUIApplication._objShowUpdateList = new ArrayList<>();

		for(int i=0;i<MyUIApplication._objDateShowUpdateList.size();i++)
		{
			System.out.println(MyUIApplication._objDateShowUpdateList.get(i));
			getShowUpdates(MyUIApplication._objDateShowUpdateList.get(i));
		}
		System.out.println(MyUIApplication._objShowUpdateList.size());
	}
}
