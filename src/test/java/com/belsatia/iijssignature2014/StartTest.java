/*
 * Starts the app as the launcher does and checks that Splash hands over to Home, where the ten
 * main buttons are shown. It also checks how the login.dat settings file is handled. On a first
 * run a guest entry is written and the user type is "default"; with a saved "y" entry, the saved
 * name and user type are restored.
 */
package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** The app starts from its launcher, takes the guest path or restores a saved login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenHomeWithItsButtons() throws Exception {
		AppDriver app = AppDriver.launch();
		assertTrue(app.current() instanceof Splash);
		// 6000 ms is allowed for the splash to move on to Home; the other tests wait the same
		// before checking.
		app.settle(6000);
		assertTrue(app.current() instanceof Home);
		for (String button : new String[] {"ExhibitorDirectoryBtn", "Events", "ServicesBtn", "ShowInfoBtn",
				"PictureGalaryBtn", "FloorPlanBtn", "ShowUpdatesBtn", "BusinessToolsBtn", "CityGuideBtn", "SettingsBtn"}) {
			assertTrue(button, app.view(button).isShown());
		}
	}

	@Test
	public void firstRunTakesTheGuestPath() throws Exception {
		AppDriver app = AppDriver.launch();
		app.settle(6000);
		assertEquals("Welcome : Guest", ((TextView) app.view("LoginNameText")).getText().toString());
		assertEquals("default", MyUIApplication.user_type);
		String saved = ((MyUIApplication) app.current().getApplication()).ReadSettings(app.current(), "login.dat");
		// The guest entry starts with "n,noLogin", the counterpart of the "y" prefix a saved login
		// carries.
		assertTrue(saved, saved.startsWith("n,noLogin"));
	}

	@Test
	public void savedLoginRestoresTheUsersName() throws Exception {
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("login.dat", Context.MODE_PRIVATE)) {
			// Written before launch so Home finds it; the comma-separated entry supplies the name
			// shown and, as its last field, the user type Exhibitor.
			out.write("y,Asha Rao,2015-07-01 10:00:00,Asha Rao,Exhibitor".getBytes());
		}
		AppDriver app = AppDriver.launch();
		app.settle(6000);
		assertTrue(app.current() instanceof Home);
		assertEquals("Welcome : Asha Rao", ((TextView) app.view("LoginNameText")).getText().toString());
		assertEquals("Exhibitor", MyUIApplication.user_type);
	}
}
