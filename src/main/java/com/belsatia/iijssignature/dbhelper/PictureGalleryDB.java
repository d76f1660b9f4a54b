package com.belsatia.iijssignature.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.PictureGaleryWrapper;
import com.belsatia.iijssignature.db.DBAdapter;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.io.IOException;

/**
 * Helper for the "PictureGallery" table (Name_id, id, title, image_url, date_time, ShowName,
 * Last_Modify). Rows of both years live in one table and are told apart by ShowName.
 */
public class PictureGalleryDB {
	Context view;
	public DBAdapter dbAdapter = null;

	public PictureGalleryDB(DBAdapter dbAdapter){
	   this.dbAdapter= dbAdapter;
	}

	public int insertRecords(PictureGaleryWrapper _obj){

		ContentValues initialValues = new ContentValues();

		initialValues.put("id", _obj.id);
		initialValues.put("title", _obj.title);
		initialValues.put("image_url", _obj.image_url);
		initialValues.put("date_time", _obj.date_time);
		initialValues.put("ShowName", _obj.ShowName);
		initialValues.put("Last_Modify",MyUIApplication.date_time());

		// Any row with the same id is removed first, so a full feed received again (the Settings
		// reset keeps these rows but drops the sync time) does not duplicate pictures.
		deleteRecord(_obj.id);

		return (int)dbAdapter.insertRecordsInDB("PictureGallery", null, initialValues);
	}

	public int updateRecords(PictureGaleryWrapper _obj){

		ContentValues initialValues = new ContentValues();

		initialValues.put("id", _obj.id);
		initialValues.put("title", _obj.title);
		initialValues.put("image_url", _obj.image_url);
		initialValues.put("date_time", _obj.date_time);
		initialValues.put("ShowName", _obj.ShowName);
		initialValues.put("Last_Modify",MyUIApplication.date_time());

		// Rows are matched by id alone, like AddDB.updateRecords.
		String[] strArray = { ""+_obj.id };
		long result = dbAdapter.updateRecordsInDB("PictureGallery", initialValues,"id=?", strArray);
		return (int)result;
	}

	public boolean deleteRecord(String id) {
		boolean result =false;
		String[]strArray;
		long rows = 0;
		try {
			strArray = new String[] { "" + id};
			rows=dbAdapter.deleteRecordInDB("PictureGallery","id = ?",strArray);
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

	/**
	 * "Signature 2015" fills _objPictureGalleryList; "IIJS Signature 2014" fills
	 * _objPictureGalleryListPreviousYear. Any other name loads nothing. Create or open failures
	 * are only logged and the query still runs.
	 */
	public void getPictureGallery(String showName) {
		try {
			dbAdapter.createDataBase();
		} catch (IOException e) {
			Log.i("*** select ", e.getMessage());
		}
		try {
			dbAdapter.openDataBase();
		} catch (SQLException e) {
			Log.i("Exception in PictureGalleryDB", e.toString());
		}

		// The readers take columns 1-4 by position: id, title, image_url, date_time.
		String query = "SELECT * FROM PictureGallery where ShowName=? order by Name_id";
		String[] args = { ""+showName };
		if (showName.equals("Signature 2015")) {
			dbAdapter.getPicDetails(query,args);
		} else if (showName.equals("IIJS Signature 2014")) {
			dbAdapter.getPicDetailsPreviousYear(query,args);
		}
	}
}
