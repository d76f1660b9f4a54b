/*
 * Starts the app from launch, waits for Home, and then checks several screens. It covers the
 * two-tab events list and its popup, the updates list with Home's badge and ticker, and the
 * picture gallery's two slideshows and bottom ad. Every test enters through home. Several tests
 * add data on the server and then go back to Home, so the counts they expect depend on the screens
 * syncing again on return. Badge checks read the shared static MyUIApplication.badgeCount directly
 * as well as the badge view.
 */
package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

/** Events, show updates with Home's ticker and badge, picture gallery. */
@RunWith(RobolectricTestRunner.class)
public class EventsUpdatesGalleryTest {

	private static AppDriver home() throws Exception {
		// launch starts at the app's first screen. 8000 ms lets it move on to Home, and the
		// assertion stops the test at once if it did not.
		AppDriver app = AppDriver.launch();
		app.settle(8000);
		assertTrue(app.current() instanceof Home);
		return app;
	}

	private static String text(AppDriver app, String id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	@Test
	public void eventsSyncOnOpenAndListBothTabsWithAPopup() throws Exception {
		AppDriver app = home();
		app.click("Events");
		app.settle(2000);
		// The loader must be hidden once the sync has finished.
		assertEquals(View.GONE, app.view("loader").getVisibility());
		assertTrue(app.texts().containsAll(Arrays.asList("06-August-2015", "10:30", "Opening Ceremony and Keynote",
				"07-August-2015", "11:00", "Retail Technology Workshop")));
		// Buyer-Seller Meet belongs to the Networking tab, so the first tab must not list it.
		assertFalse(app.texts().contains("Buyer-Seller Meet"));

		// Adapter positions include the date header rows: five in all, two headers and three
		// events, as the last test checks. So position 2 is the second 06-August event.
		app.item("eventlist", 2);
		assertEquals(View.VISIBLE, app.view("popup").getVisibility());
		assertEquals("Trends in Coloured Gemstones", text(app, "Title"));
		assertEquals("Date : 06-August-2015", text(app, "date"));
		assertEquals("Time : 15:00", ((Events) app.current()).time.getText().toString());
		Events events = (Events) app.current();
		events.nxtClick(null); // over the 07-August header
		// Moving with next or previous shows the title cut to its first 15 characters plus three
		// dots. For example, Retail Technology Workshop becomes Retail Technolo..., while opening
		// from the list showed the full title.
		assertEquals("Retail Technolo...", text(app, "Title"));
		assertEquals("Time : 11:00", events.time.getText().toString());
		events.preClick(null);
		assertEquals("Trends in Colou...", text(app, "Title"));
		// Tapping mailto closes the popup.
		app.click("mailto");
		assertEquals(View.GONE, app.view("popup").getVisibility());

		app.click("Networking");
		assertTrue(app.texts().containsAll(Arrays.asList("17:00", "Buyer-Seller Meet", "Designers' Evening",
				"08-August-2015", "Young Entrepreneurs Breakfast")));
		assertFalse(app.texts().contains("Opening Ceremony and Keynote"));
	}

	@Test
	public void homeTickerAndBadgeCountNewUpdatesAndShowUpdatesListsThem() throws Exception {
		AppDriver app = home();
		assertEquals(View.VISIBLE, app.view("badge").getVisibility());
		// The badge shows the number of new updates, 4 for the initial data.
		assertEquals("4", text(app, "badge"));
		assertTrue(text(app, "ticker_tv").contains("[05-August-2015 06:00 PM]  Shuttle service"));
		assertTrue(text(app, "ticker_tv").contains("[07-August-2015 12:00 PM]  Lost and found"));

		app.click("ShowUpdatesBtn");
		app.settle(1000);
		// Opening the updates list sets the shared count to zero.
		assertEquals(0, MyUIApplication.badgeCount);
		assertEquals(View.GONE, app.view("loader").getVisibility());
		assertTrue(app.texts().containsAll(Arrays.asList("Hall 5 opens early", "06-Aug-2015 08:00 AM",
				"Hall 5 (International) opens at 9:30 on 6 August for pre-booked buyers.")));
		app.item("updateList", 1); // newest first, under a hidden date header
		assertEquals(View.VISIBLE, app.view("popup").getVisibility());
		assertEquals("Lost and found", text(app, "Title"));
		assertEquals("Lost items can be collected from the help desk near Hall 1.", text(app, "dec"));
		app.click("callto");
		assertEquals(View.GONE, app.view("popup").getVisibility());

		// Adds an update titled Hall 6 closed on the server. The body is read fully so the request
		// completes before Home resumes.
		try (InputStream in = new URL("http://m.showportal.example/_stub/add?feed=updates&title=Hall%206%20closed"
				+ "&description=Hall%206%20closes%20at%2016:00.").openStream()) {
			in.readAllBytes();
		}
		// Back to Home syncs again, so only the one added update is counted and the ticker
		// includes it.
		app.back();
		app.settle(1000);
		assertEquals("1", text(app, "badge"));
		assertTrue(text(app, "ticker_tv").contains("Hall 6 closed"));
		app.click("SettingsBtn");
		// Reset followed by the confirming Ok also sets badgeCount back to zero.
		app.click("resetBtnnew");
		app.dialog("Ok");
		assertEquals(0, MyUIApplication.badgeCount);
	}

	@Test
	public void galleryShowsBothYearsEachTickingOnItsOwnAndTheAdTapOpensTheAdShown() throws Exception {
		AppDriver app = home();
		app.click("PictureGalaryBtn");
		app.settle(4000);
		// Opened 4.9 s ago: ad 0 was shown for 3 s, ad 1 is up.
		((ViewGroup) app.view("BottomBar")).getChildAt(0).performClick();
		app.settle(100);
		PictureGalary gallery = (PictureGalary) app.current();
		// The ad's intent must carry urls1[1] as its data, the ad on show when it was tapped.
		assertEquals(gallery.urls1[1], app.started.get(app.started.size() - 1).getDataString());

		assertNotNull(gallery.dv.getDrawable());
		assertEquals(View.VISIBLE, app.view("llImgHome").getVisibility());
		// PreviousYearBtn hides the current-year container and shows the other year's picture
		// view.
		app.click("PreviousYearBtn");
		assertEquals(View.GONE, app.view("llImgHome").getVisibility());
		assertNotNull(gallery.dvpy.getDrawable());
		assertTrue(gallery.dvpy.isShown());

		int i = gallery.i;
		// Waits up to 40 steps of 100 ms for gallery.i to change. The extra 1500 ms puts the next
		// reading between two changes.
		for (int n = 0; n < 40 && gallery.i == i; n++) {
			app.settle(100); // up to a tick of this year's show
		}
		app.settle(1500);
		i = gallery.i;
		int x = gallery.X;
		app.settle(3000);
		// After 3000 ms both counters must have moved by exactly one, modulo 3; for example, 2
		// must become 0.
		assertEquals((i + 1) % 3, gallery.i);
		assertEquals((x + 1) % 3, gallery.X);
	}

	@Test
	public void aSecondGalleryVisitKeepsOnePictureViewPerYearAndItsPicturesChange() throws Exception {
		AppDriver app = home();
		app.click("PictureGalaryBtn");
		app.settle(4000);
		app.back();
		app.click("PictureGalaryBtn");
		app.settle(4000); // opened, synced and refilled again
		ViewGroup now = (ViewGroup) app.view("llImgHome");
		// Exactly one child per container after a second visit; views added again on each visit
		// would give 2.
		assertEquals(1, now.getChildCount());
		assertEquals(1, ((ViewGroup) app.view("llImgHome1")).getChildCount());
		Drawable shown = ((ImageView) now.getChildAt(0)).getDrawable();
		app.settle(3000);
		// Compared by reference: 3000 ms later a different drawable object must be displayed.
		assertNotSame(shown, ((ImageView) now.getChildAt(0)).getDrawable());
	}

	@Test
	public void aSyncWithNothingNewKeepsListsAndLeavesTheBadgeOff() throws Exception {
		AppDriver app = home();
		app.click("ShowUpdatesBtn");
		// With nothing new on the server, the round trip through updates must keep the badge at
		// zero and hidden, while the ticker keeps its older items.
		app.back();
		app.settle(1000);
		assertEquals(0, MyUIApplication.badgeCount);
		assertEquals(View.GONE, app.view("badge").getVisibility());
		assertTrue(text(app, "ticker_tv").contains("Lost and found"));

		app.click("Events");
		app.settle(2000);
		app.back();
		app.click("Events");
		app.settle(2000);
		Events events = (Events) app.current();
		// On the second open viewNeedUpdation must be false, and the list still holds its five
		// rows (two headers and three events).
		assertFalse(events.viewNeedUpdation);
		assertEquals(View.GONE, app.view("loader").getVisibility());
		assertEquals(5, ((ListView) app.view("eventlist")).getAdapter().getCount());
		assertTrue(app.texts().contains("Opening Ceremony and Keynote"));
	}
}
