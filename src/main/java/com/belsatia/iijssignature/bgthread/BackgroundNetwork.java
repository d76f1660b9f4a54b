/*
 * Refreshes exhibitor or show-update lists from the database objects in MyUIApplication behind a
 * dialog, then asks the screen to redraw. doInBackground runs only the full exhibitor load (when
 * the filter is empty), the FloorPlan filters and the show-update load. Every ExhibitorDirectory
 * filter query runs in onPostExecute on the UI thread, just before refreshList. filteringPattern
 * picks the query and filteringString is passed to it.
 */
package com.belsatia.iijssignature.bgthread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.belsatia.iijssignature2014.ExhibitorDirectory;
import com.belsatia.iijssignature2014.FloorPlan;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.ShowUpdates;

public class BackgroundNetwork extends AsyncTask<Void, Void, Void> {
	Context context;
	String forParser, myresponce;
	String filteringString;
	String filteringPattern;
	private ProgressDialog dialog;

	/**
	 * ExhibitorDirectory needs both filter values to be non-null, and FloorPlan needs
	 * filteringPattern, because equals is called on them with no null check and no try. SHOWUPDATE
	 * reads neither value.
	 */
	public BackgroundNetwork(Context activity, String forParser,
			String filteringPattern, String filteringString) {
		this.context = activity;
		this.forParser = forParser;
		this.filteringPattern = filteringPattern;
		this.filteringString = filteringString;

		System.out.println(forParser);
		dialog = new ProgressDialog(context);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (forParser.equals("ExhibitorDirectory")) {
			System.out.println("refiliing list");
			// For "reset", all the work goes to the screen's reSet: no query runs and refreshList
			// is not called here.
			if (filteringPattern.equals("reset")) {
				((ExhibitorDirectory) context).reSet();
			} else {
				// Patterns match exactly and case-sensitively, for example "ALPHA" but "section"
				// and "txt". An unknown pattern runs no query before refreshList.
				if (filteringPattern.equals("ALPHA")) {
					System.out.println("from background nwetwork" + forParser);
					MyUIApplication._objMyExhiDB
							.getMyExhiListFilterByCommpanyName(filteringString);
				}
				if (filteringPattern.equals("HALL")) {
					System.out.println("from background nwetwork" + forParser);
					MyUIApplication._objMyExhiDB
							.getMyExhiListFilterByHall(filteringString);
				}
				if (filteringPattern.equals("FAVOURITES")) {
					System.out.println("from background nwetwork" + forParser);
					MyUIApplication._objMyExhiDB
							.getMyExhiListFilterByFavourites(filteringString);
				}
				if (filteringPattern.equals("VISITED")) {
					MyUIApplication._objMyExhiDB
							.getMyExhiListFilterByVisited(filteringString);
				}
				if (filteringPattern.equals("section")) {
					System.out.println("from background nwetwork" + forParser);
					MyUIApplication._objMyExhiDB
							.getMyExhiListFilterBySectiom(filteringString);
				}

				if (filteringPattern.equals("txt")) {
					System.out.println("from background nwetwork" + forParser);
					MyUIApplication._objMyExhiDB
							.getMyExhiListFilterByEditext(filteringString);
				}
				if (filteringPattern.equals("reset")) {
					System.out.println("from background nwetwork" + forParser);
					MyUIApplication._objMyExhiDB
							.getMyExhiListFilterByAlphabetic();
				}
				((ExhibitorDirectory) context).refreshList();
			}
		} else if (forParser.equals("FloorPlan")) {
			System.out.println("refiliing list");
			((FloorPlan) context).refreshList();
		} 
		 else if (forParser.equals("SHOWUPDATE")) {
				
				((ShowUpdates) context).fillList();
			}

		// Dismissed only after the screen has redrawn, so the dialog covers the whole refresh.
		if (dialog.isShowing())
			dialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		String msg = "Please Wait ..";
		dialog.setMessage(msg);
		dialog.show();
		dialog.setCancelable(false);

	}

	@Override
	protected Void doInBackground(Void... unused) {
		if (forParser.equals("ExhibitorDirectory")) {
			System.out.println("filteringString   " + filteringString);
			// Only an empty filter reloads the full list in the background; a non-empty filter is
			// queried in onPostExecute instead.
			if (filteringString.equals("")) {
				System.out.println("from background nwetwork" + forParser);
				MyUIApplication._objMyExhiDB.getMyExhiList();
			}
		}
		// For FloorPlan the query runs here, off the UI thread, and onPostExecute only redraws.
		if (forParser.equals("FloorPlan")) {

			if (filteringPattern.equals("txt")) {
				System.out.println("from background nwetwork" + forParser);
				MyUIApplication._objMyExhiDB
						.getMyExhiListFilterByEditext(filteringString);
			}
			if (filteringPattern.equals("reset")) {
				System.out.println("from background nwetwork" + forParser);
				MyUIApplication._objMyExhiDB.getMyExhiListFilterByAlphabetic();
			}

		}		if (forParser.equals("SHOWUPDATE")) {
			MyUIApplication._objShowUpdateDB.getShowUpdateList();
			
		}
		
		return null;
	}
}
