/*
 * Checks the info screens that show a web page. Each screen first loads its page from the bundled
 * assets; then a background sync unpacks a server copy under Signature/UNZIP in external files and
 * switches the WebView to that copy. startHeld parks a task on AsyncTask's serial executor so the
 * bundled page can be observed before the sync runs. waitFor polls the WebView's last loaded URL
 * until the copy appears. Other tests cover when a newer server page replaces the copy, the search
 * bar's calls into the page script, the tel:, mailto: and hotelname: links, and the ShowInfo menu.
 */
package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The ShowInfo menu and its info pages: bundled page, sync, links, search. */
@RunWith(RobolectricTestRunner.class)
public class ShowInfoPagesTest {

	/** Each screen and the name of its page (asset, zip and folder). */
	private static final Object[][] PAGES = {
			{PhysicalOffices.class, "PhysicalOffices"}, {Consultants.class, "Consultants"},
			{FacilitiesandServices.class, "FacilitiesServices"}, {GJEPC.class, "AboutGJEPC"},
			{Registration.class, "RegistrationProcedure"}, {RegistrationInfo.class, "VisitorRegistration"},
			{RegistrationProcess.class, "OnSpotRegistration"}, {HotelBooking.class, "HotelBooking"},
			{ExhibitionCell.class, "Exhibitor"}, {EventsandSchedules.class, "EventsSchedules"},
			{NewFeatures.class, "NewFeatures"}, {Charts.class, "Charts"}};

	private static String lastUrl(AppDriver app) {
		// Robolectric's WebView shadow records the last URL loaded; the tests use it to tell the
		// bundled page, the synced copy and javascript: calls apart.
		return shadowOf((WebView) app.view("MyWebView")).getLastLoadedUrl();
	}

	private static String copyUrl(AppDriver app, String page) {
		return "file://" + app.current().getExternalFilesDir(null) + "/Signature/UNZIP/" + page + "/" + page + ".html";
	}

	private static String read(InputStream in) throws Exception {
		try (InputStream i = in) {
			return new String(i.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String asset(String page) throws Exception {
		return read(RuntimeEnvironment.getApplication().getAssets().open("Signature/" + page + ".html"));
	}

	/** Lets time pass until the condition holds (the sync runs on real threads). */
	private static void waitFor(AppDriver app, Callable<Boolean> done) throws Exception {
		// Waits at most 50 rounds of 200 ms, about 10 seconds, checking before each round; the
		// final call asserts, so a timeout fails instead of passing silently.
		for (int i = 0; i < 50 && !done.call(); i++) {
			app.settle(200);
		}
		assertTrue("timed out", done.call());
	}

	/** Starts the screen with its sync (and any later task) held back until release counts down. */
	private static AppDriver startHeld(Class<? extends Activity> screen, CountDownLatch release) throws Exception {
		// The queued task occupies the serial executor until release counts down or 30 seconds
		// pass. Tasks queued behind it, the screen's sync included, must wait, so the screen is
		// first seen with only its bundled page.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				release.await(30, java.util.concurrent.TimeUnit.SECONDS); // never holds the queue for good
			} catch (InterruptedException e) {
				// Restores the interrupt flag that catching InterruptedException clears.
				Thread.currentThread().interrupt();
			}
		});
		return AppDriver.start(screen);
	}

	@Test
	public void everyPageScreenShowsItsBundledPageHandlesLinksAndShowsTheSyncedCopy() throws Exception {
		for (Object[] p : PAGES) {
			String page = (String) p[1];
			CountDownLatch sync = new CountDownLatch(1);
			@SuppressWarnings("unchecked")
			AppDriver app = startHeld((Class<? extends Activity>) p[0], sync);
			// Before the latch is released, the screen must show its bundled asset.
			assertEquals(page, "file:///android_asset/Signature/" + page + ".html", lastUrl(app));
			sync.countDown();
			String html = asset(page);
			// These are the functions the page must offer the screen; the highlight function is
			// required only where the screen has a Search field.
			List<String> functions = new ArrayList<>(List.of("getValue", "topHeaderFontSize", "setBodyFontSize",
					"contentFontSize", "subHeadingFontSize"));
			if (app.current().findViewById(R.id.Search) != null) {
				functions.add("uiWebview_HighlightAllOccurencesOfString");
			}
			// The bundled page takes its functions from page.js, so the functions are looked for
			// in that script and not in the page itself.
			assertTrue(page, html.contains("<script src=\"page.js\"></script>"));
			String js = read(RuntimeEnvironment.getApplication().getAssets().open("Signature/page.js"));
			for (String f : functions) {
				assertTrue(page + " " + f, js.contains("function " + f + "("));
			}
			assertTrue(page, html.contains("href=\"tel:") && html.contains("href=\"mailto:"));

			// A tel: link must start ACTION_DIAL with the same number. A mailto: link must start
			// an intent whose wrapped EXTRA_INTENT carries the address as EXTRA_EMAIL.
			app.link("MyWebView", "tel:+91-22-5550-0101");
			Intent dial = app.started.get(app.started.size() - 1);
			assertEquals(page, Intent.ACTION_DIAL, dial.getAction());
			assertEquals(page, "tel:+91-22-5550-0101", dial.getDataString());
			app.link("MyWebView", "mailto:desk@showportal.example");
			Intent mail = app.started.get(app.started.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
			assertArrayEquals(page, new String[] {"desk@showportal.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

			// The synced copy must replace the bundled page before the next screen in PAGES is
			// checked.
			waitFor(app, () -> copyUrl(app, page).equals(lastUrl(app)));
		}
	}

	@Test
	public void newerPageReplacesTheCopyAndOnlyThen() throws Exception {
		AppDriver first = AppDriver.start(RegistrationProcess.class);
		String copy = copyUrl(first, "OnSpotRegistration");
		waitFor(first, () -> copy.equals(lastUrl(first)));
		File ziped = new File(first.current().getExternalFilesDir(null), "Signature/ZIPED");
		File zip = new File(ziped, "OnSpotRegistration.zip");
		File html = new File(copy.substring("file://".length()));
		// Backdates the zip and the page to 1000 ms after the epoch, so any rewrite by a later
		// sync would show in their timestamps.
		assertTrue(zip.setLastModified(1000) && html.setLastModified(1000));

		// Nothing newer on the server: the copy is shown and nothing is fetched again.
		AppDriver second = AppDriver.start(RegistrationProcess.class);
		// With a copy already on disk, the screen opens the copy directly instead of the bundled
		// asset.
		assertEquals(copy, lastUrl(second));
		second.settle(3000);
		// An empty HtmlSyncUpdateOrNew and the unchanged timestamps show that nothing newer came
		// and nothing was downloaded again.
		assertEquals("", MyUIApplication.HtmlSyncUpdateOrNew);
		assertEquals(1000, zip.lastModified());
		assertEquals(1000, html.lastModified());

		// A newer page: the update replaces the copy and leaves other pages' zips alone.
		String touched = read(new URL("http://m.showportal.example/_stub/touch?page=OnSpotRegistration").openStream());
		// For example, the answer "page OnSpotRegistration time T" is cut down to T, giving
		// "Updated T", the line the updated page must contain.
		String note = "Updated " + touched.trim().replaceFirst(".* time ", "");
		File faqZip = new File(ziped, "faq.zip");
		// An unrelated zip in the same folder must survive the update.
		assertTrue(faqZip.createNewFile());
		CountDownLatch sync = new CountDownLatch(1);
		AppDriver third = startHeld(RegistrationProcess.class, sync);
		((WebView) third.view("MyWebView")).loadUrl("about:blank");
		sync.countDown();
		waitFor(third, () -> copy.equals(lastUrl(third)));
		assertEquals("UPDATE", MyUIApplication.HtmlSyncUpdateOrNew);
		assertTrue(new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8).contains(note));
		assertTrue(faqZip.exists());
	}

	@Test
	public void searchCallsThePagesHighlightAndEmptySearchDoesNothing() throws Exception {
		AppDriver app = AppDriver.start(Consultants.class);
		String copy = copyUrl(app, "Consultants");
		waitFor(app, () -> copy.equals(lastUrl(app)));

		app.type("Search", "");
		app.click("Next");
		// An empty search loads nothing: the copy stays the last URL and Cancel stays hidden.
		assertEquals(copy, lastUrl(app));
		assertEquals(View.GONE, app.view("Cancel").getVisibility());

		app.type("Search", "insurance");
		app.click("Next");
		// The term reaches the highlight function inside a javascript: URL, quoted and wrapped in
		// double parentheses; Next is hidden while a search is active.
		assertEquals("javascript:uiWebview_HighlightAllOccurencesOfString((\"insurance\"))", lastUrl(app));
		assertEquals(View.GONE, app.view("Next").getVisibility());
		app.click("Cancel");
		// Cancel calls the same function with a fixed string in place of the term and makes Next
		// visible again.
		assertEquals("javascript:uiWebview_HighlightAllOccurencesOfString((\"dnddddjfdjfjdffdjdndnd\"))", lastUrl(app));
		assertEquals(View.VISIBLE, app.view("Next").getVisibility());
	}

	@Test
	public void aSyncedPageBringsTheFunctionsTheScreenCallsWithTheirBodies() throws Exception {
		AppDriver app = AppDriver.start(Consultants.class);
		waitFor(app, () -> copyUrl(app, "Consultants").equals(lastUrl(app)));
		File folder = new File(app.current().getExternalFilesDir(null), "Signature/UNZIP/Consultants");
		String html = read(Files.newInputStream(new File(folder, "Consultants.html").toPath()));
		assertTrue(html.contains("<script src=\"page.js\"></script>"));
		// No function in the synced page may have an empty body; the working functions come from
		// the page.js unpacked beside it.
		assertFalse(Pattern.compile("function \\w+\\([^)]*\\)\\s*\\{\\s*\\}").matcher(html).find()); // no empty stand-ins
		String js = read(Files.newInputStream(new File(folder, "page.js").toPath()));
		// The unpacked page.js must equal the bundled script, compared as UTF-8 text.
		assertEquals(read(RuntimeEnvironment.getApplication().getAssets().open("Signature/page.js")), js);
		assertTrue(Pattern.compile("function uiWebview_HighlightAllOccurencesOfString\\(\\w+\\)\\s*\\{\\s*[^\\s}]").matcher(js).find());
	}

	@Test
	public void hotelLinksNameTheServersHotelsAndOpenTheBooking() throws Exception {
		String hotels = read(new URL("http://m.showportal.example/signature2015/mobile_hotel_registration_room_info").openStream());
		List<String> expected = new ArrayList<>();
		for (Matcher m = Pattern.compile("<name>([^<]*)</name>").matcher(hotels); m.find(); ) {
			// Builds the expected links from the server's hotel list in server order: hotelname:
			// followed by each name, with spaces written as %20.
			expected.add("hotelname:" + m.group(1).replace(" ", "%20"));
		}
		List<String> linked = new ArrayList<>();
		for (Matcher m = Pattern.compile("href=\"(hotelname:[^\"]*)\"").matcher(asset("HotelBooking")); m.find(); ) {
			linked.add(m.group(1));
		}
		assertFalse(expected.isEmpty());
		// The bundled page must link exactly those hotels, in the same order.
		assertEquals(expected, linked);

		AppDriver app = AppDriver.start(HotelBooking.class);
		waitFor(app, () -> copyUrl(app, "HotelBooking").equals(lastUrl(app)));
		WebView web = (WebView) app.view("MyWebView");
		// Calls the WebView client's override directly with the second hotel link; it must start
		// HotelBookingRegistration and leave the link in HotelName for that screen to read.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, linked.get(1));
		Intent booking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HotelBookingRegistration.class.getName(), booking.getComponent().getClassName());
		assertEquals(linked.get(1), MyUIApplication.HotelName);
	}

	@Test
	public void showInfoMenuOpensItsScreens() throws Exception {
		AppDriver app = AppDriver.start(ShowInfo.class);
		// Pairs each menu view id with the screen it should start; the id PhysicalOfficers opens
		// PhysicalOffices.
		Object[][] menu = {{"GJEPC", GJEPC.class}, {"ExhibitionCell", ExhibitionCell.class},
				{"ContactPersons", ContactPersons.class}, {"RegistrationProcess", RegistrationProcess.class},
				{"RegistrationInfo", RegistrationInfo.class}, {"PhysicalOfficers", PhysicalOffices.class},
				{"Facilities", FacilitiesandServices.class}, {"Faq", Faq.class}};
		for (Object[] item : menu) {
			// performClick returns true only when a click listener is set, so every menu item must
			// have one.
			assertTrue(app.view((String) item[0]).performClick());
			// getNextStartedActivity takes the intent off Robolectric's queue, so each round sees
			// only the activity its own click started.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
		}
	}
}
