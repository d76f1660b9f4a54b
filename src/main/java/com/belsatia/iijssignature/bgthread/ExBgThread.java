/*
 * Every run pairs two halves through the same screen check. doInBackground fills the shared
 * exhibitor database object in MyUIApplication, and onPostExecute, on the UI thread, has the
 * screen read from it. The ExhibitorDirectory, FloorPlan and OperationManualWebView branches end
 * with the alphabetic listing query. Exceptions in either half are logged, not rethrown, and the
 * dialog is still dismissed.
 */
package com.belsatia.iijssignature.bgthread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.belsatia.iijssignature2014.ExhibitorDetail;
import com.belsatia.iijssignature2014.ExhibitorDirectory;
import com.belsatia.iijssignature2014.FloorPlan;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.OperationManualWebView;

/**
 * Loads exhibitor data according to context's class. ExhibitorDetail gets notes and appointments
 * for id; ExhibitorDirectory, FloorPlan and OperationManualWebView get the directory. forParser
 * "ExhibitoryDirectoryOnResume" skips the network parse, and "JSClass" suppresses the dialog.
 */
public class ExBgThread extends AsyncTask<Void, Void, Void> {
	Context context;
	/**
	 * Must not be null: onPreExecute calls equals on it outside any try.
	 */
	String forParser = "";
	/**
	 * Passed as the filter to the notes and appointment queries; only the ExhibitorDetail branch
	 * reads it.
	 */
	String id;

	private ProgressDialog dialog;

	public ExBgThread(Context activity, String id, String forParser) {
		this.context = activity;
		this.id = id;
		dialog = new ProgressDialog(context);
		this.forParser = forParser;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			if (context instanceof ExhibitorDetail) {
				((ExhibitorDetail) context).fillListNote();
				((ExhibitorDetail) context).fillListAppointment();

			} else if (context instanceof ExhibitorDirectory) {
				// On resume the directory is only re-sorted from local data, here on the UI
				// thread; doInBackground did nothing for this tag.
				if (forParser.equals("ExhibitoryDirectoryOnResume")) {
					MyUIApplication._objMyExhiDB
							.getMyExhiListFilterByAlphabetic();
					((ExhibitorDirectory) context).refreshList();
				} else {
					((ExhibitorDirectory) context).fillList();
				}

			} else if (context instanceof FloorPlan && forParser.equals("JSClass")) {
				((FloorPlan) context).GetDirectionAfterJS();
			} else if (context instanceof FloorPlan) {
				((FloorPlan) context).fillList();
			}
		} catch (Exception e) {
			System.out.println("" + e);
		}

		if (dialog.isShowing())
			dialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// An empty tag, like every tag except JSClass, shows the same dialog; only JSClass runs
		// without one.
		if (forParser.equals("")) {
			String msg = "Please Wait ..";
			dialog.setMessage(msg);
			dialog.show();
			dialog.setCancelable(false);
		} else {
			if (forParser.equals("JSClass")) {

			} else {
				String msg = "Please Wait ..";
				dialog.setMessage(msg);
				dialog.show();
				dialog.setCancelable(false);
			}
		}

	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			if (context instanceof ExhibitorDetail) {
				MyUIApplication._objMyExhiDB
						.getMyNotesListFilterByCommpanyName(id);
				MyUIApplication._objMyExhiDB
						.getMyAppointmentListFilterByCommpanyName(id);
			} else if (context instanceof ExhibitorDirectory) {
				// For ExhibitorDirectory, the OnResume tag skips all background work.
				if (!forParser.equals("ExhibitoryDirectoryOnResume")) {
					MyUIApplication.ExhibitorDirectoryParserCalling(context);
					MyUIApplication._objMyExhiDB
							.getMyExhiListFilterByAlphabetic();
				}
			} else if (context instanceof FloorPlan || context instanceof OperationManualWebView) {
				if (forParser.equals("ExhibitoryDirectoryOnResume")) {
					MyUIApplication._objMyExhiDB
							.getMyExhiListFilterByAlphabetic();
				} else {
					MyUIApplication.ExhibitorDirectoryParserCalling(context);
					MyUIApplication._objMyExhiDB
							.getMyExhiListFilterByAlphabetic();
				}

			}

		} catch (Exception e) {
			Log.e("ExBgThread", "Background loading failed", e);
		}
		return null;
	}

}
