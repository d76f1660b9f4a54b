/*
 * Keeps one timestamp per name in the SyacTime table through the shared DBAdapter. insertRecords
 * adds a row, updateTable overwrites by name, and the read methods return a single wrapper or the
 * full list. Queries spell the table syactime while writes use SyacTime, and SQLite matches table
 * names without regard to case, so both reach the same table. Each read first calls createDataBase
 * and then openDataBase, logging and ignoring any failure.
 */
package com.belsatia.iijssignature.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.SyacTimeWrapper;
import com.belsatia.iijssignature.db.DBAdapter;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.io.IOException;
import java.util.ArrayList;

public class MySyanTimeDB {

	Context view;
	public DBAdapter dbAdapter = null;

	public MySyanTimeDB(DBAdapter dbDatabaseHelper) {
		this.dbAdapter = dbDatabaseHelper;
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public int insertRecords(SyacTimeWrapper _obj) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("name", _obj.name);
		initialValues.put("Date_time", _obj.Date_time);
		return (int) dbAdapter.insertRecordsInDB("SyacTime", null,
				initialValues);
	}

	/**
	 * Matches on name and rewrites both columns, returning the adapter's result cast to int. A
	 * name that has no row yet is not inserted here, so callers use insertRecords for a first
	 * entry.
	 */
	public int updateTable(SyacTimeWrapper _obj) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("name", _obj.name);
		initialValues.put("Date_time", _obj.Date_time);

		String[] args = new String[] { "" + _obj.name };
		long affectedRows = dbAdapter.updateRecordsInDB("SyacTime",
				initialValues, "name=?", args);

		return (int) (affectedRows);
	}

	/**
	 * The name is escaped with escapeSql and matched exactly. The wrapper returned comes straight
	 * from dbAdapter.getMySyncTime.
	 */
	public SyacTimeWrapper getMySyncTime(String where) {
		try {
			dbAdapter.createDataBase();
		} catch (IOException ioe) {
			Log.i("*** select ", ioe.getMessage());
		}

		try {
			dbAdapter.openDataBase();
		} catch (SQLException sqle) {
			Log.i("Exception in MyExpDB", sqle.toString());
		}
		String query = "SELECT * FROM syactime where name='" + escapeSql(where) + "'";
		return dbAdapter.getMySyncTime(query, null);

	}

	public ArrayList<SyacTimeWrapper> getMySyncTimeList() {
		try {
			dbAdapter.createDataBase();
		} catch (IOException ioe) {
			Log.i("*** select ", ioe.getMessage());
		}

		try {
			dbAdapter.openDataBase();
		} catch (SQLException sqle) {
			Log.i("Exception in MyExpDB", sqle.toString());
		}
		// No filter is applied, so every stored name and timestamp is passed to getMySyncTimeList.
		String query = "SELECT * FROM syactime";
		return dbAdapter.getMySyncTimeList(query, null);

	}

	public void deleteTable() {
		try {
			dbAdapter.createDataBase();
		} catch (IOException ioe) {
			Log.i("*** Delete ", ioe.getMessage());
		}
		dbAdapter.deleteAll("syactime");
		System.out.println("Deleted");

	}

	/**
	 * Builds a name lookup and hands it to dbAdapter.getMyExhiList. This method returns nothing.
	 */
	public void getSyacTime(String Name) {
		try {
			dbAdapter.createDataBase();
		} catch (IOException ioe) {
			Log.i("*** select ", ioe.getMessage());
		}
		try {
			dbAdapter.openDataBase();
		} catch (SQLException sqle) {
			Log.i("Exception in MyExpDB", sqle.toString());
		}
		String query = "SELECT * FROM SyacTime where Name='" + escapeSql(Name) + "'";
		dbAdapter.getMyExhiList(query, null);
	}
	
	
	/**
	 * Returns true only when a row with that Name was removed. Exceptions are logged through
	 * LoggerToSD and yield false.
	 */
	public boolean deleteRecord(String Name) {
		long affectedRows = 0;
		boolean success = false;
		try {
			String[] args = new String[] { "" + Name };
			affectedRows = dbAdapter.deleteRecordInDB("syactime", "Name = ?",
					args);
		} catch (Exception ex) {
			MyUIApplication.LoggerToSD("Excepion in Deleting row " + Name, ex.toString());
		}
		success = affectedRows != 0;
		return success;
	}
	
}
