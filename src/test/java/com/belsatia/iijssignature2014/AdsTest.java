package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** [server] Splash syncs the three ad feeds from the server stand-in; Home shows and rotates them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private static String[] files(Home home, String folder) {
		String[] names = new File(home.getExternalFilesDir(null), "Signature/" + folder).list();
		Arrays.sort(names);
		return names;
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
		Intent opened = app.started.get(app.started.size() - 1);
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://www.diamondline.example/", opened.getDataString());
	}

	@Test
	public void aSecondSyncWithNothingNewChangesNothing() throws Exception {
		AppDriver.launch().settle(6000);
		AppDriver app = AppDriver.launch();
		app.settle(6000);
		for (String section : new String[] {"Home", "Splash", "Inner"}) {
			MyUIApplication._objAddDB.getAdDetails(section);
			assertEquals(section, 3, MyUIApplication._objAdverList.size());
		}
		assertEquals(3, files((Home) app.current(), "HomeAdver").length);
	}
}
