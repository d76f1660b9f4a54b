/*
 * Runs one content sync, chosen by the calling screen's class and by the forParser tag.
 * doInBackground calls a parser in MyUIApplication, then onPostExecute, on the UI thread, updates
 * that screen, mostly through its unZip step. The ZONEMANAGER and EVENTS branches still run after
 * a failed parse, hiding the loader and refilling lists; the unzip and image-download steps run
 * only when failed is false. A context that matches no listed class and no listed tag gets no sync
 * at all.
 */
package com.belsatia.iijssignature.bgthread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.belsatia.iijssignature2014.Charts;
import com.belsatia.iijssignature2014.Committee;
import com.belsatia.iijssignature2014.Communication;
import com.belsatia.iijssignature2014.Consultants;
import com.belsatia.iijssignature2014.ContactPersons;
import com.belsatia.iijssignature2014.Emergency;
import com.belsatia.iijssignature2014.EmergencyContacts;
import com.belsatia.iijssignature2014.Entertainment;
import com.belsatia.iijssignature2014.EntryPasses;
import com.belsatia.iijssignature2014.Events;
import com.belsatia.iijssignature2014.EventsandSchedules;
import com.belsatia.iijssignature2014.ExhibitionCell;
import com.belsatia.iijssignature2014.FacilitiesandServices;
import com.belsatia.iijssignature2014.Faq;
import com.belsatia.iijssignature2014.FloorPlan;
import com.belsatia.iijssignature2014.GJEPC;
import com.belsatia.iijssignature2014.HotelBooking;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.NewFeatures;
import com.belsatia.iijssignature2014.Pavillions;
import com.belsatia.iijssignature2014.PhysicalOffices;
import com.belsatia.iijssignature2014.PictureGalary;
import com.belsatia.iijssignature2014.Places;
import com.belsatia.iijssignature2014.Registration;
import com.belsatia.iijssignature2014.RegistrationInfo;
import com.belsatia.iijssignature2014.RegistrationProcess;
import com.belsatia.iijssignature2014.Shopping;
import com.belsatia.iijssignature2014.ShowUpdates;
import com.belsatia.iijssignature2014.Transport;
import com.belsatia.iijssignature2014.ZoneManager;

public class BGThread extends AsyncTask<Void, Void, Void> {
	Context context;
	String forParser;
	String filteringString;
	String filteringPattern;
	/** FloorPlan's sync result (MyUIApplication.HtmlSynczipurl, HtmlSyncUpdateOrNew) for this sync. */
	String zipurl, updateOrNew;

	/**
	 * Created in the constructor, so onPostExecute can call isShowing even for screens where it
	 * was never shown.
	 */
	ProgressDialog dialog;
	/** Set when the sync parser threw, so onPostExecute skips the unzip and download steps. */
	boolean failed;

	/**
	 * The context is cast to screen classes in onPostExecute, so it must be the screen Activity
	 * itself.
	 */
	public BGThread(Context activity, String forParser) {
		this.context = activity;
		this.forParser = forParser;
		System.out.println(forParser);
		dialog = new ProgressDialog(activity);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// Dismissed before the screen callbacks run, so a callback that throws cannot leave the
		// dialog up.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		try {
			// Runs even after a failed parse, so the loader is hidden either way. A ZONEMANAGER
			// tag with a context of another class throws ClassCastException; the catch below
			// swallows it, and every later step is skipped.
			if (forParser.equals("ZONEMANAGER")) {
				((ZoneManager) context).loader.setVisibility(View.GONE);
				System.out.println(((ZoneManager) context).viewNeedUpdation);
				if (((ZoneManager) context).viewNeedUpdation) {
					((ZoneManager) context).getFillList();
				}
			}

			if (forParser.equals("EVENTS")) {
				((Events) context).loader.setVisibility(View.GONE);
				System.out.println(((Events) context).viewNeedUpdation);
				if (((Events) context).viewNeedUpdation) {
					// Both the seminar and the networking queries run here on the UI thread before
					// the fill, whichever list isSeminar picks.
					MyUIApplication._objEventsDB.getMySeminarEventList();
					MyUIApplication._objEventsDB.getMyNetworkEventList();
					if (((Events) context).isSeminar) {
						((Events) context).getSeminarFillList();

					} else {
						((Events) context).getNetworkingFillList();
					}
				}

			}

			// The steps below use the fetched data, so a failed sync stops here; the two loader
			// branches above have already run.
			if (failed) {
				return;
			}
			// PictureGalary gets an image download instead of an unzip; its parse was chosen by
			// the PICTUREGALLERY tag, not by instanceof.
			if (context instanceof PictureGalary) {
				((PictureGalary) context).downloadImages();
			}


			// Each matching screen unpacks the package that HtmlSyncParser fetched for it in
			// doInBackground.
			if (context instanceof Emergency) {
				((Emergency) context).unZip();
			}

			if (context instanceof Charts) {
				((Charts) context).unZip();
			}
			if (context instanceof Committee) {
				((Committee) context).unZip();
			}

			if (context instanceof Communication) {
				((Communication) context).unZip();
			}
			if (context instanceof Consultants) {
				((Consultants) context).unZip();
			}
			if (context instanceof ContactPersons) {
				((ContactPersons) context).unZip();
			}
			if (context instanceof EmergencyContacts) {
				((EmergencyContacts) context).unZip();
			}
			if (context instanceof Entertainment) {
				((Entertainment) context).unZip();
			}
			if (context instanceof EntryPasses) {
				((EntryPasses) context).unZip();
			}
			if (context instanceof EventsandSchedules) {
				((EventsandSchedules) context).unZip();
			}
			if (context instanceof FacilitiesandServices) {
				((FacilitiesandServices) context).unZip();
			}
			if (context instanceof GJEPC) {
				((GJEPC) context).unZip();
			}

			if (context instanceof NewFeatures) {
				((NewFeatures) context).unZip();
			}
			if (context instanceof Pavillions) {
				((Pavillions) context).unZip();
			}
			if (context instanceof PhysicalOffices) {
				((PhysicalOffices) context).unZip();
			}

			if (context instanceof Faq) {
				((Faq) context).unZip();
			}

			if (context instanceof Places) {
				((Places) context).unZip();
			}
			if (context instanceof Registration) {
				((Registration) context).unZip();
			}
			if (context instanceof RegistrationInfo) {
				((RegistrationInfo) context).unZip();
			}
			if (context instanceof Shopping) {
				((Shopping) context).unZip();
			}
			if (context instanceof Transport) {
				((Transport) context).unZip();
			}
			if (context instanceof ExhibitionCell) {
				((ExhibitionCell) context).unZip();
			}
			if (context instanceof RegistrationProcess) {
				((RegistrationProcess) context).unZip();
			}

			if (context instanceof HotelBooking) {
				((HotelBooking) context).unZip();
			}
			// The unzip reads the shared fields, so this task's saved copies are written back
			// first. Both the write and the unzip run on the UI thread, so the other FloorPlan
			// task cannot change the fields between them.
			if (context instanceof FloorPlan) {
				MyUIApplication.HtmlSynczipurl = zipurl;
				MyUIApplication.HtmlSyncUpdateOrNew = updateOrNew;
				// The tag "ShowLayout" selects the layout unzip; any other tag uses the regular
				// unZip.
				if (forParser.equals("ShowLayout")) {
					((FloorPlan) context).unZipShowLayout();
				} else {
					((FloorPlan) context).unZip();
				}
			}

		} catch (Exception e) {
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		String msg = "Please Wait ..";
		dialog.setMessage(msg);
		// Not cancelable, so the Back key cannot close the dialog while the sync runs.
		dialog.setCancelable(false);
		// Only these three screens show the dialog; every other screen syncs with no blocking UI.
		if (context instanceof PictureGalary) {
			dialog.show();
		}
		if (context instanceof Events) {
			dialog.show();
		}
		if (context instanceof ShowUpdates) {
			dialog.show();
		}

	}

	@Override
	protected Void doInBackground(Void... unused) {
		try {
			// The tag checks and the instanceof checks are independent ifs, so one run can trigger
			// both a tagged parser and HtmlSyncParser.
			if (forParser.equals("ZONEMANAGER")) {
				MyUIApplication.ZoneManagerParser(context);
			}

			if (forParser.equals("EVENTS")) {
				MyUIApplication.EventsParser(context);
			}

			if (forParser.equals("PICTUREGALLERY")) {
				MyUIApplication.PictureGalleryParser(context);
			}

			// Every screen in this list makes the same call and passes forParser through
			// unchanged.
			if (context instanceof Emergency) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}

			if (context instanceof Charts) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}

			if (context instanceof Committee) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof Communication) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof Consultants) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}

			if (context instanceof ContactPersons) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}

			if (context instanceof EmergencyContacts) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}

			if (context instanceof Entertainment) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof EntryPasses) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof EventsandSchedules) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof FacilitiesandServices) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof GJEPC) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof NewFeatures) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof Pavillions) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof PhysicalOffices) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof Faq) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof Places) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof Registration) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof RegistrationInfo) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}

			if (context instanceof Shopping) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof Transport) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof ExhibitionCell) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			if (context instanceof RegistrationProcess) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}

			if (context instanceof HotelBooking) {
				MyUIApplication.HtmlSyncParser(context, forParser);
			}
			// Both FloorPlan cases make the same call. Only the forParser value differs between
			// them. FloorPlan starts both syncs at once and they share the result fields, so each
			// keeps its own result for its onPostExecute.
			if (context instanceof FloorPlan) {
				// Cleared before the parse, so values left by an earlier sync are not taken as
				// this one's result.
				MyUIApplication.HtmlSynczipurl = MyUIApplication.HtmlSyncUpdateOrNew = "";
				if (forParser.equals("ShowLayout")) {
					MyUIApplication.HtmlSyncParser(context, forParser);
				} else {
					MyUIApplication.HtmlSyncParser(context, forParser);
				}
				zipurl = MyUIApplication.HtmlSynczipurl;
				updateOrNew = MyUIApplication.HtmlSyncUpdateOrNew;
			}

		} catch (Exception e) {
			// Only doInBackground failures set this flag; exceptions in onPostExecute are
			// swallowed there without setting it.
			failed = true;
			e.printStackTrace();
		}
		return null;
	}

}
