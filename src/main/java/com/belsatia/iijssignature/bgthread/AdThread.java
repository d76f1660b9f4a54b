package com.belsatia.iijssignature.bgthread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import com.belsatia.iijssignature2014.MyUIApplication;

/**
 * Runs MyUIApplication.AdParser off the UI thread, then starts AdImageDownloadThread for the same
 * adFor.
 */
public class AdThread extends AsyncTask<Void, Void, Void> {
    Context context;
    String adFor, url;
    ArrayList<String> urls;
    private ProgressDialog dialog;

    public AdThread(Context activity, String url, String adFor) {
        this.context = activity;
        this.url = url;
        this.adFor = adFor;
        dialog = new ProgressDialog(context);

    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Started from onPostExecute, so the download begins only after AdParser has returned or
        // thrown. It gets this feed's image URLs, kept before the next feed's parser replaces
        // MyUIApplication._objAddUrl.
        new AdImageDownloadThread(context, adFor, urls).execute();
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
            MyUIApplication.AdParser(context, url, adFor);
            urls = MyUIApplication._objAddUrl;
        } catch (Exception e) {

        }

        return null;
    }


}
