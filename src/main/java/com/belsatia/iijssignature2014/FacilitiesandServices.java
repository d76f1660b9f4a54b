/*
 * Shows the facilities-and-services HTML page in a WebView, with in-page search,
 * screen-proportional sizing and a rotating advert bar. onCreate loads a previously downloaded
 * copy of the page from external storage if one exists, otherwise the bundled asset, and then
 * starts BGThread for this section. unZip reads the shared MyUIApplication sync fields to decide
 * whether to download the page packet fresh or to delete the old copy and download it again.
 * Search, font scaling and links all reach the page by injecting javascript: URLs, so the page
 * must define the functions they call. The advert images cycle through updateUI, which
 * RefreshHandler re-runs every three seconds.
 */
package com.belsatia.iijssignature2014;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatia.iijssignature.bgthread.BGThread;
import com.belsatia.iijssignature.bgthread.WebPacketDownloader;

import java.io.File;

public class FacilitiesandServices extends BaseActivity {
    /**
     * Rotation counters for the advert images. i is the index of the next image to show; m steps
     * alongside it and wraps separately.
     */
    int i = 0, m = 0;
    /**
     * Progress dialog shown from onCreate until the first onPageFinished call dismisses it. It is
     * made non-cancelable, so the user waits for the page.
     */
    private ProgressDialog dialog;
    WebView mWebView;
    private Button SearchButton, CancelButton;
    private FrameLayout container;
    private EditText findBox;
    int deviceHeight, deviceWidth;
    WindowManager mWinMgr;
    /**
     * myImageIds and urls are parallel arrays filled from the same advert list, so index j in both
     * refers to the same advert.
     */
    String[] myImageIds;
    String urls[];
    DrawableView objDrawableView;
    RefreshHandler refreshHandler;

    public void Btn(View v) {
        String msgToSend = "iijs";
        // Calls the page's getValue function with a fixed argument. This only works once the page
        // has loaded and defines that function.
        mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
    }

    public void refillWebView() {
        // Uses the same path that onCreate checks before calling this, so it is only called when
        // the downloaded copy exists.
        mWebView.loadUrl("file://" + getExternalFilesDir(null) + "/Signature/UNZIP/FacilitiesServices/FacilitiesServices.html");
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facilitiesandservices);
		dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait ..");
        // The dialog is shown here and stays up until the WebViewClient's onPageFinished dismisses
        // it.
        dialog.show();
        dialog.setCancelable(false);

		mWebView = (WebView) findViewById(R.id.MyWebView);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAppCacheEnabled(true);
        File sd = new File(MyUIApplication.context.getExternalFilesDir(null) + "/Signature/UNZIP/FacilitiesServices/FacilitiesServices.html");
        // Prefers the copy unpacked on external storage. Without it, the bundled asset version of
        // the page is shown.
        if (sd.exists())
           {refillWebView();}
        else
        	{
            mWebView.loadUrl("file:///android_asset/Signature/FacilitiesServices.html");}

        // Both sync fields are cleared before BGThread starts. unZip reads them, and with empty
        // strings neither of its branches runs.
        MyUIApplication.HtmlSynczipurl = "";
        MyUIApplication.HtmlSyncUpdateOrNew = "";

        BGThread objBGThread = new BGThread(FacilitiesandServices.this, "FacilitiesServices");
        objBGThread.execute();

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// substring(4) strips the "tel:" prefix, so "tel:12345" passes "12345" to
				// makeACall.
				if (url.startsWith("tel:")) {
					makeACall(url.substring(4), FacilitiesandServices.this);
				}
				// Matches "mailto:"; the address after the scheme is the recipient.
				if (url.startsWith("mail")) {
					String body;
					body = "Please shoot a mail.";
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { url.substring(7) });
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "subject");
					sendIntent.putExtra(Intent.EXTRA_TEXT, body);
					startActivity(Intent.createChooser(sendIntent, "Email:"));
				}
				// The "http" prefix also matches https links. These open in an external browser
				// instead of inside the WebView.
				if (url.startsWith("http")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(browserIntent);
				}
				// Always returns true, so the WebView never follows a link itself. Any scheme
				// other than tel, mail or http is ignored.
				return true;
			}

			// This relies on deviceHeight and deviceWidth, which ForUniversal sets during
			// onCreate. The three exact resolutions listed get no script calls, but the dialog is
			// still dismissed below.
			public void onPageFinished(WebView view, String url) {
                // Device Scaling
                if (deviceWidth == 320 && deviceHeight == 480 || deviceWidth == 480 && deviceHeight == 800 || deviceWidth == 480 && deviceHeight == 854) {
                } else if (deviceHeight > 800) {
                    // On tall screens the font sizes are smaller fractions of the height. For
                    // example, a height of 1280 gives 28.16 for the header, 23.04 for subheadings
                    // and 19.2 for body and content.
                    float device_height25_per = 0.022f * deviceHeight;
                    float device_height17_per = 0.018f * deviceHeight;
                    float device_height14_per = 0.015f * deviceHeight;
                    String msgToSend = "iijs";
                    mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
                    mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))");
                    mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))");
                    mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))");
                    mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))");
                } else if (deviceHeight <= 800) {
                    // For example, a height of 720 gives 0.035*720=25.2 for the header,
                    // 0.030*720=21.6 for subheadings and 0.025*720=18.0 for body and content.
                    float device_height25_per = 0.035f * deviceHeight;
                    float device_height17_per = 0.030f * deviceHeight;
                    float device_height14_per = 0.025f * deviceHeight;
                    String msgToSend = "iijs";
                    mWebView.loadUrl("javascript:getValue((\"" + msgToSend + "\"))");
                    mWebView.loadUrl("javascript:topHeaderFontSize((\"" + device_height25_per + "\"))");
                    mWebView.loadUrl("javascript:setBodyFontSize((\"" + device_height14_per + "\"))");
                    mWebView.loadUrl("javascript:contentFontSize((\"" + device_height14_per + "\"))");
                    mWebView.loadUrl("javascript:subHeadingFontSize((\"" + device_height17_per + "\"))");
                }
                // The check avoids dismissing a dialog that an earlier page finish has already
                // closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

			}

            public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
       
            }

		});

        // search() runs before ForUniversal(), so deviceWidth is still 0 at its padding call.
        // ForUniversal sets the padding again once the screen size is known.
        search();
        ForUniversal();

        FrameLayout BottomBar=(FrameLayout)findViewById(R.id.BottomBar);
        // getAdDetails fills MyUIApplication._objAdverList for the "Inner" adverts, which the code
        // below reads.
        MyUIApplication._objAddDB.getAdDetails("Inner");
        if(MyUIApplication._objAdverList.size()!=0)
        {
            boolean hasimg=false;
            for(int i=0;i<MyUIApplication._objAdverList.size();i++)
            {
                // Keeps only the part after the last '/'. For example, ".../ads/banner1.png" gives
                // "banner1.png"; a path with no '/' gives lastIndexOf -1, so the whole string is
                // kept.
                String filename = MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
                File ImageFile = new File(MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename);
                if (ImageFile.exists())
                {
                    hasimg=true;
                }
            }

            // One existing image file is enough to build the rotating banner. The arrays still get
            // an entry for every advert, including those whose file is not on disk.
            if(hasimg==true)
            {
                myImageIds = new String[MyUIApplication._objAdverList.size()];
                urls=new String[MyUIApplication._objAdverList.size()];
                for(int j=0;j<MyUIApplication._objAdverList.size();j++)
                {
                    String filename = MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
                    myImageIds[j] =MyUIApplication.context.getExternalFilesDir(null) + "/Signature/InnerAdver/" + filename;
                    urls[j] =MyUIApplication._objAdverList.get(j).url;
                }
                objDrawableView = new DrawableView(this, R.drawable.add_icon);
                BottomBar.addView(objDrawableView);
                ((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView, FacilitiesandServices.this, myImageIds);
                // A tap on the banner view goes through adLink with the urls array. A tap
                // elsewhere on the bar uses the bar's own listener below.
                objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(FacilitiesandServices.this, urls));
            }
            else
            {
                BottomBar.setBackgroundResource(R.drawable.adv_no_image);
            }
            BottomBar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor-site.example/"));
                    startActivity(browserIntent);
                }
            });

        }
        else
        {
            BottomBar.setBackgroundResource(R.drawable.adv_no_image);
            BottomBar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sponsor-site.example/"));
                    startActivity(browserIntent);
                }
            });

        }

	}
    /**
     * Acts on the sync state that the background check leaves in MyUIApplication. "NEW" downloads
     * the packet from HtmlSynczipurl, and "UPDATE" first removes the unpacked folder and the
     * cached zip. Any other value does nothing.
     */
    public void unZip()
    {
        String FacilitiesServicespath=MyUIApplication.context.getExternalFilesDir(null) + "/Signature/UNZIP/FacilitiesServices/FacilitiesServices.html";
        File File= new File(FacilitiesServicespath);
        if(MyUIApplication.HtmlSyncUpdateOrNew.equals("NEW"))
        {
            MyUIApplication My =  (MyUIApplication)getApplicationContext();
            String packetfullurl=MyUIApplication.HtmlSynczipurl;
            WebPacketDownloader objWebPacketDownloader = new WebPacketDownloader(FacilitiesandServices.this, packetfullurl);
            objWebPacketDownloader.execute();
        }
        else if(MyUIApplication.HtmlSyncUpdateOrNew.equals("UPDATE"))
        {

            // Removes the old unpacked section and its zip before downloading, so the downloader
            // starts without the previous version on disk.
            String zip_exist_path=getExternalFilesDir(null) + "/Signature/UNZIP/FacilitiesServices/";
            File zip= new File(zip_exist_path);
            boolean zip_Deleteing=DeleteRecursive(zip);

            String zipupdatepath=getExternalFilesDir(null) + "/Signature/ZIPED/FacilitiesServices.zip";
            File zipupdateFile= new File(zipupdatepath);
            boolean zipupdateF=zipupdateFile.delete();
            System.out.println("Deleting>>>" + zipupdateF + "New" + zip_Deleteing);

            MyUIApplication My =  (MyUIApplication)getApplicationContext();
            String strapk=MyUIApplication.HtmlSynczipurl;
            WebPacketDownloader objWebPacketDownloader = new WebPacketDownloader(FacilitiesandServices.this, strapk);
            objWebPacketDownloader.execute();
        }
    }

	/**
	 * Depth-first delete. Children are removed before their parent because File.delete fails on a
	 * non-empty directory. The result reflects only the deletion of the top-level file or
	 * directory.
	 */
	public boolean DeleteRecursive(File fileOrDirectory)
    {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                DeleteRecursive(child);
        return fileOrDirectory.delete();
    }

    // Escapes text for use inside a double-quoted JavaScript string literal
    private static String escapeJs(String text) {
        // Backslashes are doubled before quotes are escaped. In the other order, the backslash
        // added for a quote would be doubled too. For example, a"b becomes a\"b and a\b becomes
        // a\\b.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public void search() {
        // Search bar container
        container = (FrameLayout) findViewById(R.id.layoutId);

        // Handling Search Box
        findBox = (EditText) findViewById(R.id.Search);
        // deviceWidth is 0 when this runs from onCreate, so this padding is 0 until ForUniversal
        // repeats the call.
        findBox.setPadding((int) (0.03f * deviceWidth), 0, 0, 0);
        SearchButton = (Button) findViewById(R.id.Next);

        CancelButton = (Button) findViewById(R.id.Cancel);

        // Onclick listener for the search button
        SearchButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // An empty box does nothing, and the buttons stay as they are.
                if (!findBox.getText().toString().equals("")) {
                    // The typed text is escaped so that a quote or backslash in it cannot end the
                    // JavaScript string early.
                    mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""
                            + escapeJs(findBox.getText().toString()) + "\"))");
                    // Search and Cancel swap places, so only one of them is visible at a time.
                    SearchButton.setVisibility(View.GONE);
                    CancelButton.setVisibility(View.VISIBLE);

                    // For Keyboard hide
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                }
            }
        });

        // Answer Keypress event , Key Id for Enter : 66 , DPAD center : 23
        findBox.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean flagReturn = false;
                // Only ACTION_DOWN is handled, so one press of Enter runs the search once, not
                // again on key up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case 66:
                        case 23:
                            // hide Keyboard for Enter
                            InputMethodManager imm = (InputMethodManager) FacilitiesandServices.this
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(
                                    v.getApplicationWindowToken(), 0);

                            // Handler code for search text
                            if (!findBox.getText().toString().equals("")) {
                                mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\""
                                        + escapeJs(findBox.getText().toString()) + "\"))");
                                SearchButton.setVisibility(View.GONE);
                                CancelButton.setVisibility(View.VISIBLE);
                            }

                            // Returning true consumes Enter and DPAD center so the EditText does
                            // not also handle them. Other keys return false and keep their default
                            // behaviour.
                            flagReturn = true;
                            break;
                        default:
                            break;
                    }
                }

                return flagReturn;
            }
        });

        // Onclick listener for the cancel button
        CancelButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Calls the highlight function with a fixed literal in place of the typed text.
                // The box is then emptied and the buttons return to the search state.
                mWebView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString((\"dnddddjfdjfjdffdjdndnd\"))");
                findBox.setText("");

                CancelButton.setVisibility(View.GONE);
                SearchButton.setVisibility(View.VISIBLE);

            }
        });

    }

    public void makeACall(String number, Context context) {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // A device with no phone radio gets a toast instead. Otherwise ACTION_DIAL opens the
        // dialer with the number filled in, without placing the call.
        if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            Toast.makeText(this, "No Network found", Toast.LENGTH_SHORT).show();
        } else {
            Intent call = new Intent(Intent.ACTION_DIAL);
            call.setData(Uri.parse("tel:" + number));
            context.startActivity(call);

        }

    }


    public void Back(View v) {
        finish();
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
    }

    public boolean onKeyDown(int keycode, KeyEvent event) {

        // Back finishes with the slide animation, and the event is still passed to super.onKeyDown
        // below.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            try {
                finish();
                overridePendingTransition(R.anim.slide_out_right,
                        R.anim.slide_in_right);
            } catch (Exception ex) {
                System.out.println("Exception in keyborad backbery in buylist3 " + ex);
            }
        }

        return super.onKeyDown(keycode, event);
    }

    public void Home(View v) {
        Intent i = new Intent(this, Home.class);
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing Home instance in the task come to the front,
        // and the activities above it are closed.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
    }

    public void Reset(View v) {
    }
    /**
     * Sizes the bars, buttons and search box as fractions of the screen size in pixels, then sets
     * font sizes. It must run before onPageFinished, which also reads deviceHeight.
     */
    public void ForUniversal() {
        // Getting Devices Information
        mWinMgr = (WindowManager) getSystemService(WINDOW_SERVICE);
        deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
        deviceWidth = mWinMgr.getDefaultDisplay().getWidth();
        findBox.setPadding((int) (0.03f * deviceWidth), 0, 0, 0);
        // Changes for All Devices
        // Universal Part Start from here

        // set the topbar height
        FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
        ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
        // For example, a height of 1280 gives a top bar of (int)(0.092*1280) = 117 px. The back
        // and home buttons use the same height so they fill the bar.
        params_TopBar.height = (int) (0.092f * deviceHeight);
        TopBar.setLayoutParams(params_TopBar);

        Button BackBtn = (Button) findViewById(R.id.BackBtn);
        ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
        params_BackBtn.width = (int) (0.15f * deviceWidth);
        params_BackBtn.height = (int) (0.092f * deviceHeight);
        BackBtn.setLayoutParams(params_BackBtn);

        Button HomeBtn = (Button) findViewById(R.id.HomeBtn);
        ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
        params_HomeBtn.width = (int) (0.15f * deviceWidth);
        params_HomeBtn.height = (int) (0.092f * deviceHeight);
        HomeBtn.setLayoutParams(params_HomeBtn);

        //search box
        FrameLayout layoutId = (FrameLayout) findViewById(R.id.layoutId);
        ViewGroup.LayoutParams params_layoutId = layoutId.getLayoutParams();
        params_layoutId.height = (int) (0.080f * deviceHeight);
        layoutId.setLayoutParams(params_layoutId);

        EditText Search = (EditText) findViewById(R.id.Search);
        ViewGroup.LayoutParams params_Search = Search.getLayoutParams();
        params_Search.height = (int) (0.075f * deviceHeight);
        // The search box takes 75% of the width and the Next/Cancel button 23%, which leaves 2%
        // for the row.
        params_Search.width = (int) (0.750f * deviceWidth);
        Search.setLayoutParams(params_Search);

        Search.setPadding((int) (0.03f * deviceWidth), 0, 0, 0);

        Button Next = (Button) findViewById(R.id.Next);
        ViewGroup.LayoutParams params_Next = Next.getLayoutParams();
        params_Next.height = (int) (0.075f * deviceHeight);
        params_Next.width = (int) (0.230f * deviceWidth);
        Next.setLayoutParams(params_Next);

        Button Cancel = (Button) findViewById(R.id.Cancel);
        ViewGroup.LayoutParams params_Cancel = Cancel.getLayoutParams();
        params_Cancel.height = (int) (0.075f * deviceHeight);
        params_Cancel.width = (int) (0.230f * deviceWidth);
        Cancel.setLayoutParams(params_Cancel);

        // Adver Part
        FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
        ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
        params_BottomBar.height = (int) (0.119f * deviceHeight);
        BottomBar.setLayoutParams(params_BottomBar);

        TextView HeadingText = (TextView) findViewById(R.id.HeadingText);

       // Font
        if (deviceWidth == 240 && deviceHeight == 320) {
            HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            // Special Cases for Devices
        } else if (deviceWidth == 320 && deviceHeight == 480) {
            HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        } else if ((deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854)) {
        } else if (deviceWidth == 540 && deviceHeight == 960) {
            HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            SearchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            CancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
        } else {
            // The single-argument setTextSize uses sp units. For example, a height of 1280 gives
            // 0.45*117.76 ≈ 53 for the heading.
            HeadingText.setTextSize(0.45f * (0.092f * deviceHeight));
            SearchButton.setTextSize(0.4f * (0.077f * deviceHeight));
            CancelButton.setTextSize(0.4f * (0.077f * deviceHeight));
        }


        // Unit 0 is TypedValue.COMPLEX_UNIT_PX. The size comes from determineTextSize for the
        // heading typeface with a target of 0.55 of the top-bar height, for example 0.55*117.76 ≈
        // 64.8 at a height of 1280.
        HeadingText
                .setTextSize(
                        0,
                        MyUIApplication
                                .determineTextSize(HeadingText.getTypeface(),
                                        0.55f * (0.092f * deviceHeight)));
        // findBox is looked up again here. Its size uses the heading's typeface with a target of
        // 0.44 of the top-bar height.
        findBox = (EditText) findViewById(R.id.Search);
        findBox.setTextSize(
                0,
                MyUIApplication.determineTextSize(HeadingText.getTypeface(),
                        0.44f * (0.092f * deviceHeight)));

        // Next button
        SearchButton.setTextSize(0,
                MyUIApplication.determineTextSize(SearchButton.getTypeface(),
                        0.50f * (0.077f * deviceHeight)));

        // cancel button
        CancelButton.setTextSize(0,
                MyUIApplication.determineTextSize(CancelButton.getTypeface(),
                        0.50f * (0.077f * deviceHeight)));

    }

    /**
     * Schedules the next run first, so the cycle continues every 3000 ms even when the index check
     * below is false.
     */
    public void updateUI() {
        long delayMillis = 3000;
        refreshHandler.sleep(delayMillis);
        // Shows image i, then advances i with a wrap to 0. With three images, i goes 0, 1, 2, 0.
        if(i<myImageIds.length)
        {
            System.out.println("Chnage image"+i);
            objDrawableView.getNewViewSD(myImageIds[i],FacilitiesandServices.this);
            // m advances only while it is below length-1 and resets to 0 when it reaches length-1.
            // With three images it goes 1, 0, 1, 0; with one image it stays 0.
            if(m<myImageIds.length-1)
            {
                m++;
                if(m==(myImageIds.length-1))
                {

                    m=0;
                }
            }
            i++;
            if(i==myImageIds.length)
            {
                i=0;
            }
        }
    }

    /**
     * Drives the advert rotation. Each message calls updateUI, which posts the next message
     * through sleep.
     */
    class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            updateUI();
        }

        public void sleep(long delayMillis) {
            // Removing any pending message with what 0 before posting keeps at most one tick
            // queued, so repeated calls do not speed up the rotation.
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    }
}
