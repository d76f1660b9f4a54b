/*
 * Runs the show-updates parse in the background, then updates the Home screen when forbadge is
 * true or the ShowUpdates screen when it is false. Home shows its badge only when
 * MyUIApplication.badgeCount is non-zero, and shows its ticker after that check. ShowUpdates
 * refills its list only when its isNeedUpdated flag is set, then hides its loader. Parse errors
 * are swallowed, so the screen step still runs on whatever state the parse left behind.
 */
package com.belsatia.iijssignature.bgthread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.belsatia.iijssignature2014.Home;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.ShowUpdates;

public class BadgeBGThread extends AsyncTask<Void, Void, Void> {
	Context context;
	String forParser;
	boolean forbadge;
	String filteringString;
	String filteringPattern;

	private ProgressDialog dialog;

	public BadgeBGThread(Context activity, String forParser, boolean forbadge) {
		this.context = activity;
		this.forParser = forParser;
		this.forbadge = forbadge;
		System.out.println(forParser);
		dialog = new ProgressDialog(context);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			if (forParser.equals("UPDATE")) {
				if (forbadge) {
					if (MyUIApplication.badgeCount != 0) {
						((Home) context).showBadge();
					}
					((Home) context).showTicker();
				} else {
					if (((ShowUpdates) context).isNeedUpdated) {
						((ShowUpdates) context).fillList();
					}
					((ShowUpdates) context).loader.setVisibility(View.GONE);
				}

			}
		} catch (Exception e) {
		}
		if (dialog.isShowing())
			dialog.dismiss();

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Home and ShowUpdates show no dialog; any other screen gets one that cannot be cancelled.
		if (context instanceof Home || context instanceof ShowUpdates) {

		} else {
			String msg = "Please Wait ..";
			dialog.setMessage(msg);
			dialog.show();
			dialog.setCancelable(false);

		}

	}

	@Override
	protected Void doInBackground(Void... unused) {
		try {
			if (forParser.equals("UPDATE")) {
				MyUIApplication.ShowUpdatesParser(context, forbadge);
			}

		} catch (Exception e) {
		}
		return null;
	}
}
