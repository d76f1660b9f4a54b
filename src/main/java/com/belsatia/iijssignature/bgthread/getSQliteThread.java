package com.belsatia.iijssignature.bgthread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class getSQliteThread extends AsyncTask<Void, Void, Void> {
Context context;

private ProgressDialog dialog;

private boolean failed;

/*constructor to get the current activity*/
public getSQliteThread(Context activity) {

	this.context = activity;

	dialog = new ProgressDialog(context);
}


@Override
protected void onPreExecute() {
	super.onPreExecute();
	dialog.setMessage("Please Wait ..");


	dialog.show();
	dialog.setCancelable(false);
}

/* copies the app database to a dump file in the app's external files folder */
@Override
protected Void doInBackground(Void... params) {
	
	try {
		String inFileName = "/data/data/com.belsatia.iijssignature/databases/iigs_exhi_db.sqlite";
		File dbFile = new File(inFileName);
		FileInputStream fis = null;
		FileOutputStream output = null;
		try {
		    fis = new FileInputStream(dbFile);



		    // Open the dump file as the output stream
		    output = new FileOutputStream(new File(context.getExternalFilesDir(null), "db_dump.sqlite"));

		    // Transfer bytes from the input file to the output file
		    int byteRead;
			while ((byteRead = fis.read()) != -1) {
		        output.write(byteRead);
		    }

		    output.flush();
		} catch (Exception e) {
		    failed = true;
		    e.printStackTrace();
		} finally {
		    try {
		        if (output != null) output.close();
		        if (fis != null) fis.close();
		    } catch (IOException ioe) {       
		    }
		} 
	} catch (Exception e) {
		
	}
	
	return null;
}

@Override
protected void onPostExecute(Void unused) {
	super.onPostExecute(unused);

	if (dialog.isShowing()) {
		dialog.dismiss();
	}
	if (failed) {
		Toast.makeText(context, "Database dump failed", Toast.LENGTH_LONG).show();
	}

}
}
