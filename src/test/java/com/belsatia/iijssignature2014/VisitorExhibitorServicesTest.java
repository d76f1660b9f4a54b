/*
 * Tests three screens for logged-in users: the badge lookup, the exhibitor manual list and the
 * zone manager list. It sets MyUIApplication's static user fields directly instead of going
 * through login. Each screen queries the server itself, so the test waits with settle before
 * reading the driver's texts or the list adapters.
 */
package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Badge status (Visitor), exhibitor manual status (Exhibitor), zone managers (Exhibitor, Admin). */
@RunWith(RobolectricTestRunner.class)
public class VisitorExhibitorServicesTest {

	private static void loginAs(String type, String uid, String name) {
		// These static fields are what the screens started afterwards see as the logged-in user;
		// each test sets its own.
		MyUIApplication.user_type = type;
		MyUIApplication.LoginCode = uid;
		MyUIApplication.Loginname = name;
	}

	private static AppDriver lookup(AppDriver app, String name, String company, String regNo) throws Exception {
		app.type("PersonNameET", name);
		app.type("CompanyNameET", company);
		app.type("RegistrationET", regNo);
		// The empty company and registration fields act as match-any, so a name alone is enough to
		// find a badge.
		app.click("GoButton");
		app.settle(3000);
		return app;
	}

	@Test
	public void badgeLookupByNameOrByNameCompanyAndRegNoListsTheBadgesAndViewOpensIt() throws Exception {
		loginAs("Visitor", "1002", "Neha Shah");
		AppDriver app = lookup(AppDriver.start(BadgesStatus.class), "Anita", "", "");
		// A name-only search that finds one badge moves on to BadgeDetail, showing one row.
		assertTrue(app.current() instanceof BadgeDetail);
		List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.contains("No of Rows : 1") && texts.contains("Under process"));
		// Back returns to the search screen, where the same driver runs the three-field lookup.
		app.back();
		// Two badges share name and company: the registration number picks one, dated in full.
		lookup(app, "Shah", "Shah Jewels Retail", "SIG15-V0003");
		texts = app.texts();
		assertTrue(texts.toString(), texts.contains("No of Rows : 1") && texts.contains("Rahul Shah")
				&& texts.contains("2015-07-28") && texts.contains("View"));
		// Picking the row starts an ACTION_VIEW intent on that badge's view address.
		app.item("ListViewBadge", 0);
		Intent view = app.started.get(app.started.size() - 1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://m.fairsite.example/signature2015/badge_view?reg_no=SIG15-V0003", view.getDataString());
	}

	@Test
	public void badgeLookupWithNoMatchAlertsAndStays() throws Exception {
		loginAs("Visitor", "1002", "Neha Shah");
		AppDriver app = lookup(AppDriver.start(BadgesStatus.class), "Nobody", "", "");
		assertTrue(app.current() instanceof BadgesStatus);
		// With no match the user stays on BadgesStatus, and the server's message is the first
		// text.
		assertEquals("No Record match your search.", app.texts().get(0));
	}

	@Test
	public void exhibitorManualListsTheUsersFormsUnderTheirStallsWithStatusIcons() throws Exception {
		loginAs("Exhibitor", "1003", "Asha Rao");
		AppDriver app = AppDriver.start(ExhibitorManualStatus.class);
		app.settle(3000);
		ListView list = (ListView) app.view("ListViewBadge");
		// The 9 rows mix stall headers and forms. Row 0 heads the first stall, rows 1 to 4 are its
		// forms with the four status icons in order, and row 5 heads the second stall. A header
		// joins exhibitor code, hall and zone with slashes, with the section and its booths on a
		// second line.
		assertEquals(9, list.getAdapter().getCount());
		assertEquals("EX101/Hall = 1/Zone = A\nGold Jewellery Booths = 1A01,1A02", section(list, 0));
		assertEquals("EX101/Hall = 1/Zone = B\nGold Jewellery Booths = 1B07", section(list, 5));
		int[] icons = {R.drawable.right_icon, R.drawable.pending_icon, R.drawable.cross_icon, R.drawable.pdf_icon};
		for (int i = 0; i < icons.length; i++) {
			ImageView status = list.getAdapter().getView(1 + i, null, list).findViewById(R.id.StatusImage);
			// getCreatedFromResId tells which drawable resource the row's background was built
			// from.
			assertEquals(icons[i], shadowOf(status.getBackground()).getCreatedFromResId());
		}
		// Row 7 is a form under the second stall.
		assertEquals("Furniture hire", ((TextView) list.getAdapter().getView(7, null, list).findViewById(R.id.text2)).getText());
	}

	private static String section(ListView list, int n) {
		// Header rows carry their text in list_item_section_text.
		return ((TextView) list.getAdapter().getView(n, null, list).findViewById(R.id.list_item_section_text)).getText().toString();
	}

	@Test
	public void zoneManagersByHallWithCallAndMail() throws Exception {
		loginAs("Admin", "1004", "Signature Mobile Admin");
		AppDriver app = AppDriver.start(ZoneManager.class);
		app.settle(3000);
		List<String> texts = app.texts();
		assertEquals(texts.toString(), List.of(" Hall 1", "Zone", "A", "Ravi Kulkarni", "Call", "+91 98200 20001",
				"Mail", "ravi.k@showportal.example"), texts.subList(texts.indexOf(" Hall 1"), texts.indexOf(" Hall 1") + 8));
		assertEquals(10, ((ListView) app.view("expSerlist")).getAdapter().getCount());
		app.click("mobile_no");
		// Clicking the number must start ACTION_CALL with tel: and the number exactly as shown,
		// spaces kept; it is the first intent started.
		assertEquals(Intent.ACTION_CALL, app.started.get(0).getAction());
		assertEquals("tel:+91 98200 20001", app.started.get(0).getDataString());
		app.click("emailicon");
		// The mail icon must then start ACTION_SEND, the second intent, with the address as the
		// first EXTRA_EMAIL entry.
		assertEquals(Intent.ACTION_SEND, app.started.get(1).getAction());
		assertEquals("ravi.k@showportal.example", app.started.get(1).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}
}
