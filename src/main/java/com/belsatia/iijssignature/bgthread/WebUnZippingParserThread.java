/*
 * Runs one background job for a screen and hands its result back: either a network request picked
 * by a tag, or the unpacking of that screen's zip archive into its own folder. The link
 * constructor creates the screen's folder under Signature/UNZIP and leaves the tag null, so only
 * the unzip and refill steps take effect. The Url constructor sets a tag and URL, which choose a
 * MyUIApplication parser in doInBackground. onPreExecute shows a blocking dialog for some screens.
 * doInBackground parses, then unzips Signature/ZIPED/<name>.zip into Signature/UNZIP/<name>/ by
 * the caller's class. onPostExecute dismisses the dialog and calls the screen's fill or
 * refillWebView methods, reading the value, wrapper and loginError fields set in the background.
 */
package com.belsatia.iijssignature.bgthread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.belsatia.iijssignature.Wrapper.HelpDeskNewTicketWrapper;
import com.belsatia.iijssignature.Wrapper.HelpDeskWrapper;
import com.belsatia.iijssignature.unzip.Decompress;
import com.belsatia.iijssignature2014.BusinessTools;
import com.belsatia.iijssignature2014.ChangePassword;
import com.belsatia.iijssignature2014.Charts;
import com.belsatia.iijssignature2014.Committee;
import com.belsatia.iijssignature2014.Communication;
import com.belsatia.iijssignature2014.Consultants;
import com.belsatia.iijssignature2014.ContactPersons;
import com.belsatia.iijssignature2014.Emergency;
import com.belsatia.iijssignature2014.EmergencyContacts;
import com.belsatia.iijssignature2014.Entertainment;
import com.belsatia.iijssignature2014.EntryPasses;
import com.belsatia.iijssignature2014.EventsandSchedules;
import com.belsatia.iijssignature2014.ExhibitionCell;
import com.belsatia.iijssignature2014.ExhibitorManualStatus;
import com.belsatia.iijssignature2014.FacilitiesandServices;
import com.belsatia.iijssignature2014.Faq;
import com.belsatia.iijssignature2014.FloorPlan;
import com.belsatia.iijssignature2014.ForgotPassword;
import com.belsatia.iijssignature2014.GJEPC;
import com.belsatia.iijssignature2014.HelpDeskConnect;
import com.belsatia.iijssignature2014.HotelBooking;
import com.belsatia.iijssignature2014.HotelBookingRegistration;
import com.belsatia.iijssignature2014.Login;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.NewFeatures;
import com.belsatia.iijssignature2014.Pavillions;
import com.belsatia.iijssignature2014.PhysicalOffices;
import com.belsatia.iijssignature2014.PictureGalary;
import com.belsatia.iijssignature2014.Places;
import com.belsatia.iijssignature2014.QuickRegistration;
import com.belsatia.iijssignature2014.Registration;
import com.belsatia.iijssignature2014.RegistrationInfo;
import com.belsatia.iijssignature2014.RegistrationProcess;
import com.belsatia.iijssignature2014.Shopping;
import com.belsatia.iijssignature2014.Transport;

import java.io.File;

/**
 * No parameters, progress or result pass through AsyncTask's generics: inputs arrive through the
 * constructors and outputs through fields, which AsyncTask makes visible to onPostExecute after
 * doInBackground returns.
 */
public class WebUnZippingParserThread extends AsyncTask<Void, Void, Void> {

	/**
	 * The calling screen; its runtime class picks the folder, whether the dialog shows, which
	 * parser runs and which callback is cast to and invoked.
	 */
	Context context;
	/**
	 * Url is the address handed to every parser and stays "" with the link constructor; value
	 * holds the BusinessTools parser's result for BusinessTools.fill and stays null otherwise.
	 */
	String Url = "", value;
	/**
	 * Request tag compared with equals in both background and UI steps; it is null with the link
	 * constructor, so every tag check throws and its surrounding try block is skipped.
	 */
	String forParser;
	/**
	 * Built in both constructors from the caller and bound to it, but only shown by onPreExecute
	 * for the listed screens, so onPostExecute checks isShowing before dismissing.
	 */
	private ProgressDialog dialog;
	/**
	 * Only inspected for the substring "showlayout" when the caller is a FloorPlan; the Url
	 * constructor leaves it "", which always selects the plain FloorPlan files.
	 */
	String link = "";
	/**
	 * Set only for a HelpDeskConnect caller with the HELPDESKTICKETSTATUS tag, then passed to
	 * fillTicketStatus.
	 */
	HelpDeskWrapper _objHelpDeskWrapper;
	/**
	 * Filled by HelpDeskNewTicketParser for HelpDeskConnect callers with any other tag and for
	 * every QuickRegistration caller; read by their fill methods.
	 */
	HelpDeskNewTicketWrapper _objHelpDeskNewTicketWrapper;
	/**
	 * Set when the LOGIN parse throws and also when the tag is null, since the
	 * NullPointerException lands in the same catch; onPostExecute reads it only on the LOGIN path.
	 */
	boolean loginError;

	// Prepares the unzip directory that matches the calling screen
	public WebUnZippingParserThread(Context activity, String link) {
		// Url keeps its "" initializer and forParser stays null here, which steers doInBackground
		// and onPostExecute past every tag-based branch to the unzip and refill steps only.
		context = activity;
		dialog = new ProgressDialog(context);
		this.link = link;
		// The first matching instanceof wins. Each branch's folder name must equal the one
		// doInBackground unzips into for the same class, for example Places uses PlaceToVisit in
		// both places and EmergencyContacts uses EmergencyContact; renaming only one side leaves
		// the two steps pointing at different folders.
		if (context instanceof Transport) {

			// The parent is the string form of getExternalFilesDir(null) followed by
			// /Signature/UNZIP; File(parent, child) then appends the screen's folder. If
			// getExternalFilesDir returns null, string concatenation turns it into the text
			// "null".
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "Transport");
			// mkdirs returns false both when the folder already exists and when it cannot be
			// created, so the second log covers both cases; nothing else in this class reads the
			// result.
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof Entertainment) {

			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "Entertainment");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof Shopping) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "Shopping");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof EmergencyContacts) {
			// The folder is EmergencyContact, without the trailing s of the class name, matching
			// the zip and unzip paths used in doInBackground.
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "EmergencyContact");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof Places) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "PlaceToVisit");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof NewFeatures) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "NewFeatures");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof Emergency) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "CrisisManagement");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof EntryPasses) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "AccessForEntryPasses");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof Registration) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "RegistrationProcedure");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof FacilitiesandServices) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "FacilitiesServices");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof Pavillions) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "SpecialPavilions");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof EventsandSchedules) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "EventsSchedules");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof Consultants) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "Consultants");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof Charts) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "Charts");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof Communication) {

			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "CommunicationStay");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof Committee) {

			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "CommitteeAdministration");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof GJEPC) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "AboutGJEPC");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof ContactPersons) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "ContactPersons");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof PhysicalOffices) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "PhysicalOffices");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof Faq) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "faq");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof RegistrationInfo) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "VisitorRegistration");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof ExhibitionCell) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "Exhibitor");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof FloorPlan) {

			// link must be non-null for a FloorPlan caller, because contains is called on it here
			// without a catch; a link containing "showlayout" creates ShowLayout, anything else
			// creates FloorPlan.
			if (link.contains("showlayout")) {

				File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
						+ "/Signature/UNZIP", "ShowLayout");
				System.out.println("--->>>Thread");
				if (sd.mkdirs()) {
					Log.i("sdXml Dir Created", "sdXml Dir Created");
				} else {
					Log.i("sdXml Dir already Created",
							"sdXml Dir already Created");
				}

			} else {
				File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
						+ "/Signature/UNZIP", "FloorPlan");
				System.out.println("--->>>Thread");
				if (sd.mkdirs()) {
					Log.i("sdXml Dir Created", "sdXml Dir Created");
				} else {
					Log.i("sdXml Dir already Created",
							"sdXml Dir already Created");
				}

			}
		} else if (context instanceof BusinessTools) {
			File sd = new File(MyUIApplication.context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "weather");
			System.out.println("--->>>Thread");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof RegistrationProcess) {
			File sd = new File(context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "OnSpotRegistration");
			System.out.println("--->>>Thread");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof HotelBooking) {
			File sd = new File(context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "HotelBooking");
			System.out.println("--->>>Thread");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else if (context instanceof PictureGalary) {
			File sd = new File(context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "PictureGallery");
			System.out.println("--->>>Thread");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}

		} else {
			// Any screen not matched above, such as one passed by mistake, still gets a
			// SignatureExhibitor folder so the constructor never leaves without creating a
			// directory.
			File sd = new File(context.getExternalFilesDir(null)
					+ "/Signature/UNZIP", "SignatureExhibitor");
			if (sd.mkdirs()) {
				Log.i("sdXml Dir Created", "sdXml Dir Created");
			} else {
				Log.i("sdXml Dir already Created", "sdXml Dir already Created");
			}
		}
	}

	/**
	 * Used for network requests: forParser selects the parser and Url its address, while link
	 * stays "" and no folder is created, so a FloorPlan caller here would unzip FloorPlan.zip into
	 * a folder this constructor did not prepare.
	 */
	public WebUnZippingParserThread(Context activity, String Url,
			String forParser) {
		this.context = activity;
		this.Url = Url;
		this.forParser = forParser;
		// Created on the calling thread so it can be shown in onPreExecute, which AsyncTask runs
		// on the UI thread before the background work starts.
		dialog = new ProgressDialog(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog cannot be cancelled by the user, so for the screens listed below the only way
		// it closes is the dismiss in onPostExecute.
		String msg = "Please Wait ..";
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		// These checks are independent ifs keyed on the screen class, not the tag; screens missing
		// from the list, such as Transport, run their unzip with no dialog at all.
		if (context instanceof HelpDeskConnect) {
			dialog.show();
		}
		if (context instanceof Login) {
			dialog.show();
		}
		if (context instanceof ForgotPassword) {
			dialog.show();
		}
		if (context instanceof ChangePassword) {
			dialog.show();
		}
		if (context instanceof BusinessTools) {
			dialog.show();
		}
		if (context instanceof ExhibitorManualStatus) {
			dialog.show();
		}
		if (context instanceof PictureGalary) {
			dialog.show();
		}
		if (context instanceof HotelBookingRegistration) {
			dialog.show();
		}

	}

	@Override
	protected Void doInBackground(final Void... args) {

		// Login gets its own try block so that its failure can be recorded in loginError without
		// stopping the later requests or the unzip step.
		try {
			// With the link constructor forParser is null. equals then throws
			// NullPointerException, the catch swallows it, and no parser runs.
			if (forParser.equals("LOGIN")) {
				MyUIApplication.LoginParser(context, Url);
			}
		} catch (Exception e) {
			// Any exception from LoginParser lands here, so onPostExecute treats a thrown parse
			// the same as a LoginMessage of "error".
			loginError = true;
		}

		// All remaining requests share one try block: the first exception, including the null-tag
		// NullPointerException from the first equals, skips every check below it, even the
		// instanceof ones, while the unzip block still runs.
		try {
			if (forParser.equals("FORGOTPASSWORD")) {
				MyUIApplication.ForgotPasswordParser(context, Url);
			}
			// The HotelReg tag goes through the same parser call as FORGOTPASSWORD; onPostExecute
			// then calls HotelBookingRegistration.fill followed by fillList.
			if (forParser.equals("HotelReg")) {
				MyUIApplication.ForgotPasswordParser(context, Url);
			}
			// For a help desk screen, the status tag fills the status wrapper; every other tag,
			// HELPDESKREPLY included, runs the new-ticket parser into the ticket wrapper.
			if (context instanceof HelpDeskConnect) {

				if (forParser.equals("HELPDESKTICKETSTATUS")) {
					System.out.println("HelpDeskConnectParserThred");
					_objHelpDeskWrapper = MyUIApplication.HelpDeskParser(context, Url);
				} else if (forParser.equals("HELPDESKREPLY")) {
					_objHelpDeskNewTicketWrapper = MyUIApplication
							.HelpDeskNewTicketParser(context, Url);
				} else {
					_objHelpDeskNewTicketWrapper = MyUIApplication
							.HelpDeskNewTicketParser(context, Url);
				}
			}

			// A QuickRegistration caller runs the new-ticket parser whatever its tag is, and its
			// result is read by QuickRegistration.fill after the background step.
			if (context instanceof QuickRegistration) {

				_objHelpDeskNewTicketWrapper = MyUIApplication
						.HelpDeskNewTicketParser(context, Url);

			}
			if (forParser.equals("CHANGEPASSWORD")) {
				MyUIApplication.ChangePasswordParser(context, Url);
			}
			// onPostExecute calls BusinessTools.fill(value) for every BusinessTools screen, so
			// with any other tag it receives null here.
			if (forParser.equals("BUSINESSTOOLS")) {
				value = MyUIApplication.BusinessToolsParser(context, Url);
			}
			// The parser must finish before getExhibitorManualList reads _objExhibitorManualDB,
			// and onPostExecute's fillList runs only after both, on the UI thread.
			if (forParser.equals("EXHIBITORMANUAL")) {
				MyUIApplication.ExhibitorManualStatusParser(context, Url);
				MyUIApplication._objExhibitorManualDB.getExhibitorManualList();
			}
			// The room list only; the booking ("HotelReg") is sent once, above.
			if (forParser.equals("HotelBookingReg")) {
				MyUIApplication.HotelBookingParser(context, Url);
				
			}
		} catch (Exception e) {
		}

		// The unzip step is chosen by screen class alone, not by tag, so it runs for both
		// constructors; a BusinessTools parse request, for example, also unpacks weather.zip. A
		// missing or broken archive throws, is logged below, and the screen is still refilled
		// afterwards.
		try {
			if (context instanceof Transport) {
				// For a Transport screen this resolves to <external files
				// dir>/Signature/ZIPED/Transport.zip, unpacked into <external files
				// dir>/Signature/UNZIP/Transport/, the folder the link constructor created.
				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "Transport.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "Transport/";
				// Decompress receives the archive path and the target folder ending in a slash;
				// unzip runs synchronously on this background thread.
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();
			} else if (context instanceof Entertainment) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "Entertainment.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "Entertainment/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof Shopping) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "Shopping.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "Shopping/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof EmergencyContacts) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "EmergencyContact.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "EmergencyContact/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof Places) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "PlaceToVisit.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "PlaceToVisit/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof NewFeatures) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "NewFeatures.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "NewFeatures/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof Emergency) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "CrisisManagement.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "CrisisManagement/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof EntryPasses) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "AccessForEntryPasses.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "AccessForEntryPasses/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof Registration) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "RegistrationProcedure.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "RegistrationProcedure/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof FacilitiesandServices) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "FacilitiesServices.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "FacilitiesServices/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();
			} else if (context instanceof Pavillions) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "SpecialPavilions.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "SpecialPavilions/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof EventsandSchedules) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "EventsSchedules.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "EventsSchedules/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof Consultants) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "Consultants.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "Consultants/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof Charts) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "Charts.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "Charts/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof Communication) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "CommunicationStay.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "CommunicationStay/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof Committee) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "CommitteeAdministration.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "CommitteeAdministration/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof GJEPC) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "AboutGJEPC.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "AboutGJEPC/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof ContactPersons) {

				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "ContactPersons.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "ContactPersons/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof Faq) {
				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "faq.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "faq/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof RegistrationInfo) {
				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "VisitorRegistration.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "VisitorRegistration/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof ExhibitionCell) {
				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "Exhibitor.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "Exhibitor/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();
			} else if (context instanceof FloorPlan) {

				// The same "showlayout" test as in the constructor and in onPostExecute; all three
				// must agree so ShowLayout.zip lands in the folder that refillWebViewShowLayout
				// later reads.
				if (link.contains("showlayout")) {
					String zipFile = context.getExternalFilesDir(null)
							+ "/Signature/ZIPED/" + "ShowLayout.zip";

					String unzipLocation = context.getExternalFilesDir(null)
							+ "/Signature/UNZIP/" + "ShowLayout/";
					Decompress d = new Decompress(zipFile, unzipLocation);
					d.unzip();

				} else {
					String zipFile = context.getExternalFilesDir(null)
							+ "/Signature/ZIPED/" + "FloorPlan.zip";

					String unzipLocation = context.getExternalFilesDir(null)
							+ "/Signature/UNZIP/" + "FloorPlan/";
					Decompress d = new Decompress(zipFile, unzipLocation);
					d.unzip();

				}

			} else if (context instanceof BusinessTools) {
				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "weather.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "weather/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof RegistrationProcess) {
				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "OnSpotRegistration.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "OnSpotRegistration/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof HotelBooking) {
				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "HotelBooking.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "HotelBooking/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof PhysicalOffices) {
				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "PhysicalOffices.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "PhysicalOffices/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			} else if (context instanceof PictureGalary) {
				String zipFile = context.getExternalFilesDir(null) + "/Signature/ZIPED/"
						+ "PictureGallery.zip";

				String unzipLocation = context.getExternalFilesDir(null)
						+ "/Signature/UNZIP/" + "PictureGallery/";
				Decompress d = new Decompress(zipFile, unzipLocation);
				d.unzip();

			}
		} catch (Exception e) {
			// Any failure of the unzip chain is logged under this tag and swallowed, so
			// doInBackground always returns normally.
			Log.i("From Dwn n uniz", e.toString());
		}

		// The Void result carries nothing; onPostExecute gets its data from the fields set above.
		return null;

	}

	@Override
	protected void onPostExecute(final Void unused) {
		super.onPostExecute(unused);
		// Only screens listed in onPreExecute ever show the dialog, so the check avoids dismissing
		// one that was never displayed.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		try {
			// A null tag throws here and the catch skips login handling; a cast to Login on a
			// different screen would throw and be skipped the same way.
			if (forParser.equals("LOGIN")) {
				// loginError short-circuits the test, so LoginMessage is only compared when the
				// parse did not throw; on success WriteSettings stores the line
				// y,message,code,name,user_type in login.dat, for example y,ok,12,abc,E, before
				// LoginSuccess runs.
				if (loginError || MyUIApplication.LoginMessage.equals("error")) {
					((Login) context).LoginFailed();
					System.out.println("Login Failed");
				} else {
					((MyUIApplication) context.getApplicationContext())
							.WriteSettings(
									context,
									"y" + ","

											+ MyUIApplication.LoginMessage + ","
											+ MyUIApplication.LoginCode + ","
											+ MyUIApplication.Loginname + ","	// login_name
											+ MyUIApplication.user_type,
									"login.dat");
					((Login) context).LoginSuccess();
				}
			}
		} catch (Exception e) {
		}

		// As in doInBackground, a null tag fails at the first equals and skips every callback
		// below; an exception from one callback also skips the rest of this block.
		try {
			if (forParser.equals("FORGOTPASSWORD")) {
				((ForgotPassword) context).fill();
			}
			if (forParser.equals("HotelReg")) {
				((HotelBookingRegistration) context).fill();
			}
			// fill runs on both branches below, so every help desk result reaches fill with the
			// ticket wrapper; a status request calls fillTicketStatus with the status wrapper
			// first.
			if (context instanceof HelpDeskConnect) {
				if (forParser.equals("HELPDESKTICKETSTATUS")) {
					((HelpDeskConnect) context).fillTicketStatus(_objHelpDeskWrapper);
				}

				if (forParser.equals("HELPDESKREPLY")) {
					((HelpDeskConnect) context).fill(_objHelpDeskNewTicketWrapper);
				} else {
					((HelpDeskConnect) context).fill(_objHelpDeskNewTicketWrapper);
				}

			}
			// Paired with the unconditional new-ticket parse in doInBackground, so this runs for
			// every QuickRegistration task that reaches this block.
			if (context instanceof QuickRegistration) {
				((QuickRegistration) context)
						.fill(_objHelpDeskNewTicketWrapper);
			}
			if (context instanceof BusinessTools) {

				((BusinessTools) context).fill(value);

			}
			if (forParser.equals("CHANGEPASSWORD")) {
				((ChangePassword) context).fill();
			}
			if (forParser.equals("EXHIBITORMANUAL")) {
				((ExhibitorManualStatus) context).fillList();
			}
			// fillList runs for any HotelBookingRegistration screen regardless of tag; with
			// HotelReg, fill runs before it.
			if (context instanceof HotelBookingRegistration) {
				((HotelBookingRegistration)context).fillList();
			}
		} catch (Exception e) {
		}

		// The refill chain sits outside any try, so an exception from refillWebView is not caught
		// here; it runs for both constructors, and a BusinessTools screen gets fill(value) above
		// followed by refillWebView here.
		if (context instanceof Transport) {

			Transport myad = (Transport) context;
			myad.refillWebView();
		} else if (context instanceof Entertainment) {
			Entertainment myad = (Entertainment) context;
			myad.refillWebView();

		} else if (context instanceof Shopping) {
			Shopping myad = (Shopping) context;
			myad.refillWebView();

		} else if (context instanceof EmergencyContacts) {
			EmergencyContacts myad = (EmergencyContacts) context;
			myad.refillWebView();

		} else if (context instanceof Places) {
			Places myad = (Places) context;
			myad.refillWebView();

		} else if (context instanceof NewFeatures) {
			NewFeatures myad = (NewFeatures) context;
			myad.refillWebView();

		} else if (context instanceof EntryPasses) {
			EntryPasses myad = (EntryPasses) context;
			myad.refillWebView();

		} else if (context instanceof Emergency) {
			Emergency myad = (Emergency) context;
			myad.refillWebView();

		} else if (context instanceof Registration) {
			Registration myad = (Registration) context;
			myad.refillWebView();

		} else if (context instanceof FacilitiesandServices) {
			FacilitiesandServices myad = (FacilitiesandServices) context;
			myad.refillWebView();

		} else if (context instanceof Pavillions) {
			Pavillions myad = (Pavillions) context;
			myad.refillWebView();

		} else if (context instanceof EventsandSchedules) {
			EventsandSchedules myad = (EventsandSchedules) context;
			myad.refillWebView();

		} else if (context instanceof Consultants) {
			Consultants myad = (Consultants) context;
			myad.refillWebView();

		} else if (context instanceof Charts) {
			Charts myad = (Charts) context;
			myad.refillWebView();

		} else if (context instanceof Communication) {

			Communication myad = (Communication) context;
			myad.refillWebView();

		} else if (context instanceof Committee) {

			Committee myad = (Committee) context;
			myad.refillWebView();

		} else if (context instanceof GJEPC) {

			GJEPC myad = (GJEPC) context;
			myad.refillWebView();

		} else if (context instanceof ContactPersons) {

			ContactPersons myad = (ContactPersons) context;
			myad.refillWebView();

		} else if (context instanceof PhysicalOffices) {

			PhysicalOffices myad = (PhysicalOffices) context;
			myad.refillWebView();

		} else if (context instanceof Faq) {

			Faq myad = (Faq) context;
			myad.refillWebView();

		} else if (context instanceof RegistrationInfo) {
			RegistrationInfo myad = (RegistrationInfo) context;
			myad.refillWebView();

		} else if (context instanceof ExhibitionCell) {
			ExhibitionCell myad = (ExhibitionCell) context;
			myad.refillWebView();
		} else if (context instanceof FloorPlan) {
			// Chooses the refill matching the folder the constructor created and doInBackground
			// unpacked: ShowLayout when link contains "showlayout", otherwise FloorPlan.
			if (link.contains("showlayout")) {
				FloorPlan myad = (FloorPlan) context;
				myad.refillWebViewShowLayout();

			} else {
				FloorPlan myad = (FloorPlan) context;
				myad.refillWebView();

			}

		} else if (context instanceof BusinessTools) {
			BusinessTools myad = (BusinessTools) context;
			myad.refillWebView();

		} else if (context instanceof RegistrationProcess) {
			RegistrationProcess myad = (RegistrationProcess) context;
			myad.refillWebView();

		} else if (context instanceof HotelBooking) {
			HotelBooking myad = (HotelBooking) context;
			myad.refillWebView();

		} else if (context instanceof PictureGalary) {
			PictureGalary myad = (PictureGalary) context;
			myad.refillWebView();

		}

	}
}
