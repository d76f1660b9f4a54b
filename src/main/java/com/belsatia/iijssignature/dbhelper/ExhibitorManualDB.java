/*
 * Stores exhibitor manual form rows in the ExhibitorManual table through a shared DBAdapter and
 * reads them back by stall. getExhibitorManualList first queries the distinct stall numbers. It
 * then issues one per-stall query for each entry of a stall list kept on MyUIApplication.
 * getSortedManualList instead fetches all rows in one query ordered by stall. Each read calls
 * createDataBase and openDataBase first, logging any failure and continuing.
 */
package com.belsatia.iijssignature.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.ExhibitorManualStatusWrapper;
import com.belsatia.iijssignature.db.DBAdapter;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.io.IOException;
import java.util.ArrayList;

public class ExhibitorManualDB {
	Context view;
	public DBAdapter dbAdapter = null;

	public ExhibitorManualDB(DBAdapter dbAdapter){
	   this.dbAdapter= dbAdapter;
	}

	public int insertRecords(ExhibitorManualStatusWrapper _obj){

		ContentValues initialValues = new ContentValues();

		// stall_No goes in through Integer.valueOf, so the column receives an Integer value; the
		// insert result is narrowed to int.
		initialValues.put("stall_No", Integer.valueOf(_obj.stall_No));
		initialValues.put("form_no", _obj.form_no);
		initialValues.put("booths", _obj.booths);
		initialValues.put("form_name",_obj.form_name);
		initialValues.put("deadline", _obj.deadline);
		initialValues.put("status", _obj.status);
		initialValues.put("exhibitor_code", _obj.exhibitor_code);
		initialValues.put("Last_Modify",MyUIApplication.date_time());

		return (int)dbAdapter.insertRecordsInDB("ExhibitorManual", null, initialValues);
	}
	
	
	
	public void deleteAllFromTable(){
		try {
			dbAdapter.createDataBase();
		} catch (IOException e) {
			Log.i("*** Delete ", e.getMessage());
		}
        // Only createDataBase runs before the clear; openDataBase is not called on this path.
        dbAdapter.deleteAll("ExhibitorManual");  	
    }

	
	//Stall wise listing
	
	
	public void getExhibitorManual() {
		try {
			dbAdapter.createDataBase();
		} catch (IOException e) {
			Log.i("*** select ", e.getMessage());
		}
		try {
			dbAdapter.openDataBase();
		} catch (SQLException e) {
			Log.i("Exception in ExhibitorManualDB", e.toString());
		}

		// GROUP BY yields exactly one row per distinct stall number.
		String query = "SELECT stall_No FROM ExhibitorManual  group by stall_No";
		dbAdapter.getExhibitorManualStatus(query,null);
	}
	
	
	
	//Stall
	
	
	public void getExhibitorManualStall(String stall) {
		try {
			dbAdapter.createDataBase();
		} catch (IOException e) {
			Log.i("*** select ", e.getMessage());
		}
		try {
			dbAdapter.openDataBase();
		} catch (SQLException e) {
			Log.i("Exception in ExhibitorManualDB", e.toString());
		}

		// The stall number is compared as a quoted string inside the SQL text.
		String query = "SELECT * FROM ExhibitorManual where stall_No='"+stall+"'";
		System.out.println(query);
		dbAdapter.getExhibitorManualStall(query,null);
	}
	
	
	public void getExhibitorManualList() {
		// The stall query runs before _objExhibitorManualList is reset to empty. The loop then
		// issues one getExhibitorManualStall query per entry of _objStallExhibitorManualList, and
		// none if that list is empty.
		getExhibitorManual();
		MyUIApplication._objExhibitorManualList = null;
		MyUIApplication._objExhibitorManualList = new ArrayList<>();
		
		for(int i=0;i<MyUIApplication._objStallExhibitorManualList.size();i++)
    	{
    		System.out.println(MyUIApplication._objStallExhibitorManualList.get(i));
    		getExhibitorManualStall(MyUIApplication._objStallExhibitorManualList.get(i));
    	}
	}
	
	public void getSortedManualList() {
		try {
			dbAdapter.createDataBase();
		} catch (IOException e) {
			Log.i("*** select ", e.getMessage());
		}
		try {
			dbAdapter.openDataBase();
		} catch (SQLException e) {
			Log.i("Exception in ExhibitorManualDB", e.toString());
		}
	    // Unlike getExhibitorManualList, this returns every row in a single query sorted by
	    // stall_No and hands it to the adapter's getUpdate.
	    String query = "SELECT * FROM ExhibitorManual order by stall_No";
		dbAdapter.getUpdate(query,null);
	}

}
