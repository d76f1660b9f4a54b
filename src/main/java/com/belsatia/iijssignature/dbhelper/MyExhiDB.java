/*
 * Stores exhibitor, note and appointment wrappers as rows of the exhi, Note and Appointment tables
 * and builds the queries that read them back, with every database call going through the DBAdapter
 * given to the constructor. Writes use ContentValues, and their where clauses take bound ?
 * arguments. The read methods instead splice caller text into SQL strings after passing it through
 * escapeSql. Each read method first calls createDataBase and then openDataBase on the adapter,
 * logging and ignoring a failure of either, and then hands the query to an adapter method whose
 * results are not returned here. Insert and update methods return the adapter's result cast to
 * int, and the keyed delete methods turn the affected row count into a boolean.
 */
package com.belsatia.iijssignature.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.AppointmentWrapper;
import com.belsatia.iijssignature.Wrapper.ExhibitorDirectoryWrapper;
import com.belsatia.iijssignature.Wrapper.NotesWrapper;
import com.belsatia.iijssignature.db.DBAdapter;
import com.belsatia.iijssignature2014.MyUIApplication;

import java.io.IOException;

public class MyExhiDB {

	Context view;
	public DBAdapter dbAdapter = null;

	public MyExhiDB(DBAdapter dbDatabaseHelper) {
		this.dbAdapter = dbDatabaseHelper;
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal
	private static String escapeSql(String value) {
		// For example O'Neil becomes O''Neil, so the quote stays text inside the literal instead
		// of ending it. A null value comes back as null, and string concatenation then writes the
		// word null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Builds one exhi row from the wrapper and returns the adapter's insert result cast to int.
	 * New rows always start with Favourites and Visited set to "0".
	 */
	public int insertRecords(ExhibitorDirectoryWrapper _obj) {

		ContentValues initialValues = new ContentValues();

		initialValues.put("name", _obj.name);
		initialValues.put("exhibitor_id", _obj.exhibitor_id);
		initialValues.put("contact_person", _obj.contact_person);

		// The eight booth columns take boothList entries 0 to 7 in order. Each get is guarded on
		// its own, so a short list or a null boothList leaves an empty string in the missing
		// slots. For example, three booths fill booth_no_1 to booth_no_3 and store "" in
		// booth_no_4 to booth_no_8. Entries past index 7 are not stored anywhere.
		try {
			initialValues.put("booth_no_1", _obj.boothList.get(0));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_1\t" + es);
			initialValues.put("booth_no_1", "");
		}

		try {
			initialValues.put("booth_no_2", _obj.boothList.get(1));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_2" + es);
			initialValues.put("booth_no_2", "");

		}

		try {
			initialValues.put("booth_no_3", _obj.boothList.get(2));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_3" + es);
			initialValues.put("booth_no_3", "");
		}

		try {
			initialValues.put("booth_no_4", _obj.boothList.get(3));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_4" + es);
			initialValues.put("booth_no_4", "");
		}

		try {
			initialValues.put("booth_no_5", _obj.boothList.get(4));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_5" + es);
			initialValues.put("booth_no_5", "");
		}

		try {
			initialValues.put("booth_no_6", _obj.boothList.get(5));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_6" + es);
			initialValues.put("booth_no_6", "");
		}

		try {
			initialValues.put("booth_no_7", _obj.boothList.get(6));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_7" + es);
			initialValues.put("booth_no_7", "");
		}

		try {
			initialValues.put("booth_no_8", _obj.boothList.get(7));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_8" + es);
			initialValues.put("booth_no_8", "");
		}

		initialValues.put("hall", _obj.hall);
		initialValues.put("url", _obj.url);
		initialValues.put("_group", _obj.group);
		initialValues.put("section", _obj.section);
		initialValues.put("phone", _obj.phone);
		initialValues.put("email", _obj.email);
		// The timestamp comes from MyUIApplication.date_time() when the row is written, not from
		// the wrapper.
		initialValues.put("date_time", MyUIApplication.date_time());
		initialValues.put("Favourites", "0");
		initialValues.put("Visited", "0");
		initialValues.put("address", _obj.address);

		return (int) dbAdapter.insertRecordsInDB("exhi", null, initialValues);
	}

	/**
	 * Rewrites every column of the exhi rows whose exhibitor_id equals the exhibitor_id argument.
	 * The new exhibitor_id value comes from _obj, so the two can differ and the row then takes the
	 * wrapper's id. Booth slots are filled the same way as in insertRecords.
	 */
	public int updateexhiRecords(ExhibitorDirectoryWrapper _obj,
			String exhibitor_id) {

		ContentValues initialValues = new ContentValues();

		initialValues.put("name", _obj.name);
		initialValues.put("exhibitor_id", _obj.exhibitor_id);
		initialValues.put("contact_person", _obj.contact_person);

		try {
			initialValues.put("booth_no_1", _obj.boothList.get(0));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_1\t" + es);
			initialValues.put("booth_no_1", "");
		}

		try {
			initialValues.put("booth_no_2", _obj.boothList.get(1));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_2" + es);
			initialValues.put("booth_no_2", "");

		}

		try {
			initialValues.put("booth_no_3", _obj.boothList.get(2));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_3" + es);
			initialValues.put("booth_no_3", "");
		}

		try {
			initialValues.put("booth_no_4", _obj.boothList.get(3));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_4" + es);
			initialValues.put("booth_no_4", "");
		}

		try {
			initialValues.put("booth_no_5", _obj.boothList.get(4));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_5" + es);
			initialValues.put("booth_no_5", "");
		}

		try {
			initialValues.put("booth_no_6", _obj.boothList.get(5));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_6" + es);
			initialValues.put("booth_no_6", "");
		}

		try {
			initialValues.put("booth_no_7", _obj.boothList.get(6));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_7" + es);
			initialValues.put("booth_no_7", "");
		}

		try {
			initialValues.put("booth_no_8", _obj.boothList.get(7));
		} catch (Exception es) {
			System.out.println("In inseerting MyExpDb booth_no_8" + es);
			initialValues.put("booth_no_8", "");
		}

		initialValues.put("hall", _obj.hall);
		initialValues.put("url", _obj.url);
		initialValues.put("_group", _obj.group);
		initialValues.put("section", _obj.section);
		initialValues.put("phone", _obj.phone);
		initialValues.put("email", _obj.email);
		initialValues.put("date_time", MyUIApplication.date_time());
		// An update writes "0" to both flags, so it clears any marks set earlier through
		// updateTableFavourites or updateTableVisited.
		initialValues.put("Favourites", "0");
		initialValues.put("Visited", "0");
		initialValues.put("address", _obj.address);

		// Concatenating with "" turns a null id into the text null before it is bound.
		String[] args = new String[] { "" + exhibitor_id };
		long affectedRows = dbAdapter.updateRecordsInDB("exhi", initialValues,
				"exhibitor_id=?", args);

		return (int) (affectedRows);
	}

	/**
	 * Returns true only when at least one row was removed. An exception is logged through
	 * LoggerToSD, and because affectedRows then stays 0, the method reports false.
	 */
	public boolean deleteRecordfromexhi(String exhibitor_id) {
		long affectedRows = 0;
		boolean success = false;
		try {
			String[] args = new String[] { "" + exhibitor_id };
			affectedRows = dbAdapter.deleteRecordInDB("exhi",
					"exhibitor_id = ?", args);
		} catch (Exception ex) {
			MyUIApplication.LoggerToSD("Excepion in Deleting row " + exhibitor_id,
					ex.toString());
		}
		success = affectedRows != 0;
		return success;
	}

	/**
	 * Matches rows on the Name_id column, using the value the caller passes as name. The flag is
	 * stored exactly as given, and getMyExhiListFilterByFavourites later compares against that
	 * same string.
	 */
	public int updateTableFavourites(String favourites, String name) {
		ContentValues initialValues = new ContentValues();

		initialValues.put("Favourites", favourites);
		System.out.println(favourites);
		System.out.println(name);

		String[] args = new String[] { "" + name };
		long affectedRows = dbAdapter.updateRecordsInDB("exhi", initialValues,
				"Name_id=?", args);

		return (int) (affectedRows);
	}

	/**
	 * Passes null for both the where clause and its arguments, so no row filter reaches the
	 * adapter. The returned value is the adapter's result cast to int.
	 */
	public int resetTableFavourites(String favourites) {
		ContentValues initialValues = new ContentValues();

		initialValues.put("Favourites", favourites);
		System.out.println(favourites);

		String[] args = new String[] { "" };
		long affectedRows = dbAdapter.updateRecordsInDB("exhi", initialValues,
				null, null);

		return (int) (affectedRows);
	}

	/**
	 * Works the same way as updateTableFavourites, but writes the Visited column, matched on
	 * Name_id.
	 */
	public int updateTableVisited(String visited, String name) {
		ContentValues initialValues = new ContentValues();

		initialValues.put("Visited", visited);

		String[] args = new String[] { "" + name };
		long affectedRows = dbAdapter.updateRecordsInDB("exhi", initialValues,
				"Name_id=?", args);

		return (int) (affectedRows);
	}

	/**
	 * The argument is written into Visited with no row filter passed, the same way
	 * resetTableFavourites writes Favourites.
	 */
	public int resetTableVisited(String favourites) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("Visited", favourites);

		String[] args = new String[] { "" };
		long affectedRows = dbAdapter.updateRecordsInDB("exhi", initialValues,
				null, null);

		return (int) (affectedRows);
	}

	/**
	 * The note's id column is what getMyNotesListFilterByCommpanyName later matches against.
	 * date_time is stamped at insert time.
	 */
	public int insertNoteRecords(NotesWrapper _obj) {

		ContentValues initialValues = new ContentValues();

		initialValues.put("name", _obj.name);
		initialValues.put("id", _obj.id);
		initialValues.put("contact_person", _obj.contact_person);
		initialValues.put("note", _obj.note);
		initialValues.put("date_time", MyUIApplication.date_time());

		return (int) dbAdapter.insertRecordsInDB("Note", null, initialValues);
	}

	/**
	 * The wrapper fields MobileNo, Date and Time go into the lower-case columns mobile_no, date
	 * and time. getMyAppointmentListFilterByCommpanyName sorts on the date and time columns.
	 */
	public int insertAppointmentRecords(AppointmentWrapper _obj) {

		ContentValues initialValues = new ContentValues();

		initialValues.put("name", _obj.name);
		initialValues.put("id", _obj.id);
		initialValues.put("contact_person", _obj.contact_person);
		initialValues.put("mobile_no", _obj.MobileNo);
		initialValues.put("date", _obj.Date);
		initialValues.put("time", _obj.Time);
		initialValues.put("date_time", MyUIApplication.date_time());

		return (int) dbAdapter
				.insertRecordsInDB("Appointment", null, initialValues);
	}

	/**
	 * Removes rows from the MyExpBeer table whose BeerId equals ID. The result is true only when
	 * the count is non-zero, and any exception is logged and yields false.
	 */
	public boolean deleteRecord(String ID) {
		long affectedRows = 0;
		boolean success = false;
		try {

			String[] args = new String[] { "" + ID };
			affectedRows = dbAdapter.deleteRecordInDB("MyExpBeer", "BeerId = ?",
					args);
		} catch (Exception ex) {
			MyUIApplication.LoggerToSD("Excepion in Deleting row " + ID, ex.toString());
		}
		success = affectedRows != 0;
		return success;
	}

	/**
	 * The int is turned into text for the bound argument, so 42 is bound as "42".
	 */
	public boolean deleteRecordNameID(int ID) {
		long affectedRows = 0;
		boolean success = false;
		try {

			String[] args = new String[] { "" + ID };
			affectedRows = dbAdapter.deleteRecordInDB("exhi", "Name_id = ?",
					args);
		} catch (Exception ex) {
			MyUIApplication.LoggerToSD("Excepion in Deleting row " + ID, ex.toString());
		}
		success = affectedRows != 0;
		return success;
	}

	/**
	 * Same delete as deleteRecordNameID, but it takes the key as a String. The log message does
	 * not include the key.
	 */
	public boolean deleteRecordBeerRecod(String ID) {
		long affectedRows = 0;
		boolean success = false;
		try {

			String[] args = new String[] { "" + ID };
			affectedRows = dbAdapter
					.deleteRecordInDB("exhi", "Name_id = ?", args);
		} catch (Exception ex) {
			MyUIApplication.LoggerToSD("Excepion in Deleting row ", ex.toString());
		}
		success = affectedRows != 0;
		return success;
	}

	/**
	 * createDataBase runs first, and an IOException is only logged, so deleteAll still runs after
	 * that step fails. This method makes no openDataBase call.
	 */
	public void deleteTable() {
		try {
			dbAdapter.createDataBase();
		} catch (IOException ioe) {
			Log.i("*** Delete ", ioe.getMessage());
		}
		dbAdapter.deleteAll("exhi");
	}
	
	
	/**
	 * Clears the Appointment table with the same createDataBase-then-deleteAll order as
	 * deleteTable.
	 */
	public void deleteAppointmentTable() {
		try {
			dbAdapter.createDataBase();
		} catch (IOException ioe) {
			Log.i("*** Delete ", ioe.getMessage());
		}
		dbAdapter.deleteAll("Appointment");
	}
	
	/**
	 * Clears the Note table with the same order and error handling as deleteTable.
	 */
	public void deleteNotestTable() {
		try {
			dbAdapter.createDataBase();
		} catch (IOException ioe) {
			Log.i("*** Delete ", ioe.getMessage());
		}
		dbAdapter.deleteAll("Note");
	}

	/**
	 * Selects every exhibitor, sorted by name with leading and trailing spaces ignored through
	 * trim, so " Zeta" sorts as "Zeta". The rows are handled inside dbAdapter.getMyExhiList, and
	 * this method returns nothing.
	 */
	public void getMyExhiList() {
		try {
			dbAdapter.createDataBase();
		} catch (IOException ioe) {
			Log.i("*** select ", ioe.getMessage());
		}
		// The open step follows createDataBase. A failure here is logged and the query still runs.
		try {
			dbAdapter.openDataBase();
		} catch (SQLException sqle) {
			Log.i("Exception in MyExpDB", sqle.toString());
		}

		String query = "SELECT * FROM exhi order by trim(name)";
		System.out.println(query);
		dbAdapter.getMyExhiList(query, null);
	}

	
	
	/**
	 * Exact, case-sensitive match on name. The query goes to getMyExhiDetail rather than
	 * getMyExhiList, and it has no ORDER BY.
	 */
	public void getMyExhiListFilterByCommpanyName(String Name) {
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

		String query = "SELECT * FROM exhi where name = '" + escapeSql(Name) + "'";
		System.out.println(query);
		dbAdapter.getMyExhiDetail(query, null);
	}
	
	
	
	public void getMyExhiListFilterByExhibitorId(String exhibitorId) {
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

		String query = "SELECT * FROM exhi where exhibitor_id= '" + escapeSql(exhibitorId) + "'";
		System.out.println(query);
		dbAdapter.getMyExhiDetail(query, null);
	}

	/**
	 * Matches the Note id column against the Name argument, which is the id stored by
	 * insertNoteRecords. The rows are sorted by trimmed name.
	 */
	public void getMyNotesListFilterByCommpanyName(String Name) {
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

		String query = "SELECT * FROM Note where id = '" + escapeSql(Name) + "' order by trim(name)";
		System.out.println(query);
		dbAdapter.getMyNotesList(query, null);
	}

	/**
	 * Deletes notes matched on Name_id, not on the id column the notes query uses. It returns true
	 * only when some row was removed.
	 */
	public boolean deleteRecordNotes(String ID) {
		long affectedRows = 0;
		boolean success = false;
		try {

			String[] args = new String[] { "" + ID };
			affectedRows = dbAdapter.deleteRecordInDB("Note",
					"Name_id = ?", args);
		} catch (Exception ex) {
			MyUIApplication.LoggerToSD("Excepion in Deleting row ", ex.toString());
		}
		success = affectedRows != 0;
		return success;
	}

	/**
	 * Matches Appointment rows on id and sorts them by the stored date and then time values.
	 */
	public void getMyAppointmentListFilterByCommpanyName(String Name) {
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

		String query = "SELECT * FROM Appointment where id = '" + escapeSql(Name) + "' order by date ,time ";
		System.out.println(query);
		dbAdapter.getMyAppointmentList(query, null);
	}

	/**
	 * Deletes appointments matched on Name_id. Failures are logged and reported as false.
	 */
	public boolean deleteRecordAppointment(String ID) {
		long affectedRows = 0;
		boolean success = false;
		try {

			String[] args = new String[] { "" + ID };
			affectedRows = dbAdapter.deleteRecordInDB("Appointment",
					"Name_id = ?", args);
		} catch (Exception ex) {
			MyUIApplication.LoggerToSD("Excepion in Deleting row ", ex.toString());
		}
		success = affectedRows != 0;
		return success;
	}

	/**
	 * Exact match on hall, sorted by trimmed name.
	 */
	public void getMyExhiListFilterByHall(String Hall) {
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

		String query = "SELECT * FROM exhi where hall='" + escapeSql(Hall) + "' order by trim(name)";
		System.out.println(query);
		dbAdapter.getMyExhiList(query, null);
	}

	/**
	 * The parameter named Hall holds the Favourites value to match, and it must be the same string
	 * that updateTableFavourites wrote.
	 */
	public void getMyExhiListFilterByFavourites(String Hall) {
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

		String query = "SELECT * FROM exhi where Favourites ='" + escapeSql(Hall) + "' order by trim(name)";
		System.out.println(query);
		dbAdapter.getMyExhiList(query, null);
	}

	/**
	 * The parameter named Hall holds the Visited value to match, as written by updateTableVisited
	 * or resetTableVisited.
	 */
	public void getMyExhiListFilterByVisited(String Hall) {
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

		String query = "SELECT * FROM exhi where Visited ='" + escapeSql(Hall) + "' order by trim(name)";
		System.out.println(query);
		dbAdapter.getMyExhiList(query, null);
	}

	/**
	 * Exact match on section, sorted by trimmed name.
	 */
	public void getMyExhiListFilterBySectiom(String section) {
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

		String query = "SELECT * FROM exhi where section='" + escapeSql(section) + "' order by trim(name)";
		System.out.println(query);
		dbAdapter.getMyExhiList(query, null);
	}

	/**
	 * Wraps the filter in % on both sides and tests name and contact_person, so "gem" matches
	 * "Gemstone Co" in either column. Escaping only doubles quotes, so % or _ typed in the filter
	 * still act as LIKE wildcards.
	 */
	public void getMyExhiListFilterByEditext(String filter) {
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

		String query = "SELECT * FROM exhi where name like '%" + escapeSql(filter)
				+ "%' or contact_person like '%" + escapeSql(filter)
				+ "%' order by trim(name)";
		System.out.println(query);
		dbAdapter.getMyExhiList(query, null);
	}

	/**
	 * Runs the same query as getMyExhiList.
	 */
	public void getMyExhiListFilterByAlphabetic() {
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

		String query = "SELECT * FROM exhi order by trim(name)";
		System.out.println(query);
		dbAdapter.getMyExhiList(query, null);
	}

	/**
	 * Replaces only the note text of rows whose Name_id equals UpdateId. name, id and date_time
	 * keep their inserted values.
	 */
	public int updateNotes(String UpdateId, String UpdateNote) {
		ContentValues initialValues = new ContentValues();

		initialValues.put("note", UpdateNote);

		String[] args = new String[] { "" + UpdateId };
		long affectedRows = dbAdapter.updateRecordsInDB("Note", initialValues,
				"Name_id=?", args);

		return (int) (affectedRows);
	}
	
	/**
	 * Changes four Appointment columns for rows matched on Name_id. name, id and date_time stay as
	 * inserted, and the adapter's result is returned cast to int.
	 */
	public int updateAppointment(String UpdateAppointmentId, String UpdateContactName , String UpdateMobileNoET , String date , String time) {
		ContentValues initialValues = new ContentValues();
	
		
		initialValues.put("contact_person", UpdateContactName);
		initialValues.put("mobile_no", UpdateMobileNoET);
		initialValues.put("date", date);
		initialValues.put("time", time);

		String[] args = new String[] { "" + UpdateAppointmentId };
		long affectedRows = dbAdapter.updateRecordsInDB("Appointment", initialValues,
				"Name_id=?", args);

		return (int) (affectedRows);
	}
	

}
