/*
 * Drives the HelpDeskConnect screen through AppDriver and checks what comes back from the server
 * for three actions: creating a ticket, looking one up by email and number, and adding a reply. It
 * also checks the screen's own messages for empty fields. The status helper opens a fresh screen
 * for each lookup, so a test can create a ticket in one screen and read it back in another. Every
 * server round trip is followed by app.settle, so the answer has arrived before any text is read.
 */
package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HelpDeskConnect against the server stand-in: new ticket, its status and replies, reply. */
@RunWith(RobolectricTestRunner.class)
public class HelpDeskTest {

	private static String text(AppDriver app, String id) {
		// Casts whatever view carries that id name to TextView, so a view of another type fails
		// here with a ClassCastException rather than in the assertion.
		return ((TextView) app.view(id)).getText().toString();
	}

	/** Shows the seeded ticket 100001 (visitor@visitors.example) on the Ticket Status tab. */
	private static AppDriver status(String email, String ticket) throws Exception {
		// Uses whatever email and ticket number it is given, not only the seeded ticket; the first
		// test passes a number it has just received.
		AppDriver app = AppDriver.start(HelpDeskConnect.class);
		app.click("TicketStatus");
		app.type("EmailTSET", email);
		app.type("TicketTSET", ticket);
		app.click("CheckStatusBottom");
		app.settle(3000);
		return app;
	}

	/** Row n of the replies list: date, name, message. */
	private static String row(AppDriver app, int n) {
		ListView list = (ListView) app.view("listTicket");
		// Builds the row view straight from the adapter with no recycled view, so n must be below
		// the adapter's count.
		View v = list.getAdapter().getView(n, null, list);
		return ((TextView) v.findViewById(R.id.date)).getText() + " | " + ((TextView) v.findViewById(R.id.name)).getText()
				+ " | " + ((TextView) v.findViewById(R.id.message)).getText();
	}

	@Test
	public void newTicketIsStoredAndItsNumberShown() throws Exception {
		AppDriver app = AppDriver.start(HelpDeskConnect.class);
		app.type("NameET", "Ravi Kumar");
		app.type("EmailET", "ravi@visitors.example");
		app.type("TelephoneET", "9820011111");
		app.type("TelephoneET1", "22");
		// The lookup below expects department "Policy", so spinner position 2 has to send that
		// help topic.
		app.item("spinnerHelpDesk", 2);
		app.type("SubjectET", "Stall power");
		app.type("MessageET", "Power socket in hall 1 & 2?");
		app.click("SubmitBtn");
		app.settle(3000);
		String shown = app.texts().get(0);
		// The number must be six digits starting with 1, because its last six characters are
		// reused below as the ticket id; for example "Your ticket number is 100003" gives
		// "100003".
		assertTrue(shown, shown.matches("Your ticket number is 1\\d{5}"));

		AppDriver found = status("ravi@visitors.example", shown.substring(shown.length() - 6));
		assertEquals("Open", text(found, "TicketStatusTV1"));
		assertEquals("Policy", text(found, "DepartmentTV1"));
		assertEquals("Stall power", text(found, "TextViewHeadingStatus"));
	}

	@Test
	public void ticketStatusShowsTheTicketAndItsReplies() throws Exception {
		AppDriver app = status("visitor@visitors.example", "100001");
		assertEquals("Open", text(app, "TicketStatusTV1"));
		assertEquals("Neha Shah", text(app, "NameNTTV1"));
		assertEquals("+91 98200 30001", text(app, "PhoneNoTV1"));
		assertEquals("Badge not received", text(app, "TextViewHeadingStatus"));
		assertTrue(app.view("ReplyBtn").isShown());
		assertEquals("25-Jul-2015 04:40 PM | Help Desk | Thank you, we are checking the courier status of your badge.", row(app, 0));
		assertTrue(row(app, 1), row(app, 1).startsWith("26-Jul-2015 11:05 AM | Help Desk | Your badge was despatched"));
	}

	@Test
	public void replyIsAddedAndSeenAfterTheRefresh() throws Exception {
		AppDriver app = status("visitor@visitors.example", "100001");
		app.click("ReplyBtn");
		app.type("TextViewNote", "Received it, thank you.");
		app.click("DoneNoteBtn");
		app.settle(3000);
		assertEquals("Your reply has been added to ticket 100001.", app.texts().get(0));
		// The new reply is only checked after the confirmation is closed with Ok and time has
		// passed again, since that is when the list is expected to be refreshed.
		app.dialog("Ok");
		app.settle(3000);
		ListView list = (ListView) app.view("listTicket");
		// Reads the last row, count minus one, because the added reply is expected after the
		// replies that were already there, under the ticket holder's name.
		String last = row(app, list.getAdapter().getCount() - 1);
		assertTrue(last, last.endsWith("| Neha Shah | Received it, thank you."));
	}

	@Test
	public void unknownEmailAndTicketShowTheServersError() throws Exception {
		// The seeded ticket number is used with a different email, and the lookup still fails
		// because email and number must match together.
		AppDriver app = status("someone@else.example", "100001");
		assertEquals("No ticket matches this email and ticket number.", app.texts().get(0));
	}

	@Test
	public void missingFieldsGiveTheScreensMessages() throws Exception {
		AppDriver app = AppDriver.start(HelpDeskConnect.class);
		app.click("SubmitBtn");
		// With every field empty, the first message concerns the name; once all the text fields
		// are filled, the unselected help topic is the remaining complaint.
		assertEquals("Please Enter Your Full Name", app.lastToast());
		for (String[] f : new String[][] {{"NameET", "Ravi"}, {"EmailET", "r@x.example"}, {"TelephoneET1", "22"},
				{"TelephoneET", "98200"}, {"SubjectET", "S"}, {"MessageET", "M"}}) {
			app.type(f[0], f[1]);
		}
		app.click("SubmitBtn");
		assertEquals("Please Select a Help Topic", app.lastToast());
		app.click("TicketStatus");
		app.type("EmailTSET", "r@x.example");
		app.click("CheckStatusBottom");
		// On the status tab, an email without a ticket number gives the ticket ID message, without
		// any server call or settle.
		assertEquals("Please Enter Your Ticket ID", app.lastToast());
	}
}
