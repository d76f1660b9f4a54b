/*
 * Fetches each URL of one ad feed on a background thread, one after another, and stores the
 * response body in a folder chosen by adFor, naming the file after the text that follows the URL's
 * last slash. Each URL gets its own HTTP client, and that client's connection manager is shut down
 * after use. A response outside 2xx skips that URL, but any exception ends the loop, so the
 * remaining URLs are not tried.
 */
package com.belsatia.iijssignature.bgthread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.belsatia.iijssignature2014.MyUIApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads every URL of its feed (_objAddUrl, given by AdThread) with one HTTP GET each and writes it to
 * Signature/<adFor>Adver/ under the app's external files directory. The dialog is never shown in
 * this class, so onPostExecute dismisses it only if it was shown elsewhere.
 */
public class AdImageDownloadThread extends AsyncTask<Void, Void, Void> {
    Context context;
    String adFor;
    ArrayList<String> _objAddUrl;
    private ProgressDialog dialog;

    public AdImageDownloadThread(Context activity, String adFor, ArrayList<String> urls) {
        this.context = activity;
        this.adFor = adFor;
        this._objAddUrl = urls;
        dialog = new ProgressDialog(context);

    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (dialog.isShowing())
            dialog.dismiss();

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();


    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            // A null list throws NullPointerException here, which the catch below swallows, so
            // nothing is downloaded; an empty list does nothing.
            for (int i = 0; i < _objAddUrl.size(); i++) {
                // Example: a URL ending in "/ads/banner1.jpg" gives the file name "banner1.jpg".
                String filename = _objAddUrl.get(i)
                        .substring(_objAddUrl.get(i).lastIndexOf('/') + 1);
                System.out.println("Add image url " + i + " " + _objAddUrl.get(i));
                System.out.println("filename " + i + " " + filename);
                String name = MyUIApplication.context.getExternalFilesDir(null) + "/Signature/"
                        + adFor + "Adver/" + filename;

                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(_objAddUrl.get(i));

                HttpResponse responce = client.execute(get);
                HttpEntity entity = responce.getEntity();
                // Integer division maps 200 to 299 to 2, so any other status skips this URL after
                // releasing its client.
                if (responce.getStatusLine().getStatusCode() / 100 != 2) {
                    client.getConnectionManager().shutdown();
                    continue;
                }

                // The Signature/<adFor>Adver folder must already exist; if it does not, this
                // constructor throws and the outer catch ends all remaining downloads.
                FileOutputStream out = new FileOutputStream(new File(
                        MyUIApplication.context.getExternalFilesDir(null), "Signature/" + adFor
                        + "Adver" + "/" + filename));
                try {
                    entity.writeTo(out);
                } finally {
                    out.close();
                    client.getConnectionManager().shutdown();
                }
            }


        } catch (Exception e) {

        }

        return null;
    }
}
