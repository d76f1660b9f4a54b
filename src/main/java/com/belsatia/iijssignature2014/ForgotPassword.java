package com.belsatia.iijssignature2014;

/**
 * The forgot-password screen.
 */
public class ForgotPassword extends BaseActivity {

	public void fill() {
	}
}
