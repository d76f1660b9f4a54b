/*
 * Tests the floor plan screen and the operation manual's copy of it by watching URLs loaded into
 * their WebViews and by calling the page's JavaScript bridge as the page would. The screen asks
 * the page for its selected stall with a javascript: URL, and the bridge method
 * getcurrentDestinationAndroidJs answers with a stall id. The screen then loads a follow-up call
 * such as setStartDest or setEndDest, or sets MyUIApplication statics. So most tests pair a button
 * or menu click with page or pageOffMain. reset clears the shared static ids before each test
 * because they persist across tests in one process.
 */
package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

/** Floor plan (search, directions, start/destination, overview, markers, show layout) and the operation manual. */
@RunWith(RobolectricTestRunner.class)
public class FloorPlanTest {

	@Before
	public void reset() {
		MyUIApplication.PageForExhibitorDetail = "";
		MyUIApplication.ExhibitorId = "";
		MyUIApplication.SetAsStartID = "";
		MyUIApplication.SetAsDestinationID = "";
	}

	private static AppDriver plan() throws Exception {
		AppDriver app = AppDriver.start(FloorPlan.class);
		app.settle(3000);
		return app;
	}

	private static String lastUrl(AppDriver app, String web) {
		return shadowOf((WebView) app.view(web)).getLastLoadedUrl();
	}

	private static String text(AppDriver app, String id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	/** What the page does with its chosen stall: it can call only bridge methods marked @JavascriptInterface. */
	private static void page(AppDriver app, String id) throws Exception {
		Object bridge = shadowOf((WebView) app.view("MyWebView")).getJavascriptInterface("AndroidFunction");
		// The bridge's class is reached only by reflection here, and a renamed method makes
		// getMethod throw NoSuchMethodException.
		Method m = bridge.getClass().getMethod("getcurrentDestinationAndroidJs", String.class);
		assertTrue(m.isAnnotationPresent(JavascriptInterface.class));
		m.invoke(bridge, id);
	}

	/**
	 * As page, from the thread the page's JavaScript runs on (not the main one, where alone a
	 * device lets the WebView be called), then lets the main looper run.
	 */
	private static void pageOffMain(AppDriver app, String id) throws Exception {
		// Compared before the main looper runs: a load made from the worker thread would already
		// have changed this URL.
		String before = lastUrl(app, "MyWebView");
		FutureTask<Void> call = new FutureTask<>(() -> {
			page(app, id);
			return null;
		});
		new Thread(call).start();
		// get rethrows a failure in the worker, wrapped in ExecutionException, so the test fails
		// too.
		call.get();
		assertEquals("WebView called off the main thread", before, lastUrl(app, "MyWebView"));
		// Running the main looper then carries out whatever the bridge posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent nextStarted() {
		// Each call takes the next intent from Robolectric's queue, so each start is read only
		// once.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void homeOpensThePlanWhichSyncsTheDirectoryThePlanAndTheShowLayout() throws Exception {
		AppDriver app = AppDriver.launch();
		app.settle(6000);
		app.click("FloorPlanBtn");
		// 6000 ms reaches Home and 4000 ms covers the plan's syncs of the directory, the plan page
		// and the layout.
		app.settle(4000);
		assertTrue(app.current() instanceof FloorPlan);
		assertEquals(14, ((ListView) app.view("exhilist")).getAdapter().getCount());
		File layout = new File(app.current().getExternalFilesDir(null), "Signature/UNZIP/ShowLayout/ShowLayout.html");
		// Both synced pages must contain an element with id EX114, which the check needs from the
		// synced copy.
		assertTrue(new String(Files.readAllBytes(layout.toPath()), "UTF-8").contains("id=\"EX114\""));
		assertEquals("file://" + layout, lastUrl(app, "WebViewMap"));
		File plan = new File(app.current().getExternalFilesDir(null), "Signature/UNZIP/FloorPlan/FloorPlan.html");
		assertTrue(new String(Files.readAllBytes(plan.toPath()), "UTF-8").contains("id=\"EX114\""));
		app.menu("Show Layout");
		assertTrue(app.view("WebViewMap").isShown());
		// Back first closes the layout popup and stays on FloorPlan instead of leaving the screen.
		app.back();
		assertFalse(app.view("FramePopupMap").isShown());
		assertTrue(app.current() instanceof FloorPlan);
	}

	@Test
	public void searchSendsTheChosenExhibitorToThePage() throws Exception {
		AppDriver app = plan();
		app.menu("Search");
		assertEquals("Search Floor Plan", text(app, "HeadingText"));
		app.type("SearchBox", "Kohinoor");
		app.key("SearchBox", KeyEvent.KEYCODE_ENTER);
		assertEquals(1, ((ListView) app.view("exhilist")).getAdapter().getCount());
		app.item("exhilist", 0);
		// Picking the single match loads SetCurrentDest with its id, EX103, and hides the list.
		assertEquals("javascript:SetCurrentDest(\"EX103\")", lastUrl(app, "MyWebView"));
		assertFalse(app.view("LinExhi").isShown());
		assertEquals("Floor Plan", text(app, "HeadingText"));
	}

	@Test
	public void directionsTakeTheEndFromThePageAndSendBothIds() throws Exception {
		AppDriver app = plan();
		app.menu("Get Directions");
		// Get Directions first asks the page for its selected stall.
		assertEquals("javascript:getcurrentDestinationAndroid()", lastUrl(app, "MyWebView"));
		page(app, "EX105");
		// The returned id EX105 is turned into that exhibitor's name in EndET.
		assertEquals("Regal Signature Studio", text(app, "EndET"));
		app.type("StartET", "Aurum Gold Crafts");
		app.click("DirectionBtn");
		assertFalse(app.view("FramePopupRoad").isShown());
		// The start, typed as a name, is resolved back to id EX101, while the end id goes to
		// setEndDest.
		assertEquals("EX101", MyUIApplication.DestinationclickStart);
		assertEquals("javascript:setEndDest((\"EX105\"))", lastUrl(app, "MyWebView"));
	}

	@Test
	public void directionsWithAnEmptyStartOrEndOnlyAlert() throws Exception {
		AppDriver app = plan();
		app.menu("Get Directions");
		app.click("DirectionBtn");
		// A missing start is reported before a missing end.
		assertTrue(app.texts().contains("Please fill the Start Point"));
		app.dialog("OK");
		app.type("StartET", "Aurum Gold Crafts");
		app.click("DirectionBtn");
		assertTrue(app.texts().contains("Please fill the End Point"));
		app.dialog("OK");
		assertTrue(app.view("FramePopupRoad").isShown());
		// The popup stays open and no route call is loaded, so the last URL is still the page
		// query.
		assertEquals("javascript:getcurrentDestinationAndroid()", lastUrl(app, "MyWebView"));
	}

	@Test
	public void startAndDestinationComeFromThePagesSelection() throws Exception {
		AppDriver app = plan();
		app.click("TopButton3");
		assertEquals("javascript:getcurrentDestinationAndroid()", lastUrl(app, "MyWebView"));
		page(app, "EX101");
		// The page's answer becomes the start id and is sent back to the page by setStartDest.
		assertEquals("EX101", MyUIApplication.SetAsStartID);
		assertEquals("javascript:setStartDest((\"EX101\"))", lastUrl(app, "MyWebView"));
		app.click("TopButton6");
		page(app, "EX107");
		assertEquals("EX107", MyUIApplication.SetAsDestinationID);
		assertEquals("javascript:setEndDest((\"EX107\"))", lastUrl(app, "MyWebView"));
	}

	@Test
	public void startAndDestinationFromThePagesThreadReachThePage() throws Exception {
		AppDriver app = plan();
		app.click("TopButton3");
		// Same as the previous test, with the bridge called off the main thread.
		pageOffMain(app, "EX101");
		assertEquals("javascript:setStartDest((\"EX101\"))", lastUrl(app, "MyWebView"));
		app.click("TopButton6");
		pageOffMain(app, "EX107");
		assertEquals("javascript:setEndDest((\"EX107\"))", lastUrl(app, "MyWebView"));
	}

	@Test
	public void overviewOfTheChosenStallOpensItsExhibitor() throws Exception {
		AppDriver app = plan();
		app.menu("Overview");
		page(app, "EX109");
		// Overview with stall EX109 starts ExhibitorDetail. It records the source in two statics
		// and the chosen exhibitor in _objExhibitorDirectoryWrapper.
		assertEquals(ExhibitorDetail.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("FloorPlan", MyUIApplication.PageForExhibitorDetail);
		assertEquals("FloorPlanNew", MyUIApplication.PageForExhibitorDetailNew);
		assertEquals("Antwerp Brilliants", MyUIApplication._objExhibitorDirectoryWrapper.name);
	}

	@Test
	public void markersHighlightASectionAndResetClearsAll() throws Exception {
		AppDriver app = plan();
		app.menu("Marker");
		assertTrue(app.view("FramePopup").isShown());
		app.click("Section9");
		assertEquals("javascript:GetSectionSelected((\"Baggage\"))", lastUrl(app, "MyWebView"));
		// Section9 sends the section name Baggage to the page and closes the marker popup.
		assertFalse(app.view("FramePopup").isShown());
		// A start id is set first to check that SectionReset clears it as well as loading
		// restAll().
		MyUIApplication.SetAsStartID = "EX101";
		app.menu("Marker");
		app.click("SectionReset");
		assertEquals("javascript:restAll()", lastUrl(app, "MyWebView"));
		assertEquals("", MyUIApplication.SetAsStartID);
	}

	@Test
	public void operationManualLoginOpensThePlanCopyWhoseStallsOpenTheirExhibitor() throws Exception {
		// Cleared so the login screen asks for credentials; a correct login sets the flag again.
		Services.isLoginDone = false;
		AppDriver app = AppDriver.start(OperationManualLogin.class);
		app.type("UserNameET", "username_1_placeholder");
		app.type("PasswordET", "PASSWORD_1_PLACEHOLDER");
		app.click("LoginBtn");
		assertTrue(app.current() instanceof OperationManualWebView);
		assertTrue(Services.isLoginDone);
		// The manual's WebView opens the bundled index.html, not the synced plan.
		assertEquals("file:///android_asset/index.html", lastUrl(app, "MyWebView"));
		// In the manual's copy TopButton3 opens the exhibitor card for the page's stall, where
		// FloorPlan sets the start.
		app.click("TopButton3");
		page(app, "EX109");
		assertEquals(ExhibitorDetail.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("FloorPlan", MyUIApplication.PageForExhibitorDetail);
	}

	@Test
	public void operationManualPlanOnAFirstStartKnowsTheExhibitors() throws Exception {
		MyUIApplication._objExhibitorDirectoryList = null; // no screen has loaded the directory yet
		AppDriver app = AppDriver.start(OperationManualLogin.class);
		app.type("UserNameET", "username_1_placeholder");
		app.type("PasswordET", "PASSWORD_1_PLACEHOLDER");
		app.click("LoginBtn");
		OperationManualWebView manual = (OperationManualWebView) app.current();
		// Called directly with a null view, since there is no button to click.
		manual.SetAsStartFloorClick(null);
		pageOffMain(app, "EX101");
		assertEquals("javascript:setStartDest((\"EX101\"))", lastUrl(app, "MyWebView"));
		manual.SetAsDestinationFloorClick(null);
		pageOffMain(app, "EX107");
		assertEquals("javascript:setEndDest((\"EX107\"))", lastUrl(app, "MyWebView"));
		app.click("TopButton6");
		pageOffMain(app, "EX105");
		// The id EX105 must still turn into a name here, though no screen loaded the directory
		// before.
		assertEquals("Regal Signature Studio", text(app, "EndET"));
		app.click("TopButton3");
		pageOffMain(app, "EX109");
		// 1000 ms lets ExhibitorDetail start and show the exhibitor for EX109.
		app.settle(1000);
		assertTrue(app.current() instanceof ExhibitorDetail);
		assertTrue(app.texts().contains("Antwerp Brilliants"));
	}
}
