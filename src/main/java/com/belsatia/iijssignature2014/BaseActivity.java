package com.belsatia.iijssignature2014;

import android.app.Activity;

/**
 * The base of the app's screens.
 */
public class BaseActivity extends Activity {
}
