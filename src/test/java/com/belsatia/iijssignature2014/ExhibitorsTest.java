/*
 * Covers the exhibitor directory and the detail card for one exhibitor. directory opens the list
 * and waits for its sync. detail builds on it by opening adapter row 1, and most tests then drive
 * the card through its TopButton ids, the note and appointment editors, and back navigation. row
 * reads the adapter's ExhibitorDirectoryWrapper items, so filters are checked on the underlying
 * hall, section and name fields rather than on screen text. Favourites, visited marks, notes and
 * appointments made on a card are checked again after going back and reopening the row, so they
 * must outlive the card screen.
 */
package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.ExhibitorDirectoryWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Exhibitor directory (sync, search, filters, reset, empty alerts) and exhibitor detail. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorsTest {

	/** The stand-in's live exhibitors (stubs/data/exhibitors.txt less the deleted one). */
	private static final int ALL = 14;

	private static AppDriver directory() throws Exception {
		AppDriver app = AppDriver.start(ExhibitorDirectory.class);
		// 3000 ms lets the directory's sync finish before tests read the list.
		app.settle(3000);
		return app;
	}

	private static ListView list(AppDriver app, String id) {
		return (ListView) app.view(id);
	}

	private static ExhibitorDirectoryWrapper row(AppDriver app, int n) {
		// A different item type in the adapter would fail here with a ClassCastException.
		return (ExhibitorDirectoryWrapper) list(app, "exhilist").getAdapter().getItem(n);
	}

	/** Opens row 1 (Aurum Gold Crafts, stand-in EX101) of a new directory. */
	private static AppDriver detail() throws Exception {
		AppDriver app = directory();
		// Row 1 is the exhibitor whose card texts, id EX101 and phone the detail tests expect.
		app.item("exhilist", 1);
		assertTrue(app.current() instanceof ExhibitorDetail);
		return app;
	}

	private static View rowView(AppDriver app, String listId, String viewId) {
		ListView l = list(app, listId);
		// Builds row 0's view straight from the adapter, without a recycled view, and finds the
		// child by resource name. This lets a row button be clicked without a laid-out list, but
		// only row 0 is reachable this way.
		return l.getAdapter().getView(0, null, l).findViewById(app.current().getResources()
				.getIdentifier(viewId, "id", app.current().getPackageName()));
	}

	@Test
	public void homeOpensTheDirectorySyncedFromTheStandIn() throws Exception {
		AppDriver app = AppDriver.launch();
		// 6000 ms lets the launch flow reach Home before the directory button is clicked.
		app.settle(6000);
		app.click("ExhibitorDirectoryBtn");
		app.settle(3000);
		assertTrue(app.current() instanceof ExhibitorDirectory);
		assertEquals(ALL, list(app, "exhilist").getAdapter().getCount());
		assertTrue(app.texts().contains("Aurum Gold Crafts"));
		assertTrue(app.texts().contains("Asha Rao"));
	}

	@Test
	public void searchByTextNarrowsTheList() throws Exception {
		AppDriver app = directory();
		app.click("SearchNewBtn");
		app.type("txtsearch", "gold");
		// Clicking the view with id mailto runs the typed search on this screen.
		app.click("mailto");
		int n = list(app, "exhilist").getAdapter().getCount();
		// The result must be a proper subset: at least one row but fewer than ALL. Each row must
		// match gold in its name or contact person, ignoring case, so a name containing Gold
		// matches after toLowerCase.
		assertTrue(n > 0 && n < ALL);
		for (int i = 0; i < n; i++) {
			assertTrue((row(app, i).name + row(app, i).contact_person).toLowerCase().contains("gold"));
		}
	}

	@Test
	public void searchByEnterWithNoResultSaysSo() throws Exception {
		AppDriver app = directory();
		app.click("SearchNewBtn");
		app.type("txtsearch", "no such stall");
		// Enter on the box runs the same search. With no match, a no-results text is shown.
		app.key("txtsearch", KeyEvent.KEYCODE_ENTER);
		assertTrue(app.texts().contains("There are no results to display"));
	}

	@Test
	public void hallAndSectionFiltersNarrowAndResetRestores() throws Exception {
		AppDriver app = directory();
		app.click("HallBtn");
		app.click("Hall5");
		ListView l = list(app, "exhilist");
		assertTrue(l.getAdapter().getCount() > 0 && l.getAdapter().getCount() < ALL);
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			// The hall field is compared as the string 5, not as a number.
			assertEquals("5", row(app, i).hall);
		}
		app.click("SectionBtn");
		app.click("Section2");
		assertTrue(l.getAdapter().getCount() > 0 && l.getAdapter().getCount() < ALL);
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			// After Section2 every remaining row's section must be Loose Stones.
			assertEquals("Loose Stones", row(app, i).section);
		}
		app.click("ResetBtn");
		// Reset must bring back all 14 rows whatever filters were on.
		assertEquals(ALL, l.getAdapter().getCount());
	}

	/** Fav, then Visited, each with its empty-list alert. */
	private static void assertBothFiltersEmpty(AppDriver app) throws Exception {
		app.click("FavouriteBtn");
		assertTrue(app.texts().contains("No favourites have been added"));
		// The favourites alert is dismissed so that the next click reaches the screen.
		app.dialog("OK");
		app.click("VisitedBtn");
		assertTrue(app.texts().contains("No stalls have been marked as Visited"));
	}

	@Test
	public void emptyFilterResultsShowAnAlert() throws Exception {
		AppDriver app = directory();
		assertBothFiltersEmpty(app);
	}

	@Test
	public void favouriteAndVisitedTogglesShowInTheDirectoryFilters() throws Exception {
		AppDriver app = detail();
		app.click("TopButton1");
		// TopButton1 and TopButton2 mark the exhibitor as favourite and visited. Back then shows
		// each filter with just that row, and row 0's Favourites view is visible.
		app.click("TopButton2");
		app.back();
		assertTrue(app.current() instanceof ExhibitorDirectory);
		app.click("FavouriteBtn");
		assertEquals(1, list(app, "exhilist").getAdapter().getCount());
		assertEquals("Aurum Gold Crafts", row(app, 0).name);
		assertEquals(View.VISIBLE, rowView(app, "exhilist", "Favourites").getVisibility());
		// Reset clears the favourites filter before the visited one is applied.
		app.click("ResetBtn");
		app.click("VisitedBtn");
		assertEquals(1, list(app, "exhilist").getAdapter().getCount());
		assertEquals("Aurum Gold Crafts", row(app, 0).name);
	}

	@Test
	public void afterAReturnToTheCardOneTapTakesFavouriteAndVisitedOff() throws Exception {
		AppDriver app = detail();
		app.click("TopButton1");
		app.click("TopButton2");
		app.click("TopButton7");
		app.back();
		// After the floor plan and back, a single tap of each button must clear its mark, so both
		// filters end empty.
		app.click("TopButton1");
		app.click("TopButton2");
		app.back();
		assertBothFiltersEmpty(app);
	}

	@Test
	public void detailShowsTheCardAndStartsCallAndMail() throws Exception {
		AppDriver app = detail();
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("Gold Jewellery in Hall 1", "Aurum Gold Crafts",
				"Asha Rao", "1A01,1A02,1B07", "12 Zaveri Bazaar, Mumbai 400002")));
		app.click("TopButton3");
		Intent call = app.started.get(app.started.size() - 1);
		// TopButton3 starts a direct call (ACTION_CALL), not a dial, with the card's number as a
		// tel: URI.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+91 98200 10101", call.getDataString());
		app.click("TopButton4");
		Intent mail = app.started.get(app.started.size() - 1);
		// Unlike the page links, the card starts the send intent itself, so the address is read
		// from it directly.
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("info@aurumgold.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void startDestinationAndMapItForTheFloorPlan() throws Exception {
		// The ids are statics that survive between tests in one process, so they are cleared
		// before the card opens.
		MyUIApplication.SetAsStartID = "";
		MyUIApplication.SetAsDestinationID = "";
		AppDriver app = detail();
		app.click("TopButton5");
		// TopButton5 toggles: the first click sets the start to EX101, and the second sets it back
		// to an empty string.
		assertEquals("EX101", MyUIApplication.SetAsStartID);
		app.click("TopButton5");
		assertEquals("", MyUIApplication.SetAsStartID);
		app.click("TopButton6");
		assertEquals("EX101", MyUIApplication.SetAsDestinationID);
		// The floor plan screen is another part's: only its intent is checked here.
		app.view("TopButton7").performClick();
		Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FloorPlan.class.getName(), map.getComponent().getClassName());
		// Before starting the plan, the card stores the exhibitor id, its name and the ExhiDetail
		// marker in MyUIApplication statics.
		assertEquals("EX101", MyUIApplication.ExhibitorId);
		assertEquals("Aurum Gold Crafts", MyUIApplication.EndName);
		assertEquals("ExhiDetail", MyUIApplication.PageForExhibitorDetail);
	}

	@Test
	public void backFromMapItShowsTheSameExhibitor() throws Exception {
		AppDriver app = directory();
		app.click("HallBtn");
		app.click("Hall6");
		// With Hall6 on, position 2 of the filtered list is opened. Back from the floor plan must
		// land on that same card, not a default row.
		app.item("exhilist", 2);
		assertTrue(app.texts().contains("Royal Packaging Solutions"));
		app.click("TopButton7");
		assertTrue(app.current() instanceof FloorPlan);
		app.back();
		assertTrue(app.current() instanceof ExhibitorDetail);
		assertTrue(app.texts().contains("Royal Packaging Solutions"));
	}

	@Test
	public void notesAreAddedKeptEditedAndDeleted() throws Exception {
		AppDriver app = detail();
		app.click("plusbtn2");
		app.type("TextViewNote", "Ask about bangles");
		app.click("DoneNoteBtn");
		// The note is written, the card is left, and the same row is reopened, so the note must
		// come from stored data.
		app.back();
		app.item("exhilist", 1);
		assertTrue(app.texts().contains("Ask about bangles"));
		app.item("ListNotes", 0);
		assertEquals("Ask about bangles", ((TextView) app.view("TextViewNote")).getText().toString());
		app.type("TextViewNote", "Bangle prices");
		// Tapping a note opens it for editing; Done replaces it instead of adding another, so the
		// count stays 1.
		app.click("DoneNoteBtn");
		assertEquals(1, list(app, "ListNotes").getAdapter().getCount());
		assertTrue(app.texts().contains("Bangle prices"));
		rowView(app, "ListNotes", "DeleteBtn").performClick();
		// Clicks delete on a freshly built row 0 view. 1000 ms lets the list update before the
		// empty text is checked.
		app.settle(1000);
		assertEquals(0, list(app, "ListNotes").getAdapter().getCount());
		assertTrue(app.texts().contains("No notes"));
	}

	@Test
	public void emptyNoteIsRefused() throws Exception {
		AppDriver app = detail();
		app.click("plusbtn2");
		app.click("DoneNoteBtn");
		assertTrue(app.texts().contains("Please enter some text"));
		// Done with an empty note shows the alert and saves nothing.
		assertEquals(0, list(app, "ListNotes").getAdapter().getCount());
	}

	@Test
	public void appointmentsAreAddedToTheCalendarKeptEditedAndDeleted() throws Exception {
		AppDriver app = detail();
		app.click("plusbtn1");
		app.click("datebutton");
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2015, Calendar.AUGUST, 6);
		// OK applies the date set on the picker, 6 August 2015.
		app.dialog("OK");
		app.click("timebutton");
		((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(15, 30);
		app.dialog("OK");
		// The chosen 15:30 is shown in 12-hour form as 03:30 PM.
		assertTrue(app.texts().contains("03:30 PM"));
		app.click("DoneAppointBtn");
		Intent event = app.started.get(app.started.size() - 1);
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		assertEquals("Aurum Gold Crafts", event.getStringExtra("title"));
		Calendar begin = Calendar.getInstance();
		// beginTime is read back in the default time zone and must fall on day 6 at hour 15.
		begin.setTimeInMillis(event.getLongExtra("beginTime", 0));
		assertEquals(6, begin.get(Calendar.DAY_OF_MONTH));
		assertEquals(15, begin.get(Calendar.HOUR_OF_DAY));
		app.back();
		app.item("exhilist", 1);
		// After reopening, the row shows the contact name followed by the date and time, as
		// 6-Aug-2015 03:30 PM.
		assertTrue(app.texts().contains("Asha Rao (6-Aug-2015 03:30 PM)"));
		app.item("ListAppointment", 0);
		app.click("timebutton");
		((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(12, 0);
		app.dialog("OK");
		app.click("DoneAppointBtn");
		// Changing only the time to 12:00 rewrites that row rather than adding one.
		assertTrue(app.texts().contains("Asha Rao (6-Aug-2015 12:00 PM)"));
		rowView(app, "ListAppointment", "DeleteBtn").performClick();
		app.settle(1000);
		assertTrue(app.texts().contains("No appointments"));
	}

	/** Adds an appointment on the given day of August 2015 at the given time. */
	private static void appoint(AppDriver app, int day, int hour, int minute) throws Exception {
		// Each picker is read as the latest dialog, so the date must be set, and its dialog
		// closed, before the time.
		app.click("plusbtn1");
		app.click("datebutton");
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2015, Calendar.AUGUST, day);
		app.dialog("OK");
		app.click("timebutton");
		((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, minute);
		app.dialog("OK");
		app.click("DoneAppointBtn");
	}

	@Test
	public void editingAnAppointmentKeepsItsDateAndTime() throws Exception {
		AppDriver app = detail();
		appoint(app, 5, 13, 30);
		appoint(app, 6, 10, 15);
		app.item("ListAppointment", 0);
		// Row 0 is the first appointment added, 5 August at 13:30, and opening it fills the editor
		// with 5-Aug-2015 and 01:30 PM.
		assertEquals("5-Aug-2015", ((TextView) app.view("CheckindateET")).getText().toString());
		assertEquals("01:30 PM", ((TextView) app.view("CheckInTimeET")).getText().toString());
		app.click("DoneAppointBtn");
		// Done without changes must save that same date and time.
		assertTrue(app.texts().contains("Asha Rao (5-Aug-2015 01:30 PM)"));
	}

	@Test
	public void afterACancelledEditTheNextNoteAndAppointmentAreAddedAsNew() throws Exception {
		AppDriver app = detail();
		app.click("plusbtn2");
		app.type("TextViewNote", "Ask about bangles");
		app.click("DoneNoteBtn");
		app.item("ListNotes", 0);
		app.click("CancelNoteBtn");
		app.click("plusbtn2");
		app.type("TextViewNote", "Bangle prices");
		app.click("DoneNoteBtn");
		// The cancelled edit must not leave the editor in edit mode, so the next Done adds a
		// second note: 2, not 1.
		assertEquals(2, list(app, "ListNotes").getAdapter().getCount());
		appoint(app, 5, 13, 30);
		app.item("ListAppointment", 0);
		// ContactNamET must be enabled in the editor opened from an existing appointment.
		assertTrue(app.view("ContactNamET").isEnabled());
		app.click("CancelAppointBtn");
		appoint(app, 6, 10, 15);
		assertEquals(2, list(app, "ListAppointment").getAdapter().getCount());
	}

	@Test
	public void appointmentWithAMissingFieldIsRefused() throws Exception {
		AppDriver app = detail();
		app.click("plusbtn1");
		String[][] fields = {{"ContactNamET", "Please fill Contact Name"}, {"MobileNoET", "Please fill Mobile Number"},
				{"CheckindateET", "Please fill Date"}, {"CheckInTimeET", "Please fill Contact Time"}};
		for (String[] f : fields) {
			// Each required field is emptied in turn and Done must show its alert. The old value
			// is then typed back so that only one field is missing at a time.
			String kept = ((TextView) app.view(f[0])).getText().toString();
			app.type(f[0], "");
			app.click("DoneAppointBtn");
			assertTrue(f[1], app.texts().contains(f[1]));
			app.dialog("OK");
			app.type(f[0], kept);
		}
		// None of the refused attempts may save an appointment.
		assertEquals(0, list(app, "ListAppointment").getAdapter().getCount());
	}
}
