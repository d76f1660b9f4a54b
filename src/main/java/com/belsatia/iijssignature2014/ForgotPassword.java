/*
 * Sends the entered email, with a fixed show name, to the password recovery service when a
 * connection is available. It then reports the reply held in MyUIApplication.ForgotPasswordMSg in
 * a dialog.
 */
package com.belsatia.iijssignature2014;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belsatia.iijssignature.bgthread.WebUnZippingParserThread;

/**
 * The forgot-password screen.
 */
public class ForgotPassword extends BaseActivity {
	EditText EmailET;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgotpassword);
		EmailET = (EditText)findViewById(R.id.EmailET);
	}

	public void SubmitClick(View v)
	{
		if(MyUIApplication.isInternetAvailable(this))
		{
			String email = EmailET.getText().toString();
			// Only emptiness is checked. The text is sent untrimmed and percent-encoded, so '@'
			// and '+' survive in the query.
			if(email.length() != 0)
			{
				String url = "http://m.showportal.example/signature2015/mobile_forgot_password?email="+Uri.encode(email)+"&show_name=signature%202015";
				new WebUnZippingParserThread(this,url,"FORGOTPASSWORD").execute();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Please Enter Your Email Address", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			MyUIApplication.AlertPopUp(this, "Internet not available", "");
		}
	}

	public void fill()
	{
		// A failure text carries the "error" prefix (ForgotPasswordParser); the dialog shows it without.
		final boolean failed = MyUIApplication.ForgotPasswordMSg.startsWith("error");
		new AlertDialog.Builder(this)
		.setTitle(failed ? MyUIApplication.ForgotPasswordMSg.substring(5) : MyUIApplication.ForgotPasswordMSg)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// On success, OK closes the screen with the back slide. On failure, only the
				// dialog closes and the form stays for another try.
				if(!failed)
				{
					finish();
					overridePendingTransition( R.anim.slide_out_right, R.anim.slide_in_right );
				}
			}
		})
		.show();
	}

	public void Back(View v)
	{
		finish();
		overridePendingTransition( R.anim.slide_out_right, R.anim.slide_in_right );
	}

	public void Home(View v)
	{
		Intent in= new Intent(this,Home.class);
		// CLEAR_TOP returns to an existing Home instead of stacking another one.
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
		overridePendingTransition( R.anim.slide_out_right, R.anim.slide_in_right );
	}
}
