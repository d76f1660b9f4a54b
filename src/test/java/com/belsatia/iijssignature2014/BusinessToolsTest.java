/*
 * Exercises BusinessTools: picking From and To countries in ListCountry and converting an amount.
 * It also covers loading the weather page into MyWebView and the flag each country row draws. Rows
 * are found by a country's index in BusinessTools.countries.
 */
package com.belsatia.iijssignature2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** Currency conversion through the server stand-in, the weather page, the flags. */
@RunWith(RobolectricTestRunner.class)
public class BusinessToolsTest {

	/**
	 * Returns -1 for a country not in the array. The list rows follow that array's order.
	 */
	private static int row(String country) {
		return Arrays.asList(BusinessTools.countries).indexOf(country);
	}

	@Test
	public void convertsAnAmountBetweenTwoChosenCountries() throws Exception {
		AppDriver app = AppDriver.launch();
		app.settle(6000);
		app.click("BusinessToolsBtn");
		assertTrue(app.current() instanceof BusinessTools);
		app.click("FromBtn");
		app.item("ListCountry", row("U.K."));
		app.click("ToBtn");
		app.item("ListCountry", row("India"));
		app.type("From", "100");
		app.click("ConvertBtn");
		app.settle(3000);
		// the stand-in's rates: 0.79 GBP and 83.20 INR to the dollar
		assertEquals("100 U.K. = 10531.65 INR", ((TextView) app.view("ResultTV")).getText().toString());
	}

	@Test
	public void anEmptyAmountIsNotSent() throws Exception {
		AppDriver app = AppDriver.start(BusinessTools.class);
		app.click("ConvertBtn");
		assertEquals("Please enter an amount", app.lastToast());
		// With no amount entered, only the toast appears and ResultTV stays empty.
		assertEquals("", ((TextView) app.view("ResultTV")).getText().toString());
	}

	@Test
	public void showsTheWeatherPage() throws Exception {
		AppDriver app = AppDriver.start(BusinessTools.class);
		app.click("WeatherBtn");
		app.settle(3000);
		File page = new File(app.current().getExternalFilesDir(null), "Signature/UNZIP/weather/weather.html");
		assertTrue(page.exists());
		WebView web = (WebView) app.view("MyWebView");
		assertEquals(View.VISIBLE, web.getVisibility());
		// The page is unpacked under Signature/UNZIP/weather, and the WebView loads it by its file
		// URL.
		assertEquals("file://" + page.getPath(), shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void eachCountryShowsItsOwnFlag() throws Exception {
		AppDriver app = AppDriver.start(BusinessTools.class);
		ListView list = (ListView) app.view("ListCountry");
		String[][] flags = {{"Papua New Guinea", "papua_new"}, {"Paraguay", "paraguay"}, {"Macau", "macau"}, {"Malta", "malta"}};
		for (String[] f : flags) {
			View rowView = list.getAdapter().getView(row(f[0]), null, list);
			// getCreatedFromResId gives the drawable id the flag background was made from.
			// getIdentifier finds the expected drawable by name.
			int shown = shadowOf(rowView.findViewById(R.id.flag).getBackground()).getCreatedFromResId();
			assertEquals(f[0], app.current().getResources().getIdentifier(f[1], "drawable", app.current().getPackageName()), shown);
		}
	}
}
