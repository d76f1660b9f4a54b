/*
 * Runs the badge-status parse for the given URL behind a dialog the user cannot dismiss. It then
 * tells the BadgesStatus screen to go on through GoBtn, but only if the parse did not throw. Any
 * tag other than BADGESTATUS just shows the dialog and dismisses it again.
 */
package com.belsatia.iijssignature.bgthread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.belsatia.iijssignature2014.BadgesStatus;
import com.belsatia.iijssignature2014.MyUIApplication;

public class BGThreadParser extends AsyncTask<Void, Void, Void> {
	Context context;
	String forParser;

	private ProgressDialog dialog;
	String Url = "";
	/**
	 * Written on the background thread and read in onPostExecute; AsyncTask orders these two
	 * calls, so no extra locking is needed.
	 */
	private boolean parseFailed = false;

	public BGThreadParser(Context activity, String Url, String forParser) {
		this.context = activity;
		this.Url = Url;
		this.forParser = forParser;

		dialog = new ProgressDialog(context);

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
		try {

			if (forParser.equals("BADGESTATUS")) {
				MyUIApplication.BadgeStatusParser(context, Url);
				System.out.println("Parsing finished>>*****");
			}
		} catch (Exception e) {
			parseFailed = true;
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		if (dialog.isShowing())
			dialog.dismiss();

		try {
			// After a failed parse the screen stays as it was once the dialog closes.
			if (forParser.equals("BADGESTATUS") && !parseFailed) {
				((BadgesStatus) context).GoBtn();
				System.out.println("Parsing onpost GoBtn>>*****");
			}
		} catch (Exception e) {
		}

	}
}
