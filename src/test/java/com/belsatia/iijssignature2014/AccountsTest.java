/*
 * Drives the Login, Home, Services and Settings screens, along with forgot-password and
 * registration, through AppDriver. It checks what each role may open, what each screen shows and
 * what the app stores in login.dat. The shared helpers start a fresh screen for each flow, read
 * login.dat through the application's ReadSettings and walk the Services buttons.
 * MyUIApplication's statics outlive each AppDriver launch, so tests clear, set or restore the ones
 * they rely on.
 */
package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Log in and out by role, the role gate, forgot/change password, quick registration, Settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	/**
	 * GATED holds Services' button ids and lines up by index with PAGES: tapping GATED[b] should
	 * open the Activity class named PAGES[b]. Both arrays must keep the same order and length.
	 */
	static final String[] GATED = {"Exhibitor", "HotelBooking", "BadgesStatus", "ZoneManager", "HelpDeskConnect", "QuickRegistratio"};
	static final String[] PAGES = {"ExhibitorManualStatus", "HotelBooking", "BadgesStatus", "ZoneManager", "HelpDeskConnect", "QuickRegistration"};
	/** The stand-in's password for a new registration (stubs/data/site.txt). */
	static final String NEW_USER_PASSWORD = "welcome2015";

	/**
	 * The click settles for only one second, so the extra two seconds let the login answer arrive
	 * and any screen it opens be followed. On success the driver is on Home; otherwise it stays on
	 * Login.
	 */
	static AppDriver login(String email, String password) throws Exception {
		AppDriver app = AppDriver.start(Login.class);
		app.type("UserNameET", email);
		app.type("PasswordET", password);
		app.click("LoginBtn");
		app.settle(2000);
		return app;
	}

	static String welcome(AppDriver app) {
		return ((TextView) app.view("LoginNameText")).getText().toString();
	}

	/**
	 * Returns login.dat trimmed, or null when ReadSettings gives null. The tests expect
	 * "n,noLogin" after a logout and a value starting with "y," after a login.
	 */
	static String loginDat(AppDriver app) {
		String s = ((MyUIApplication) app.current().getApplication()).ReadSettings(app.current(), "login.dat");
		return s == null ? null : s.trim();
	}

	/** Services, as the current user, opens Help Desk Connect (a page open to someone not logged in). */
	static boolean opensHelpDesk(AppDriver app) throws Exception {
		app.click("ServicesBtn");
		app.click("HelpDeskConnect");
		return app.current() instanceof HelpDeskConnect;
	}

	static boolean shows(AppDriver app, String text) {
		return app.texts().contains(text);
	}

	/** Registers the email through Login's Register Now, with every field filled. */
	static AppDriver register(String email) throws Exception {
		AppDriver app = AppDriver.start(Login.class);
		app.click("RegisterNowBtn");
		// Each field gets "Test " plus its id with "ET" removed, so FirstNameET becomes "Test
		// FirstName". This is why a registered user is welcomed as "Test FirstName Test LastName".
		for (String field : new String[] {"DesignationET", "FirstNameET", "LastNameET", "CompanyNameET", "Add1ET", "Add2ET",
				"Add3ET", "CityET", "StateET", "CountryET", "LLNoET", "MobileNoET"}) {
			app.type(field, "Test " + field.replace("ET", ""));
		}
		app.type("EmailET", email);
		app.type("ConfirmEmailET", email);
		app.click("OKBtn");
		app.settle(2000);
		return app;
	}

	@Test
	public void eachRoleLogsInAndServicesLetsItReachOnlyRoleManagersPages() throws Exception {
		// Each row holds an email, a password, the expected welcome name and the PAGES entries
		// that role may open, separated by spaces. An empty email means no account.
		String[][] users = {
				{"", "", "Guest", "HelpDeskConnect QuickRegistration"},
				{"guest@visitors.example", "guest123", "Kiran Mehta", "HotelBooking HelpDeskConnect"},
				{"visitor@visitors.example", "visitor123", "Neha Shah", "HotelBooking BadgesStatus HelpDeskConnect"},
				{"exhibitor@aurumgold.example", "exhibit123", "Asha Rao", "ExhibitorManualStatus HotelBooking ZoneManager HelpDeskConnect"},
				{"admin@showportal.example", "admin123", "Signature Mobile Admin", "ZoneManager"}};
		// Loginname is a static that survives earlier launches in this JVM, so it is cleared
		// before the guest row.
		MyUIApplication.Loginname = "";
		for (String[] u : users) {
			AppDriver app;
			if (u[0].isEmpty()) { // no account: Skip
				app = AppDriver.start(Login.class);
				app.click("SkipBtn");
			} else {
				app = login(u[0], u[1]); // exhibit123 and admin123 hash to bytes below 0x10
			}
			assertTrue(app.current() instanceof Home);
			assertEquals("Welcome : " + u[2], welcome(app));
			app.click("ServicesBtn");
			List<String> allowed = Arrays.asList(u[3].split(" "));
			for (int b = 0; b < GATED.length; b++) {
				// performClick is used without settling, so AppDriver.follow never runs. The
				// intent stays queued for getNextStartedActivity to take here, and the screen is
				// never pushed onto the driver's stack.
				app.view(GATED[b]).performClick();
				Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				String what = u[2] + " " + PAGES[b];
				if (allowed.contains(PAGES[b])) {
					assertEquals(what, getClass().getPackage().getName() + "." + PAGES[b], next.getComponent().getClassName());
				} else {
					// A refused page starts nothing and shows the authorisation dialog instead.
					// Dismissing it keeps the next button's texts() check from matching this
					// dialog.
					assertNull(what, next);
					assertTrue(what, shows(app, "You are not authorised to access this page"));
					ShadowDialog.getLatestDialog().dismiss();
				}
			}
		}
	}

	@Test
	public void aRestartRestoresTheLoginFromLoginDat() throws Exception {
		login("visitor@visitors.example", "visitor123");
		// With the login statics cleared, only login.dat can supply the user on the next launch.
		// Settling six seconds lets Splash's timer open Home.
		MyUIApplication.Loginname = MyUIApplication.user_type = MyUIApplication.LoginCode = "";
		AppDriver app = AppDriver.launch();
		app.settle(6000);
		assertEquals("Welcome : Neha Shah", welcome(app));
		assertEquals("Visitor", MyUIApplication.user_type);
		assertEquals("1002", MyUIApplication.LoginCode);
	}

	@Test
	public void logoutFromHomesMenuAndFromSettingsReturnsToGuest() throws Exception {
		AppDriver app = login("guest@visitors.example", "guest123");
		app.menu("Logout");
		assertEquals("Welcome : Guest", welcome(app));
		assertEquals("n,noLogin", loginDat(app));
		assertTrue(opensHelpDesk(app));

		app = login("guest@visitors.example", "guest123");
		assertTrue(loginDat(app).startsWith("y,"));
		app.click("SettingsBtn");
		// After logout, Settings hides LogoutBtnnew and shows LoginBtnnew.
		app.click("LogoutBtnnew");
		assertFalse(app.view("LogoutBtnnew").isShown());
		assertTrue(app.view("LoginBtnnew").isShown());
		app.click("HomeBtn");
		assertEquals("Welcome : Guest", welcome(app));
		assertEquals("n,noLogin", loginDat(app));
		assertTrue(opensHelpDesk(app));
	}

	@Test
	public void aWrongPasswordOrNoAnswerGivesTheLoginFailedDialogAndStoresNothing() throws Exception {
		AppDriver app = login("exhibitor@aurumgold.example", "wrong");
		assertTrue(app.current() instanceof Login);
		assertTrue(shows(app, "Login is failed or error"));
		app.dialog("Ok");

		String url = MyUIApplication.Loginurl;
		int closed;
		// Port 0 asks the system for any free port. The socket closes as the try ends, leaving
		// that number unused.
		try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
			closed = free.getLocalPort();
		}
		MyUIApplication.Loginurl = "http://localhost:" + closed + "/"; // nothing listens there
		MyUIApplication.LoginMessage = MyUIApplication.user_type = ""; // as after a logout
		// The finally block restores Loginurl even if the click throws. Otherwise the static would
		// keep later tests in this JVM pointed at the dead port.
		try {
			app.type("PasswordET", "exhibit123");
			app.click("LoginBtn");
			app.settle(2000);
		} finally {
			MyUIApplication.Loginurl = url;
		}
		assertTrue(app.current() instanceof Login);
		assertTrue(shows(app, "Login is failed or error"));
		// A failed login writes no login.dat, so ReadSettings gives null.
		assertNull(loginDat(app));
	}

	@Test
	public void emptyFieldsGiveTheirToasts() throws Exception {
		AppDriver app = AppDriver.start(Login.class);
		app.type("UserNameET", "guest@visitors.example");
		app.click("LoginBtn");
		assertEquals("Please fill the password", app.lastToast());
		app.type("UserNameET", "");
		app.type("PasswordET", "guest123");
		app.click("LoginBtn");
		assertEquals("Please fill the username", app.lastToast());
		assertTrue(app.current() instanceof Login);

		app.click("ForgotPasswordBtn");
		app.click("SubmitBtn");
		assertEquals("Please Enter Your Email Address", app.lastToast());
	}

	@Test
	public void rememberMeFillsTheFieldsNextTime() throws Exception {
		AppDriver app = AppDriver.start(Login.class);
		app.type("UserNameET", "visitor@visitors.example");
		app.type("PasswordET", "visitor123");
		// With the box ticked at login, the new Login started below shows both values pre-filled
		// and the box checked.
		app.click("rememberchkbox");
		app.click("LoginBtn");
		app.settle(2000);
		assertTrue(app.current() instanceof Home);
		app = AppDriver.start(Login.class);
		assertTrue(((CheckBox) app.view("rememberchkbox")).isChecked());
		assertEquals("visitor@visitors.example", ((TextView) app.view("UserNameET")).getText().toString());
		assertEquals("visitor123", ((TextView) app.view("PasswordET")).getText().toString());
	}

	@Test
	public void forgotPasswordForAKnownAndAnUnknownEmail() throws Exception {
		AppDriver app = AppDriver.start(Login.class);
		app.click("ForgotPasswordBtn");
		app.type("EmailET", "nobody@visitors.example");
		app.click("SubmitBtn");
		app.settle(2000);
		// An unregistered email keeps the user on ForgotPassword after Ok; a registered one
		// returns to Login.
		assertTrue(shows(app, "This email address is not registered."));
		app.dialog("Ok");
		assertTrue(app.current() instanceof ForgotPassword);

		app.type("EmailET", "visitor@visitors.example");
		app.click("SubmitBtn");
		app.settle(2000);
		assertTrue(shows(app, "Your password has been sent to visitor@visitors.example."));
		app.dialog("Ok");
		assertTrue(app.current() instanceof Login);
	}

	@Test
	public void changePasswordOverHttpsThenLogInWithTheNewOne() throws Exception {
		// System.nanoTime makes the email new on each run.
		String email = "change" + System.nanoTime() + "@visitors.example";
		register(email);
		AppDriver app = AppDriver.start(Settings.class);
		app.click("ChangePasswordBtnnew");
		app.type("UserNameET", email);
		app.type("PasswordET", NEW_USER_PASSWORD);
		app.type("NewPasswordET", "secret42");
		app.type("ConfirmPasswordET", "secret24");
		app.click("OKBtn");
		// The mismatch is caught with only the click's own settle, and no change is made until the
		// confirmation matches.
		assertEquals("New Password and Confirm Password does not match ...", app.lastToast());
		app.type("ConfirmPasswordET", "secret42");
		app.click("OKBtn");
		app.settle(2000);
		assertTrue(shows(app, "Your password has been changed successfully."));
		app.dialog("Ok");
		assertTrue(app.current() instanceof Settings);

		// After the change the old password fails, so the driver stays on Login.
		assertTrue(login(email, NEW_USER_PASSWORD).current() instanceof Login);
		app = login(email, "secret42");
		assertEquals("Welcome : Test FirstName Test LastName", welcome(app));
	}

	@Test
	public void quickRegistrationCreatesAUserAndAKnownEmailLeadsToForgotPassword() throws Exception {
		String email = "new" + System.nanoTime() + "@visitors.example";
		AppDriver app = register(email);
		assertTrue(shows(app, "User created successfully."));
		app.dialog("Ok");
		assertTrue(app.current() instanceof Login);
		app = login(email, NEW_USER_PASSWORD);
		assertEquals("Welcome : Test FirstName Test LastName", welcome(app));
		assertEquals("Visitor", MyUIApplication.user_type);

		// Registering the same email again is refused, and the dialog's Ok leads to
		// ForgotPassword.
		app = register(email);
		assertTrue(shows(app, "This email address is already registered. Please use Forgot Password."));
		app.dialog("Ok");
		assertTrue(app.current() instanceof ForgotPassword);
	}

	@Test
	public void resetAllClearsTheSyncedDataAndFiles() throws Exception {
		AppDriver app = AppDriver.launch();
		app.settle(6000);
		File signature = new File(app.current().getExternalFilesDir(null), "Signature");
		assertTrue(files(signature).size() > 0);
		app.click("SettingsBtn");
		app.click("resetBtnnew");
		app.dialog("Ok");
		// files counts plain files only. An empty list with HomeAdver still a directory means
		// reset deleted the files but kept the folders.
		assertEquals(new ArrayList<File>(), files(signature));
		assertTrue(new File(signature, "HomeAdver").isDirectory());
		// The list is replaced before getMySyncTimeList runs, so only what that call reads can
		// count; a size of zero means reset cleared it.
		MyUIApplication.SyncClassListforDelete = new ArrayList<>();
		MyUIApplication._objMySyanTimeDB.getMySyncTimeList();
		assertEquals(0, MyUIApplication.SyncClassListforDelete.size());
	}

	/**
	 * Collects the plain files under dir at any depth and does not add directories. dir must
	 * exist, because listFiles returns null for a missing folder.
	 */
	static List<File> files(File dir) {
		List<File> out = new ArrayList<>();
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) out.addAll(files(f)); else out.add(f);
		}
		return out;
	}
}
