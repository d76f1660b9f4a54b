/*
 * Drives each city-guide and manual page screen through AppDriver under Robolectric. It checks
 * what the screen's WebView loads, which intents its links start, how its search box drives the
 * page, and which screens its menus reach. PAGES pairs each screen class with one name. That name
 * builds the bundled asset path, the path of the synced copy under external files, and the page
 * key sent to the server. SEARCH_PAGES and the two-page loop pick rows of PAGES by index, so
 * reordering PAGES changes which screens those tests cover.
 */
package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/** City guide and operational manual pages: bundled page, sync from the server, links, search, menus. */
@RunWith(RobolectricTestRunner.class)
public class CityGuideAndManualPagesTest {

	/** Each page screen with the name of its page (asset, zip and folder). */
	static final Object[][] PAGES = {{Transport.class, "Transport"}, {Entertainment.class, "Entertainment"},
			{Shopping.class, "Shopping"}, {EmergencyContacts.class, "EmergencyContact"}, {Places.class, "PlaceToVisit"},
			{Emergency.class, "CrisisManagement"}, {EntryPasses.class, "AccessForEntryPasses"},
			{Pavillions.class, "SpecialPavilions"}, {ContactPersons.class, "ContactPersons"},
			{Communication.class, "CommunicationStay"}, {Faq.class, "faq"}, {Committee.class, "CommitteeAdministration"}};
	/**
	 * Picks rows 5, 6, 7, 9 and 11 by position, so it depends on the order of PAGES. Only these
	 * screens are expected to have the highlight search.
	 */
	static final Object[][] SEARCH_PAGES = {PAGES[5], PAGES[6], PAGES[7], PAGES[9], PAGES[11]};

	@SuppressWarnings("unchecked")
	static AppDriver open(Object[] page) throws Exception {
		// page[0] must be an Activity subclass. The cast is unchecked, so the compiler cannot
		// enforce that for rows of Object.
		return AppDriver.start((Class<? extends Activity>) page[0]);
	}

	static String loaded(AppDriver app) {
		// Reads the last URL given to the view with id MyWebView through Robolectric's shadow. A
		// later javascript: URL replaces the page URL here, which the search test relies on.
		return shadowOf((WebView) app.view("MyWebView")).getLastLoadedUrl();
	}

	static File copy(String page) {
		// Only names the file and does not create it. For example, Faq gives
		// external-files/Signature/UNZIP/faq/faq.html.
		return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Signature/UNZIP/" + page + "/" + page + ".html");
	}

	static String read(File f) throws Exception {
		// Reads the whole file and decodes it as UTF-8, so callers can compare exact text such as
		// kept.
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	/** Checks that the bundled page loads the shared page.js, and returns page.js. */
	static String script(AppDriver app, String page) throws Exception {
		// Try-with-resources closes both asset streams even when the assertion below fails.
		try (InputStream in = app.current().getAssets().open("Signature/" + page + ".html");
				InputStream js = app.current().getAssets().open("Signature/page.js")) {
			// An exact substring match, so a script tag written with other quoting or extra
			// attributes fails.
			assertTrue(page, new String(in.readAllBytes(), "UTF-8").contains("<script src=\"page.js\"></script>"));
			return new String(js.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void everyPageShowsItsBundledPageThenTheServersCopy() throws Exception {
		for (Object[] page : PAGES) {
			String f = (String) page[1];
			// holds the sync (AsyncTask's serial queue) until the bundled page has been seen
			CountDownLatch hold = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
			AppDriver app;
			try {
				app = open(page);
				assertEquals("file:///android_asset/Signature/" + f + ".html", loaded(app));
			} finally {
				// Released in finally so that a failed assertion does not leave the serial
				// executor blocked for the next page or test.
				hold.countDown();
			}
			String js = script(app, f);
			// Checks by text search for "function name(", so a renamed function, or one defined in
			// another form, fails.
			for (String fn : new String[] {"getValue", "topHeaderFontSize", "setBodyFontSize", "contentFontSize", "subHeadingFontSize"}) {
				assertTrue(f + " " + fn, js.contains("function " + fn + "("));
			}
			app.settle(3000);
			assertTrue(f, copy(f).exists());
			assertEquals("file://" + copy(f), loaded(app));
		}
	}

	@Test
	public void aSecondVisitKeepsTheCopyAndANewerPageReplacesIt() throws Exception {
		for (Object[] page : new Object[][] {PAGES[5], PAGES[11]}) {
			String f = (String) page[1];
			open(page).settle(3000);
			// Overwrites the synced copy with the marker kept. A second open that downloaded again
			// would replace it, so reading kept back shows the existing copy was reused.
			Files.write(copy(f).toPath(), "kept".getBytes());
			AppDriver app = open(page);
			app.settle(3000);
			assertEquals("file://" + copy(f), loaded(app));
			assertEquals(f, "kept", read(copy(f)));

			// The touch request for this page on the server makes the next open see a newer page,
			// whose text must contain Updated.
			new URL("http://m.showportal.example/_stub/touch?page=" + f).openStream().close();
			open(page).settle(3000);
			assertTrue(f, read(copy(f)).contains("Updated "));
		}
	}

	@Test
	public void linksDialTheNumberAndMailTheAddress() throws Exception {
		for (Object[] page : PAGES) {
			AppDriver app = open(page);
			app.link("MyWebView", "tel:+915550100100");
			// The newest started intent is the one the link produced.
			Intent dial = app.started.get(app.started.size() - 1);
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals(page[1] + "", "tel:+915550100100", dial.getDataString());

			app.link("MyWebView", "mailto:office@showportal.example");
			// The started intent wraps the send intent in its EXTRA_INTENT extra, the way a
			// chooser intent carries its target, so the send intent is read from there.
			Intent mail = app.started.get(app.started.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, mail.getAction());
			assertArrayEquals(page[1] + "", new String[] {"office@showportal.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		}
	}

	@Test
	public void searchHighlightsOnThePageAndAnEmptySearchDoesNothing() throws Exception {
		for (Object[] page : SEARCH_PAGES) {
			AppDriver app = open(page);
			assertTrue(script(app, (String) page[1]).contains("function uiWebview_HighlightAllOccurencesOfString("));
			String before = loaded(app);
			// With the Search box still empty, Next must load nothing, so the last URL stays the
			// page URL.
			app.view("Next").performClick();
			assertEquals(before, loaded(app));

			app.type("Search", "exit");
			app.view("Next").performClick();
			// Compared exactly, including the escaped quotes and doubled parentheses, so any
			// change in how the call is built breaks this.
			assertEquals("javascript:uiWebview_HighlightAllOccurencesOfString((\"exit\"))", loaded(app));
			assertEquals(View.GONE, app.view("Next").getVisibility());
			// After a search Next stays hidden; Cancel shows it again and empties the box.
			app.view("Cancel").performClick();
			assertEquals(View.VISIBLE, app.view("Next").getVisibility());
			assertEquals("", ((android.widget.TextView) app.view("Search")).getText().toString());
		}
	}

	@Test
	public void cityGuideOpensItsPages() throws Exception {
		AppDriver app = AppDriver.start(CityGuide.class);
		// Rows 0 to 4 are the screens the city guide opens. Each is reached through the view whose
		// id is the class's simple name, so renaming a class or a view id breaks the pairing.
		for (int i = 0; i < 5; i++) {
			app.click(((Class<?>) PAGES[i][0]).getSimpleName());
			assertEquals(PAGES[i][0], app.current().getClass());
			// Back must return to CityGuide before the next click; the final assertion checks that
			// it did.
			app.back();
		}
		assertTrue(app.current() instanceof CityGuide);
	}

	@Test
	public void onlyAnAdminReachesTheOperationalManualMenuAndItsPages() throws Exception {
		// These statics persist in the process, so the user type and login flag are set before
		// Services starts. An Exhibitor is sent to OperationManualLogin instead of the menu.
		MyUIApplication.user_type = "Exhibitor";
		Services.isLoginDone = false;
		AppDriver app = AppDriver.start(Services.class);
		app.view("OperationalManual").performClick();
		// The login screen is checked only through the started intent's component, not by becoming
		// the current screen.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(OperationManualLogin.class.getName(), next.getComponent().getClassName());

		// Changing user_type on the same Services screen is enough for the next click to open
		// OperationalManual.
		MyUIApplication.user_type = "Admin";
		app.click("OperationalManual");
		assertTrue(app.current() instanceof OperationalManual);
		for (Class<?> page : new Class<?>[] {NewFeatures.class, Emergency.class, EntryPasses.class, Registration.class,
				FacilitiesandServices.class, Pavillions.class, EventsandSchedules.class, Consultants.class, Charts.class,
				Communication.class, Committee.class}) {
			// Each item is reached through the view named after its class, and back returns to the
			// menu for the next one.
			app.click(page.getSimpleName());
			assertEquals(page, app.current().getClass());
			app.back();
		}
	}
}
