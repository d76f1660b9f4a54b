/*
 * Writes, deletes and reads advertisement rows in the Adver table through a shared DBAdapter, and
 * tags each row with a section string that the caller supplies. Both write methods copy the same
 * wrapper fields and add a fresh Last_Modify stamp. The read path first asks the adapter to create
 * and then open the database, logging any failure and carrying on to the query.
 */
package com.belsatia.iijssignature.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.AdversitementWrapper;
import com.belsatia.iijssignature.db.DBAdapter;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.io.IOException;

public class AddDB {
	Context view;
	public DBAdapter dbAdapter = null;

	public AddDB(DBAdapter dbAdapter){
	   this.dbAdapter= dbAdapter;
	}

	/**
	 * Adds a row without first checking for an existing id, and returns the adapter's long insert
	 * result narrowed to int.
	 */
	public int insertRecords(AdversitementWrapper _obj,String adFor){

		ContentValues initialValues = new ContentValues();

		initialValues.put("id", _obj.id);
		initialValues.put("image_path", _obj.image_path);
		initialValues.put("url", _obj.url);
		initialValues.put("priority", _obj.priority);
		initialValues.put("section", adFor);
		initialValues.put("date_time", _obj.date_time);
		initialValues.put("Last_Modify",MyUIApplication.date_time());

		return (int)dbAdapter.insertRecordsInDB("Adver", null, initialValues);
	}


	/**
	 * Rows are matched by id alone, so the section given here overwrites the section of every row
	 * with that id.
	 */
	public int updateRecords(AdversitementWrapper _obj,String adFor){

		ContentValues initialValues = new ContentValues();

		initialValues.put("id", _obj.id);
		initialValues.put("image_path", _obj.image_path);
		initialValues.put("url", _obj.url);
		initialValues.put("priority", _obj.priority);
		initialValues.put("section", adFor);
		initialValues.put("date_time", _obj.date_time);
		initialValues.put("Last_Modify",MyUIApplication.date_time());

		String[] strArray = { ""+_obj.id };
		long result = dbAdapter.updateRecordsInDB("Adver", initialValues,"id=?", strArray);
		return (int)result;
	}

	public boolean deleteRecord(String id,String section) {
		String[] strArray;
		long rows = 0;
		boolean result = false;
		// Any exception is logged and leaves rows at 0, so the method then returns false rather
		// than throwing.
		try {
			strArray = new String[] { "" + id, section};
			rows = dbAdapter.deleteRecordInDB("Adver","id = ? and section = ?",strArray);
			System.out.println(rows);
		} catch (Exception ex) {
			MyUIApplication.LoggerToSD("Excepion in Deleting row "+id, ex.toString());
		}
		if (rows != 0) {
			result = true;
		}
		return result;
	}

	public void getAdDetails(String adfor) {
		try {
			dbAdapter.createDataBase();
		} catch (IOException e) {
			Log.i("*** select ", e.getMessage());
		}
		try {
			dbAdapter.openDataBase();
		} catch (SQLException e) {
			Log.i("Exception in MyAddDB", e.toString());
		}

		// The section is placed in single quotes inside the SQL text, and no selection arguments
		// are passed.
		String query = "SELECT * FROM adver where section='"+adfor+"'";
		dbAdapter.getAdDetails(query,null);
	}
	public void deleteAllFromTable() {
		try {
			dbAdapter.createDataBase();
		} catch (IOException e) {
			Log.i("*** Delete ", e.getMessage());
		}
		// Only createDataBase runs before the clear; openDataBase is not called on this path.
		dbAdapter.deleteAll("Adver");
	}
}
