/*
 * Tests the hotel booking form as it is opened from a hotelname: link: MyUIApplication.HotelName
 * is set before the screen starts, and the screen fills its room types and rates from the server's
 * hotel list. The fill helper types the dates and times in the pickers' own label format and
 * presses the total button. Both the calculation test and the submit test therefore start from the
 * same order: the second room type, two rooms and three nights.
 */
package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** HotelBookingRegistration against the server stand-in, opened as HotelBooking's hotelname: link does. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {

	private static AppDriver open() throws Exception {
		// Set before start because the screen takes the hotel from this static field; the %20 must
		// come out as spaces in the name shown.
		MyUIApplication.HotelName = "hotelname:Hotel%20Sea%20View";
		AppDriver app = AppDriver.start(HotelBookingRegistration.class);
		app.settle(3000);
		return app;
	}

	private static String text(AppDriver app, String id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	/** Double room, 2 rooms, 5 to 8 August (3 nights), as the pickers write the dates. */
	private static void fill(AppDriver app) throws Exception {
		// Position 1 is the second room type, whose rate is checked as 6500 in the spinner test.
		app.item("RoomTypeET", 1);
		app.type("NoofRoomsET", "2");
		app.type("CheckindateET", "Check-in Date : 05-8-2015");
		// The dates go in with their label prefix included, matching what the date picker writes
		// into these fields.
		app.type("CheckoutdateET", "Check-out Date : 08-8-2015");
		app.type("CheckInTimeET", "Check-in Time : 14:00");
		app.type("CheckOutTimeET", "Check-out Time : 11:00");
		app.click("TotalBtnET");
	}

	@Test
	public void theHotelsRoomTypesAndRatesFillTheSpinner() throws Exception {
		AppDriver app = open();
		assertEquals("Hotel Name : Hotel Sea View", text(app, "HotelNameTV1"));
		Spinner rooms = (Spinner) app.view("RoomTypeET");
		assertEquals(2, rooms.getCount());
		assertEquals("Single", rooms.getItemAtPosition(0));
		assertEquals("5000", text(app, "RateET"));
		app.item("RoomTypeET", 1);
		assertEquals("6500", text(app, "RateET"));
	}

	@Test
	public void datePickerAndTimePickerFillTheirFields() throws Exception {
		AppDriver app = open();
		app.click("datebutton2");
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2015, 7, 8);
		app.dialog("OK");
		assertEquals("Check-out Date : 08-8-2015", text(app, "CheckoutdateET"));
		app.click("timebutton");
		((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(14, 5);
		app.dialog("OK");
		assertEquals("Check-in Time : 14:05", text(app, "CheckInTimeET"));
	}

	@Test
	public void calculateGivesRateTimesRoomsTimesNights() throws Exception {
		AppDriver app = open();
		fill(app);
		// Worked through: a rate of 6500 times 2 rooms times 3 nights gives 39000.
		assertEquals("39000", text(app, "TotalPayablET"));
	}

	@Test
	public void okSendsTheBookingOnceAndShowsTheConfirmation() throws Exception {
		AppDriver app = open();
		app.click("radio1");
		app.type("CreditCardNoET", "4111111111111111");
		app.type("CardExpiryET", "12/17");
		int[] refs = new int[2];
		// Submits twice from the same screen; consecutive reference numbers show that each OK
		// stores exactly one booking.
		for (int i = 0; i < 2; i++) {
			fill(app);
			app.click("OKBtn");
			app.settle(3000);
			String shown = app.texts().get(0);
			Matcher m = Pattern.compile("Booking confirmed at Hotel Sea View: 2 x Double, 05-8-2015 to 08-8-2015\\. Reference HB(\\d+)\\.").matcher(shown);
			assertTrue(shown, m.matches());
			refs[i] = Integer.parseInt(m.group(1));
			app.dialog("Ok");
		}
		assertEquals("one booking stored per OK", refs[0] + 1, refs[1]);
	}

	@Test
	public void missingCardNumberGivesTheScreensMessage() throws Exception {
		AppDriver app = open();
		fill(app);
		// Card payment is chosen and the expiry filled, but the card number is left empty, so only
		// that message is expected.
		app.click("radio1");
		app.type("CardExpiryET", "12/17");
		app.click("OKBtn");
		assertEquals("Please fill the Credit Card No", app.lastToast());
	}
}
