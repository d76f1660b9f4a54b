/*
 * Maps ZoneManagerWrapper records onto the ZoneManager table through a shared DBAdapter, and asks
 * that adapter to load zone manager rows for one hall at a time. Insert and update build the same
 * column set and stamp Last_Modify with MyUIApplication.date_time(); update matches rows by id.
 * The delete methods catch exceptions, log them with LoggerToSD and report success as a nonzero
 * adapter result. The hall readers call createDataBase and then openDataBase before passing a
 * fixed query to a hall-specific adapter method, and they return nothing themselves.
 */
package com.belsatia.iijssignature.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.ZoneManagerWrapper;
import com.belsatia.iijssignature.db.DBAdapter;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.io.IOException;

public class ZoneManagerDB 
{
	Context view;
	public DBAdapter dbAdapter = null;
	public ZoneManagerDB(DBAdapter _dbAdapter) 
	{
		dbAdapter = _dbAdapter;
	}	
	
	/**
	 * Returns the adapter's insert result narrowed to int; the id column is written from the
	 * wrapper, so the caller supplies the key.
	 */
	public int insertRecords(ZoneManagerWrapper _obj)
    {
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("id", _obj.id);
        initialValues.put("hall_no", _obj.hall_no);
        initialValues.put("zone_no", _obj.zone_no);
        initialValues.put("contact_person", _obj.contact_person);
        initialValues.put("mobile_no", _obj.mobile_no);
        initialValues.put("email_id", _obj.email_id);
        initialValues.put("date_time", _obj.date_time);
        // Last_Modify is set at write time rather than copied from the wrapper, so every insert
        // and update refreshes it.
        initialValues.put("Last_Modify", MyUIApplication.date_time());
        
        return (int) dbAdapter.insertRecordsInDB("ZoneManager" ,null , initialValues);
	}

	
	public int updateTable(ZoneManagerWrapper _obj)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("id", _obj.id);
        initialValues.put("hall_no", _obj.hall_no);
        initialValues.put("zone_no", _obj.zone_no);
        initialValues.put("contact_person", _obj.contact_person);
        initialValues.put("mobile_no", _obj.mobile_no);
        initialValues.put("email_id", _obj.email_id);
        initialValues.put("date_time", _obj.date_time);
        initialValues.put("Last_Modify", MyUIApplication.date_time());
        
        // The id is turned into a string because selection arguments bind to the id=? placeholder
        // as text.
        String[] args = {"" + _obj.id};
        long i =  dbAdapter.updateRecordsInDB("ZoneManager", initialValues, "id=?", args);
        return (int) i;
	 }
	
	/**
	 * Returns true when the adapter reports a nonzero result; if deletion throws, i stays 0 and
	 * the method returns false.
	 */
	public boolean deleteRecord(String id)
	{
		long i = 0;
		 try 
		 {
			 String[] args = {"" + id};
        	 i = dbAdapter.deleteRecordInDB("ZoneManager", "id = ?", args);
    	 } 
		 catch (Exception ex) 
		 {
			 MyUIApplication.LoggerToSD("Excepion in Deleting row " + id, ex.toString());
	     }
	     return i != 0;
		}
	    /**
	     * Works on the exhi table keyed by Name_id, not on ZoneManager, with the same logging and
	     * true-on-nonzero rule.
	     */
	    public boolean deleteRecordNameID(int Name_id) 
		{
	    	long i = 0;
	        try 
	        {
	           String[] args = {"" + Name_id};
	           i = dbAdapter.deleteRecordInDB("exhi", "Name_id = ?", args);
	        } 
	        catch (Exception ex) 
	        {
	          MyUIApplication.LoggerToSD("Excepion in Deleting row " + Name_id, ex.toString());
	        }
	        return i != 0;
	    }
	    public boolean deleteRecordBeerRecod(String Name_id) 
	    {
		long i = 0;
	    try 
	    {
           i = dbAdapter.deleteRecordInDB("exhi", "Name_id = ?", null);
         } 
	     catch (Exception ex) 
	     {
        	 MyUIApplication.LoggerToSD("Excepion in Deleting row ", ex.toString());
         }
        return i != 0;
	    }
	    /**
	     * Empties ZoneManager; a failing createDataBase is only logged, and deleteAll still runs
	     * afterwards.
	     */
	    public void deleteTable()
		{
			try
			{
				dbAdapter.createDataBase();
			}
			catch(IOException ex)
			{
				Log.i("*** Delete ", ex.getMessage());
			}
			dbAdapter.deleteAll("ZoneManager");
		}

		  /**
		   * The four hall readers differ only in the hall_no literal and the adapter method they
		   * call; creation and open failures are logged, and the query is issued anyway.
		   */
		  public void getZoneManager1() 
			{
				try
				{
					dbAdapter.createDataBase();
				}
				catch(IOException ioe)
				{
					Log.i("*** select ", ioe.getMessage());
				}
				try
				{
					dbAdapter.openDataBase();
					
				}
				catch(SQLException sqle)
				{
					Log.i("Exception in MyExpDB", sqle.toString());
				}
				// hall_no is compared as a text literal, and rows come back ordered by zone_no.
				String query = "SELECT * FROM zonemanager where hall_no='1' order by zone_no";
				dbAdapter.getZoneManager1(query,null);
			}
		  public void getZoneManagerHall2() 
			{
				try
				{
					dbAdapter.createDataBase();
				}
				catch(IOException ioe)
				{
					Log.i("*** select ", ioe.getMessage());
				}
				try
				{
					dbAdapter.openDataBase();
					
				}
				catch(SQLException sqle)
				{
					Log.i("Exception in MyExpDB", sqle.toString());
				}
				String query = "SELECT * FROM zonemanager where hall_no='2' order by zone_no";
				dbAdapter.getZoneManager2(query,null);
			}
		  
		  public void getZoneManagerHall5() 
			{
				try
				{
					dbAdapter.createDataBase();
				}
				catch(IOException ioe)
				{
					Log.i("*** select ", ioe.getMessage());
				}
				try
				{
					dbAdapter.openDataBase();
					
				}
				catch(SQLException sqle)
				{
					Log.i("Exception in MyExpDB", sqle.toString());
				}
				String query = "SELECT * FROM zonemanager where hall_no='5' order by zone_no";
				dbAdapter.getZoneManager5(query,null);
			}
		  
		  public void getZoneManagerHall6() 
			{
				try
				{
					dbAdapter.createDataBase();
				}
				catch(IOException ioe)
				{
					Log.i("*** select ", ioe.getMessage());
				}
				try
				{
					dbAdapter.openDataBase();
					
				}
				catch(SQLException sqle)
				{
					Log.i("Exception in MyExpDB", sqle.toString());
				}
				String query = "SELECT * FROM zonemanager where hall_no='6' order by zone_no";
				dbAdapter.getZoneManager6(query,null);
			}
		
}
