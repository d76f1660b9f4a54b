package com.belsatia.iijssignature2014;

/**
 * The business tools screen: currency converter and weather.
 */
public class BusinessTools extends BaseActivity {

	public void fill(String value) {
	}

	public void refillWebView() {
	}
}
