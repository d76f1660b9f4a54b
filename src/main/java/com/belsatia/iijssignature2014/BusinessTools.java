/*
 * Switches between a currency converter panel and a weather web view. One country popup list
 * serves both country fields: FromBtn or ToBtn records the target field in choosing, and a tap on
 * a row writes that country into it and hides the popup. ConvertBtn sends the amount and both
 * country names to the server through WebUnZippingParserThread tagged "BUSINESSTOOLS", and fill
 * shows the value it is given. WeatherBtn starts a weather.zip download with WebPacketDownloader,
 * and refillWebView shows the local weather.html.
 */
package com.belsatia.iijssignature2014;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatia.iijssignature.bgthread.WebPacketDownloader;
import com.belsatia.iijssignature.bgthread.WebUnZippingParserThread;
import com.belsatia.iijssignature.listadapter.CountryListAdapter;

/**
 * Business tools: a currency converter between two countries chosen from the list with flags,
 * answered by the show's server, and the weather page, downloaded as weather.zip.
 */
public class BusinessTools extends BaseActivity {
	/** Country names as CountryListAdapter spells them, which picks each one's flag. */
	static final String[] countries = {
			"Afghanistan", "Albania", "Algeria", "American Samoa", "Andorra", "Angola", "Anguilla",
			"Antigua and Barbuda", "Argentina", "Armenia", "Aruba", "Australia", "Austria", "Azerbaijan",
			"Bahamas", "Bahrain", "Bangladesh", "Barbados", "Belarus", "Belgium", "Belize", "Benin",
			"Bermuda", "Bhutan", "Bolivia", "Bosnia-Herzegovina", "Botswana", "Bouvet Island", "Brazil",
			"British Indian Ocean Territory", "Brunei Darussalam", "Bulgaria", "Burkina Faso", "Burundi",
			"Cambodia", "Cameroon", "Canada", "Cape Verde", "Cayman Islands", "Central African Republic",
			"Chad", "Chile", "China", "Christmas Island", "Cocos (Keeling) Islands", "Colombia", "Comoros",
			"Congo", "Congo, Dem. Republic", "Cook Islands", "Costa Rica", "Croatia", "Cuba", "Cyprus",
			"Czech Rep.", "Denmark", "Djibouti", "Dominica", "Dominican Republic", "Ecuador", "Egypt",
			"El Salvador", "Equatorial Guinea", "Eritrea", "Estonia", "Ethiopia", "European Union",
			"Falkland Islands", "Faroe Islands", "Fiji", "Finland", "France", "French Guiana",
			"French Southern Territories", "Gabon", "Gambia", "Georgia", "Germany", "Ghana", "Gibraltar",
			"Great Britain", "Greece", "Greenland", "Grenada", "Guadeloupe (French)", "Guam (USA)",
			"Guatemala", "Guinea", "Guernsey", "Guinea Bissau", "Guyana", "Haiti",
			"Heard Island and McDonald Islands", "Honduras", "Hong Kong", "Hungary", "Iceland", "India",
			"Indonesia", "Iran", "Iraq", "Ireland", "Isle of Man", "Israel", "Italy", "Ivory Coast",
			"Jamaica", "Japan", "Jersey", "Jordan", "Kazakhstan", "Kenya", "Kiribati", "Korea-North",
			"Korea-South", "Kuwait", "Kyrgyzstan", "Laos", "Latvia", "Lebanon", "Lesotho", "Liberia",
			"Libya", "Liechtenstein", "Lithuania", "Luxembourg", "Macau", "Macedonia", "Madagascar",
			"Malawi", "Malaysia", "Maldives", "Mali", "Malta", "Marshall Islands", "Martinique (French)",
			"Mauritania", "Mauritius", "Mayotte", "Mexico", "Micronesia", "Moldova", "Monaco", "Mongolia",
			"Montenegro", "Montserrat", "Morocco", "Mozambique", "Myanmar", "Namibia", "Nauru", "Nepal",
			"Netherlands", "Netherlands Antilles", "New Caledonia (French)", "New Zealand", "Nicaragua",
			"Niger", "Nigeria", "Niue", "Norfolk Island", "Northern Mariana Islands", "Norway", "Oman",
			"Pakistan", "Palau", "Panama", "Papua New Guinea", "Paraguay", "Peru", "Philippines",
			"Pitcairn Island", "Poland", "Polynesia (French)", "Portugal", "Puerto Rico", "Qatar",
			"Reunion (French)", "Romania", "Russia", "Rwanda", "Saint Helena",
			"Saint Kitts & Nevis Anguilla", "Saint Lucia", "Saint Pierre and Miquelon",
			"Saint Vincent & Grenadines", "Samoa", "San Marino", "Sao Tome and Principe", "Saudi Arabia",
			"Senegal", "Serbia", "Seychelles", "Sierra Leone", "Singapore", "Slovakia", "Slovenia",
			"Solomon Islands", "Somalia", "South Africa", "South Georgia & South Sandwich Islands",
			"South Sudan", "Spain", "Sri Lanka", "Sudan", "Suriname", "Svalbard and Jan Mayen Islands",
			"Swaziland", "Sweden", "Switzerland", "Syria", "Taiwan", "Tajikistan", "Tanzania", "Thailand",
			"Togo", "Tokelau", "Tonga", "Trinidad and Tobago", "Tunisia", "Turkey", "Turkmenistan",
			"Turks and Caicos Islands", "Tuvalu", "U.K.", "Uganda", "Ukraine", "United Arab Emirates",
			"Uruguay", "USA", "USA Minor Outlying Islands", "Uzbekistan", "Vanuatu", "Vatican", "Venezuela",
			"Vietnam", "Virgin Islands (British)", "Virgin Islands (USA)", "Wallis and Futuna Islands",
			"Western Sahara", "Yemen", "Zambia", "Zimbabwe"
	};
	/**
	 * CurrencyFrame and mWebView take turns: CurrencyBtn and WeatherBtn each show one and hide the
	 * other.
	 */
	FrameLayout CurrencyFrame, CountryPopupFrame;
	EditText From;
	TextView FromCountryName, ToCountryName, ResultTV;
	ListView ListCountry;
	WebView mWebView;
	/** The country field that the popup list fills: FromCountryName or ToCountryName. */
	TextView choosing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.businesstools);
		CurrencyFrame = (FrameLayout) findViewById(R.id.CurrencyFrame);
		CountryPopupFrame = (FrameLayout) findViewById(R.id.CountryPopupFrame);
		From = (EditText) findViewById(R.id.From);
		FromCountryName = (TextView) findViewById(R.id.FromCountryName);
		ToCountryName = (TextView) findViewById(R.id.ToCountryName);
		ResultTV = (TextView) findViewById(R.id.ResultTV);
		mWebView = (WebView) findViewById(R.id.MyWebView);
		ListCountry = (ListView) findViewById(R.id.ListCountry);
		// The adapter is built from the same array, so a row's position indexes countries directly
		// in the click handler below.
		ListCountry.setAdapter(new CountryListAdapter(this, countries));
		ListCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// choosing is set only by FromBtn and ToBtn, the same methods that make the popup
				// visible.
				choosing.setText(countries[position]);
				CountryPopupFrame.setVisibility(View.GONE);
			}
		});
	}

	public void CurrencyBtn(View v) {
		mWebView.setVisibility(View.GONE);
		CurrencyFrame.setVisibility(View.VISIBLE);
	}

	public void WeatherBtn(View v) {
		CurrencyFrame.setVisibility(View.GONE);
		mWebView.setVisibility(View.VISIBLE);
		// Each tap starts another download of the weather packet.
		new WebPacketDownloader(this, "http://m.showportal.example/signature2015/weather.zip").execute();
	}

	public void FromBtn(View v) {
		choosing = FromCountryName;
		CountryPopupFrame.setVisibility(View.VISIBLE);
	}

	public void ToBtn(View v) {
		choosing = ToCountryName;
		CountryPopupFrame.setVisibility(View.VISIBLE);
	}

	public void CrossBtn(View v) {
		CountryPopupFrame.setVisibility(View.GONE);
	}

	/**
	 * The first name is held in a local so the first setText does not lose it. For example,
	 * India→USA becomes USA→India.
	 */
	public void ArrowBtn(View v) {
		CharSequence from = FromCountryName.getText();
		FromCountryName.setText(ToCountryName.getText());
		ToCountryName.setText(from);
	}

	public void ConvertBtn(View v) {
		// Only the amount is validated: it is trimmed first, so "  " becomes "" and shows the
		// toast.
		String amount = From.getText().toString().trim();
		if (amount.length() == 0) {
			Toast.makeText(getApplicationContext(), "Please enter an amount", Toast.LENGTH_LONG).show();
			return;
		}
		// Each value is percent-encoded so that spaces or '&' stay inside one parameter. "Saint
		// Kitts & Nevis Anguilla" is sent as Saint%20Kitts%20%26%20Nevis%20Anguilla.
		String url = "http://m.showportal.example/signature2015/mobile_currency_converter?from="
				+ Uri.encode(FromCountryName.getText().toString()) + "&to="
				+ Uri.encode(ToCountryName.getText().toString()) + "&amount=" + Uri.encode(amount);
		new WebUnZippingParserThread(this, url, "BUSINESSTOOLS").execute();
	}

	/** Shows the server's conversion; null or empty when it gave none. */
	public void fill(String value) {
		// Null and empty are handled alike, so any missing answer shows the same message.
		if (value == null || value.length() == 0) {
			ResultTV.setText("No conversion available for these countries");
		} else {
			// The amount is read from the field again at display time, giving for example "100
			// India = " followed by the server's value.
			ResultTV.setText(From.getText().toString().trim() + " " + FromCountryName.getText() + " = " + value);
		}
	}

	public void refillWebView() {
		mWebView.loadUrl("file://" + getExternalFilesDir(null) + "/Signature/UNZIP/weather/weather.html");
	}

	public void Back(View v) {
		finish();
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}

	public void Home(View v) {
		Intent i = new Intent(BusinessTools.this, Home.class);
		// CLEAR_TOP brings back an existing Home in the task and finishes the screens above it,
		// rather than stacking a second Home.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
	}
}
