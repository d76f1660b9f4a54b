/*
 * Checks the advertisement flow. A launch settled for six seconds lets Splash fill HomeAdver,
 * SplashAdver and InnerAdver under Signature. Home's BottomBar then shows the ads in turn, and
 * tapping opens the link of the ad on screen. The ad on screen is identified by drawing the view
 * and sampling its centre pixel against the colour tables, whose index also picks the expected
 * URL. The NATIVE graphics tests depend on real pixels.
 */
package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/** Splash syncs the three ad feeds from the server stand-in; Home shows and rotates them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Returns the sorted names in one Signature folder. The folder must exist, since list returns
	 * null for a missing one.
	 */
	private static String[] files(Home home, String folder) {
		String[] names = new File(home.getExternalFilesDir(null), "Signature/" + folder).list();
		Arrays.sort(names);
		return names;
	}

	/** The stand-in's ads (stubs/data/ads.txt): the colours of their images, and their links. */
	private static final Integer[] SPLASH = {0xfff0b428, 0xff9646b4, 0xff28b4be}, HOME = {0xffdc3c3c, 0xff3ca03c, 0xff3c5ad2};
	/**
	 * HOME_URLS[i] is the link of the ad drawn in HOME[i]; INNER_URLS pairs with INNER in the same
	 * way.
	 */
	private static final String[] HOME_URLS = {"http://www.aurumgold.example/", "http://www.diamondline.example/", "http://www.royalpack.example/"};
	private static final Integer[] INNER = {0xfff0781e, 0xff787878, 0xff1e1e5a};
	private static final String[] INNER_URLS = {"http://www.starlitdesigns.example/", "http://www.bluelotus.example/", "http://www.precisiontools.example/"};

	/** The colour that the middle of the view draws now (the stand-in's ads are solid colours). */
	private static int colour(View v) {
		// The view must be laid out first, because createBitmap rejects a width or height of zero.
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bitmap));
		return bitmap.getPixel(v.getWidth() / 2, v.getHeight() / 2);
	}

	@Test
	public void eachFeedFillsItsOwnFolderAndHomeShowsAndOpensTheAdShown() throws Exception {
		AppDriver app = AppDriver.launch();
		app.settle(6000);
		Home home = (Home) app.current();
		assertArrayEquals(new String[] {"ad_home_1.png", "ad_home_2.png", "ad_home_3.png"}, files(home, "HomeAdver"));
		assertArrayEquals(new String[] {"ad_splash_1.png", "ad_splash_2.png", "ad_splash_3.png"}, files(home, "SplashAdver"));
		assertArrayEquals(new String[] {"ad_inner_1.png", "ad_inner_2.png", "ad_inner_3.png"}, files(home, "InnerAdver"));

		FrameLayout bottomBar = (FrameLayout) app.view("BottomBar");
		assertTrue(bottomBar.getChildAt(0) instanceof DrawableView);
		app.settle(3000); // the slideshow moves on to the second ad
		bottomBar.getChildAt(0).performClick();
		app.settle(100);
		// Because settle's follow records every started intent, the tap's intent is the last entry
		// in started. Its data is the second entry of HOME_URLS.
		Intent opened = app.started.get(app.started.size() - 1);
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://www.diamondline.example/", opened.getDataString());
	}

	@Test
	public void aSecondSyncWithNothingNewChangesNothing() throws Exception {
		// The first launch syncs and the second syncs again. Each section must still hold three
		// rows and HomeAdver three files, so nothing was added twice.
		AppDriver.launch().settle(6000);
		AppDriver app = AppDriver.launch();
		app.settle(6000);
		for (String section : new String[] {"Home", "Splash", "Inner"}) {
			MyUIApplication._objAddDB.getAdDetails(section);
			assertEquals(section, 3, MyUIApplication._objAdverList.size());
		}
		assertEquals(3, files((Home) app.current(), "HomeAdver").length);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aStartWithTheSplashAdsStoredShowsThemInTurnInSplashsBar() throws Exception {
		AppDriver.launch().settle(6000);
		// This launch is not settled, so Splash is still on screen showing the ads stored by the
		// first launch. Idling three seconds advances its rotation.
		AppDriver app = AppDriver.launch();
		View ad = ((FrameLayout) app.view("Advertise")).getChildAt(0);
		int first = colour(ad);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNotEquals(first, colour(ad));
		assertTrue(Arrays.asList(SPLASH).contains(first));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void backFromAnInnerScreenHomesAdsChangeAgainAndTheTapOpensTheAdShown() throws Exception {
		ShadowChoreographer.setPaused(true); // frames only as the clock moves: Home's ticker would run it on
		AppDriver app = AppDriver.launch();
		app.settle(6000);
		app.click("ServicesBtn");
		// Back resumes Home. On each tick the test taps the ad, reads the colour shown and checks
		// that the opened link matches it, then lets three seconds pass.
		app.back();
		View ad = ((FrameLayout) app.view("BottomBar")).getChildAt(0);
		int first = colour(ad);
		for (int tick = 0; tick < 2; tick++) {
			ad.performClick();
			int shown = Arrays.asList(HOME).indexOf(colour(ad));
			// The intent is read directly because performClick here does not settle, so nothing
			// has consumed it yet.
			assertEquals(HOME_URLS[shown], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		}
		assertNotEquals(first, colour(ad));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theExhibitorManualsAdTapOpensTheAdShown() throws Exception {
		AppDriver app = AppDriver.launch();
		app.settle(6000);
		// Setting the role statics directly passes the Exhibitor gate without logging in.
		MyUIApplication.user_type = "Exhibitor";
		MyUIApplication.LoginCode = "1003";
		app.click("ServicesBtn");
		app.click("Exhibitor");
		app.settle(3500); // the slideshow shows the first inner ad
		View ad = ((FrameLayout) app.view("BottomBar")).getChildAt(0);
		int shown = Arrays.asList(INNER).indexOf(colour(ad));
		ad.performClick();
		app.settle(100);
		assertEquals(INNER_URLS[shown], app.started.get(app.started.size() - 1).getDataString());
	}

	/** A solid w x h image whose left quarter is red and the rest blue. */
	private static String image(Activity activity, String name, int w, int h) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		// Columns below w / 4 are red, so a 40 px wide image is red in columns 0 to 9.
		for (int x = 0; x < w / 4; x++) {
			for (int y = 0; y < h; y++) {
				bitmap.setPixel(x, y, Color.RED);
			}
		}
		File file = new File(activity.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anAdOfAnotherShapeIsScaledToItsOwnShape() throws Exception {
		AppDriver app = AppDriver.launch();
		app.settle(6000);
		Activity home = app.current();
		DrawableView ad = new DrawableView(home, R.drawable.add_icon);
		ad.getNewViewSD(image(home, "square.png", 10, 10), home);
		((FrameLayout) app.view("BottomBar")).addView(ad, new FrameLayout.LayoutParams(100, 50));
		app.settle(100);
		ad.getNewViewSD(image(home, "wide.png", 40, 10), home);
		app.settle(100);
		// 40 x 10 fills the 100 x 50 view by its height, so its red quarter is cut off on the left
		Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		ad.draw(new Canvas(bitmap));
		// The 40 x 10 image scaled by 50 / 10 = 5 becomes 200 x 50, with red in its first 50
		// columns. With the 100 px excess split evenly, view x 5 shows image x 55, which is blue.
		// Fitting to the width or stretching would put red there.
		assertEquals(Color.BLUE, bitmap.getPixel(5, 25));
	}
}
