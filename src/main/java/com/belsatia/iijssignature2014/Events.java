/*
 * Shows a two-tab event list (seminars and networking) built from date-grouped lists held
 * statically on MyUIApplication, plus a popup with one event's details. onCreate finds the views,
 * loads both event lists, fills the seminar tab and sets up the bottom ad bar. The tab clicks
 * rebuild MyUIApplication.Eventitems and put a fresh adapter over it. The item click, preClick,
 * nxtClick and setTxtText all index that same Eventitems list, so positions match the rows on
 * screen. While the popup is open, the list and the top buttons stay disabled until popCloseClick,
 * and ForUniversal sizes most views as fractions of the display size.
 */
package com.belsatia.iijssignature2014;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.EventsWrapper;
import com.belsatia.iijssignature.bgthread.BGThread;
import com.belsatia.iijssignature.listadapter.EventAdapter;
import com.belsatia.iijssignature.listadapter.EventEntryItem;
import com.belsatia.iijssignature.listadapter.EventItem;
import com.belsatia.iijssignature.listadapter.EventSectionItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Events extends BaseActivity {

    ListView listview;
    /**
     * Public flag that the code shown here neither reads nor sets.
     */
    public boolean viewNeedUpdation;
    TextView Title, time, des, date, details;
    /**
     * currentindex is the Eventitems position shown in the popup; maxindex is the last valid
     * position, which nxtClick uses as its stop.
     */
    int currentindex, maxindex;
    /**
     * Tracks which tab is showing: true after SeminarClick and in onCreate, false after
     * NetworkingClick.
     */
    public boolean isSeminar = true;
    WindowManager mWinMgr;
    public final String LDPI = "LDPI";
    public final String MDPI = "MDPI";
    public final String HDPI = "HDPI";
    int deviceWidth, deviceHeight;
    String ScreenDensity;

    Button seminar, networking, BackBtn, HomeBtn;
    public ProgressBar loader;
    RefreshHandler refreshHandler = new RefreshHandler();


    /**
     * myImageIds and urls are parallel arrays: entry j of each comes from ad entry j, so the image
     * shown and the link opened line up by index.
     */
    String myImageIds[];
    String urls[];
    DrawableView objDrawableView;
    /**
     * i picks the next ad image in updateUI and wraps back to 0 after the last one; m is stepped
     * alongside it.
     */
    int i = 0,m=0;

    /**
     * Maps the display's densityDpi to one of the three labels; any other density, such as xhdpi,
     * falls through the switch and returns the empty string.
     */
    public String MyScreenSize(Context mContext) {
        String ScreenSize = "";
        int density = mContext.getResources().getDisplayMetrics().densityDpi;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                ScreenSize = LDPI;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                ScreenSize = MDPI;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                ScreenSize = HDPI;
                break;
        }
        return ScreenSize;
    }

    /**
     * Each call queues the next one 3000 ms later through refreshHandler, so once a message
     * arrives the ad image changes every three seconds. With three images, i goes 0, 1, 2 and then
     * back to 0.
     */
    public void updateUI() {
        refreshHandler.sleep(3000);
        if (i < myImageIds.length) {
            System.out.println("Chnage image" + i);
            objDrawableView.getNewViewSD(myImageIds[i], Events.this);

                // m only moves while it is below length-1 and resets once it reaches length-1, so
                // with three images it goes 1, then 2 which resets to 0.
                if(m<myImageIds.length-1){
                    m++;
                    if(m==myImageIds.length-1)
                    {
                        m=0;
                    }
                }

            i++;

            if (i == myImageIds.length) {
                i = 0;
            }


        }


    }

    FrameLayout _objPopUpLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.events);
        loader = (ProgressBar) findViewById(R.id.loader);

        _objPopUpLayout = (FrameLayout) findViewById(R.id.popup);
        // Alpha runs from 0 to 255, so 150 leaves the popup backdrop partly see-through.
        _objPopUpLayout.getBackground().setAlpha(150);
        _objPopUpLayout.setVisibility(View.GONE);

        BackBtn = (Button) findViewById(R.id.BackBtn);
        HomeBtn = (Button) findViewById(R.id.HomeBtn);
        ScreenDensity = MyScreenSize(Events.this);
        Title = (TextView) findViewById(R.id.Title);
        time = (TextView) findViewById(R.id.time);
        des = (TextView) findViewById(R.id.des);
        date = (TextView) findViewById(R.id.date);
        details = (TextView) findViewById(R.id.details);

        seminar = (Button) findViewById(R.id.Seminars);
        networking = (Button) findViewById(R.id.Networking);
        listview = (ListView) findViewById(R.id.eventlist);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // position indexes the same Eventitems list the adapter was built on, so it points
                // at the tapped row. A tap on a date header does nothing.
                final EventItem i = MyUIApplication.Eventitems.get(position);
                if (!i.isSection()) {
                    // The list and the four buttons below stay disabled until popCloseClick, so
                    // only the popup takes input.
                    listview.setEnabled(false);
                    currentindex = position;
                    maxindex = MyUIApplication.Eventitems.size() - 1;

                    EventEntryItem ei = (EventEntryItem) MyUIApplication.Eventitems.get(position);
                    EventsWrapper _obj = ei._objEventsWrapper;


                    Title.setText(_obj.title);

                    try {
                        SimpleDateFormat formatter1, formatter2;
                        Date d1;
                        formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                        formatter2 = new SimpleDateFormat("dd-MMMM-yyyy");
                        try {
                            // parse reads only the leading yyyy-MM-dd part of a value like
                            // "yyyy-MM-dd HH:mm:ss" and ignores the rest. If parsing fails, the
                            // empty catch leaves the date text as it was.
                            d1 = formatter1.parse(_obj.date_time);
                            date.setText("Date : " + formatter2.format(d1));
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }

                    // Expects the date and time separated by one space. For a time part
                    // "10:30:00", cutting the last three characters shows "10:30".
                    String date_time[] = _obj.date_time.split(" ");
                    time.setText("Time : " + date_time[1].substring(0, date_time[1].length() - 3));
                    details.setText(_obj.description.trim());
                    _objPopUpLayout.setVisibility(View.VISIBLE);

                    seminar.setEnabled(false);
                    networking.setEnabled(false);
                    BackBtn.setEnabled(false);
                    HomeBtn.setEnabled(false);
                }
            }
        });
        // Marks the seminar tab as selected, to match the seminar list filled a few lines below.
        seminarViewChnage();   //set the view accordingly

        //Database loading
        MyUIApplication._objEventsDB.getMySeminarEventList();
        // Both loads run before getSeminarFillList, which reads the shared seminar lists on
        // MyUIApplication. Loading the networking data now also lets NetworkingClick fill its tab
        // without another load.
        MyUIApplication._objEventsDB.getMyNetworkEventList();
        getSeminarFillList();  //fill the list items
        isSeminar = true;
        new BGThread(Events.this, "EVENTS").execute();
        // Runs after every view field above is assigned, because ForUniversal sizes those views.
        ForUniversal();

        final FrameLayout BottomBar = (FrameLayout)findViewById(R.id.BottomBar) ;

        MyUIApplication._objAddDB.getAdDetails("Inner");
        if(MyUIApplication._objAdverList.size()!=0){
            boolean hasimg = false;
            for(int i = 0; i < MyUIApplication._objAdverList.size(); i++)
            {
                // Keeps only the text after the last '/', so "a/b/banner.png" becomes
                // "banner.png", which is then looked up in the app's external files folder.
                String file_name= MyUIApplication._objAdverList.get(i).image_path.substring(MyUIApplication._objAdverList.get(i).image_path.lastIndexOf('/') + 1);
                File file = new File(MyUIApplication.context.getExternalFilesDir(null) +"/Signature/InnerAdver/"+file_name);


                if(file.exists())
                {
                    hasimg = true;

                }
            }
            // One existing file is enough: every ad entry then gets a path and a url, including
            // entries whose file is missing.
            if(hasimg){
                myImageIds = new String[MyUIApplication._objAdverList.size()];
                urls = new String[MyUIApplication._objAdverList.size()];
                for(int j=0;j<MyUIApplication._objAdverList.size();j++){
                    String file_name= MyUIApplication._objAdverList.get(j).image_path.substring(MyUIApplication._objAdverList.get(j).image_path.lastIndexOf('/') + 1);
                    myImageIds[j] = MyUIApplication.context.getExternalFilesDir(null) +"/Signature/InnerAdver/"+file_name;
                    urls[j] = MyUIApplication._objAdverList.get(j).url;

                }

                objDrawableView = new DrawableView(this, R.drawable.add_icon);
                // The image view is added to the bottom bar, whose own click handler is set just
                // below.
                BottomBar.addView(objDrawableView);
                ((MyUIApplication) getApplicationContext()).updateThreadDynamiclly(objDrawableView,Events.this,myImageIds);
                objDrawableView.setOnClickListener(((MyUIApplication) getApplicationContext()).adLink(Events.this, urls));
            }
            else{
                // No ad image is on disk, so the bar shows a fixed placeholder background instead.
                BottomBar.setBackgroundResource(R.drawable.adv_no_image);
            }

            // Both branches give the bottom bar the same handler, which opens a fixed web page in
            // a browser.
            BottomBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent =new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.event-promo.example/"));
                    startActivity(browserIntent);
                }
            });

        }
        else{
            BottomBar.setBackgroundResource(R.drawable.adv_no_image);

            BottomBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent =new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.event-promo.example/"));
                    startActivity(browserIntent);
                }
            });
        }




    }


    public void seminarViewChnage() {

        // The selected tab gets the highlighted background with black text and the other tab the
        // plain one with white text; networkingViewChnage does the reverse.
        seminar.setBackgroundResource(R.drawable.zone_box_sel);
        seminar.setTextColor(Color.parseColor("#000000"));
        networking.setBackgroundResource(R.drawable.zone_box);
        networking.setTextColor(Color.parseColor("#FFFFFF"));

    }
    /**
     * Undoes every disable done by the list item click, so the list and the buttons work again
     * once the popup is hidden.
     */
    public void popCloseClick(View v){
        listview.setEnabled(true);
        _objPopUpLayout.setVisibility(View.GONE);
        seminar.setEnabled(true);
        networking.setEnabled(true);
        BackBtn.setEnabled(true);
        HomeBtn.setEnabled(true);
    }

    public void networkingViewChnage() {

        networking.setBackgroundResource(R.drawable.zone_box_sel);
        networking.setTextColor(Color.parseColor("#000000"));
        seminar.setBackgroundResource(R.drawable.zone_box);
        seminar.setTextColor(Color.parseColor("#FFFFFF"));


    }

    /**
     * Rebuilds Eventitems from scratch: for each date, one header row and then one row per event
     * on that date. _objDateEventSeminarList and _objEventSeminarList are read by the same index
     * i, so both must have the same length and order.
     */
    public void getSeminarFillList() {
        System.out.println("Filling list");
        MyUIApplication.Eventitems = null;
        MyUIApplication.Eventitems = new ArrayList<EventItem>();   //populate the element items

        for (int i = 0; i < MyUIApplication._objDateEventSeminarList.size(); i++) {
            SimpleDateFormat formatter1, formatter2;
            Date d1;
            try {
                formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                formatter2 = new SimpleDateFormat("dd-MMMM-yyyy");
                try {
                    // If the date text does not parse, no header is added for that date, but its
                    // events are still listed below the previous group.
                    d1 = formatter1.parse(MyUIApplication._objDateEventSeminarList.get(i));
                    MyUIApplication.Eventitems.add(new EventSectionItem(formatter2.format(d1)));
                } catch (Exception e) {
                }
            } catch (Exception e) {
                System.out.println(e);
            }

            ArrayList<EventsWrapper> _objArray = MyUIApplication._objEventSeminarList.get(i);
            for (int j = 0; j < _objArray.size(); j++) {
                EventsWrapper _obj = _objArray.get(j);
                String date_time[] = _obj.date_time.split(" ");
                // The row gets the time part, such as "10:30:00", and keeps the wrapper so the
                // popup can show the full details.
                MyUIApplication.Eventitems.add(new EventEntryItem(_obj.title, date_time[1], _objArray.get(j)));
            }
        }

        // A new adapter is set on each call, so the list shows the list object just assigned to
        // Eventitems.
        listview.setAdapter(null);
        EventAdapter adapter = new EventAdapter(this, MyUIApplication.Eventitems);

        listview.setAdapter(adapter);
    }


    /**
     * Same build as getSeminarFillList, but it reads _objDateEventNetworkingList and
     * _objEventNetworkList, which are also paired by index.
     */
    public void getNetworkingFillList() {
        System.out.println("Filling list");
        MyUIApplication.Eventitems = null;
        MyUIApplication.Eventitems = new ArrayList<EventItem>();   //populate the element items

        for (int i = 0; i < MyUIApplication._objDateEventNetworkingList.size(); i++) {
            SimpleDateFormat formatter1, formatter2;
            Date d1;
            try {
                formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                formatter2 = new SimpleDateFormat("dd-MMMM-yyyy");
                try {
                    d1 = formatter1.parse(MyUIApplication._objDateEventNetworkingList.get(i));
                    MyUIApplication.Eventitems.add(new EventSectionItem(formatter2.format(d1)));
                } catch (Exception e) {
                }
            } catch (Exception e) {
                System.out.println(e);
            }

            ArrayList<EventsWrapper> _objArray = MyUIApplication._objEventNetworkList.get(i);
            for (int j = 0; j < _objArray.size(); j++) {
                EventsWrapper _obj = _objArray.get(j);
                String date_time[] = _obj.date_time.split(" ");
                MyUIApplication.Eventitems.add(new EventEntryItem(_obj.title, date_time[1], _objArray.get(j)));
            }
        }
        listview.setAdapter(null);
        EventAdapter adapter = new EventAdapter(this, MyUIApplication.Eventitems);

        listview.setAdapter(adapter);
    }

    public void SeminarClick(View v) {
        seminarViewChnage();   //set the view accordingly
        isSeminar = true;
        getSeminarFillList();
    }

    public void NetworkingClick(View v) {
        isSeminar = false;
        networkingViewChnage();  //set the view accordingly
        getNetworkingFillList();
    }

    /**
     * Steps one row back and, if that row is a date header, one more. With rows [header, e1, e2,
     * header, e4], going back from 4 lands on 2. Going back from 1 reaches -1, get throws, and the
     * catch resets currentindex to 0 and leaves the popup as it was.
     */
    public void preClick(View v) {
        try {

            if (currentindex != 0) {
                currentindex--;
                Object _obj2 = MyUIApplication.Eventitems.get(currentindex);
                if (_obj2 instanceof EventSectionItem) {
                    currentindex--;
                    _obj2 = MyUIApplication.Eventitems.get(currentindex);
                }
                setTxtText(currentindex);
            }
        } catch (Exception e) {
            currentindex = 0;
            System.out.println(e);
        }
    }

    /**
     * Steps one row forward and skips at most one date header, so from position 2 in [header, e1,
     * e2, header, e4] it lands on 4. It stops when currentindex equals maxindex.
     */
    public void nxtClick(View v) {
        if (currentindex != maxindex) {

            currentindex++;
            Object _obj2 = MyUIApplication.Eventitems.get(currentindex);
            if (_obj2 instanceof EventSectionItem) {
                currentindex++;
                _obj2 = MyUIApplication.Eventitems.get(currentindex);
            }
            setTxtText(currentindex);
        }

    }

    /**
     * Fills the popup from the entry at position i. The caller must pass an entry row, because a
     * header row fails the cast.
     */
    private void setTxtText(int i) {
        EventItem _obj1 = MyUIApplication.Eventitems.get(i);
        EventEntryItem ei = (EventEntryItem) _obj1;
        EventsWrapper _obj = (EventsWrapper) ei._objEventsWrapper;

        try{
        // Titles longer than 15 characters are cut to 15 plus "...". A shorter title makes
        // substring throw, and the catch then shows it whole.
        Title.setText(_obj.title.substring(0,15)+"...");
        }catch (Exception e) {
            Title.setText(_obj.title);
        }

        String date_time[] = _obj.date_time.split(" ");
        time.setText("Time : " + date_time[1].substring(0, date_time[1].length() - 3));
        // Unlike the item click, this shows the raw date part without reformatting it.
        date.setText("Date : " + date_time[0]);
        details.setText(_obj.description.trim());
    }

    public void Back(View v) {
        finish();
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
    }

    @Override
    public boolean onKeyDown(int keyboard, KeyEvent event) {
        // Back finishes the activity with the slide animation, and the key event still goes on to
        // the superclass.
        if (keyboard == KeyEvent.KEYCODE_BACK) {
            try {
                finish();
                overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
            } catch (Exception ex) {
                System.out.println("Exception in keyborad backbery in buylist3 " + ex);
            }
        }
        return super.onKeyDown(keyboard, event);
    }

    public void Home(View v) {
        Intent i = new Intent(this, Home.class);
        // CLEAR_TOP brings an existing Home to the front and closes the activities above it in the
        // task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
    }

    public void Reset(View v) {


    }

    /**
     * Drives the ad rotation: handleMessage calls updateUI, which calls sleep again, giving a
     * repeating tick on the UI thread.
     */
    class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            updateUI();

        }

        public void sleep(long delayMillis) {
            // Removing any waiting message 0 first keeps at most one tick queued, so repeated
            // calls do not speed up the rotation.
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    }


    /**
     * Sizes views as fractions of the display in pixels. On an 800-pixel-high screen, the top bar
     * gets 0.092 × 800 = 73 px and the bottom bar 0.119 × 800 = 95 px.
     */
    public void ForUniversal() {
        mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
        deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

        FrameLayout TopBar = (FrameLayout) findViewById(R.id.TopBar);
        ViewGroup.LayoutParams params_TopBar = TopBar.getLayoutParams();
        params_TopBar.height = (int) (deviceHeight * 0.092f);
        TopBar.setLayoutParams(params_TopBar);


        ViewGroup.LayoutParams params_BackBtn = BackBtn.getLayoutParams();
        // On a 480-pixel-wide screen, Back and Home are each 0.15 × 480 = 72 px wide.
        params_BackBtn.width = (int) (deviceWidth * 0.150f);
        params_BackBtn.height = (int) (deviceHeight * 0.092f);


        BackBtn.setLayoutParams(params_BackBtn);

        ViewGroup.LayoutParams params_HomeBtn = HomeBtn.getLayoutParams();
        params_HomeBtn.width = (int) (deviceWidth * 0.150f);
        params_HomeBtn.height = (int) (deviceHeight * 0.092f);


        HomeBtn.setLayoutParams(params_HomeBtn);


        FrameLayout BottomBar = (FrameLayout) findViewById(R.id.BottomBar);
        ViewGroup.LayoutParams params_BottomBar = BottomBar.getLayoutParams();
        params_BottomBar.height = (int) (deviceHeight * 0.119f);
        BottomBar.setLayoutParams(params_BottomBar);


        TextView HeadingText = (TextView) findViewById(R.id.HeadingText);
        // The heading gets fixed dip sizes on a few exact resolutions, and otherwise a size scaled
        // from the top bar height. The pixel size set at the end of this method replaces any of
        // these.
        if (deviceWidth == 240 && deviceHeight == 320) {

            HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        } else if (deviceWidth == 320 && deviceHeight == 480) {
            HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        } else if ((deviceWidth == 480 && deviceHeight == 800) || (deviceWidth == 480 && deviceHeight == 854)) {
            // these screens keep the layout's heading size
        } else if (deviceWidth == 540 && deviceHeight == 960) {
            HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
        } else {

            // setTextSize without a unit is in scaled pixels: 0.45 × 73.6 ≈ 33 for an
            // 800-pixel-high display.
            HeadingText.setTextSize(0.450f * (deviceHeight * 0.092f));
        }


        float device_height10_per = (deviceHeight * 0.020f);
        float device_height17_per = (deviceHeight * 0.017f);


        ViewGroup.LayoutParams paramsSeminarBtnButton = seminar.getLayoutParams();
        paramsSeminarBtnButton.height = (int) (deviceHeight * .088992f);
        // Each tab button takes half the display width, so the two fill the row side by side.
        paramsSeminarBtnButton.width = (int) (deviceWidth * 0.500f);
        seminar.setLayoutParams(paramsSeminarBtnButton);

        ViewGroup.LayoutParams paramsNetworkingBtnButton = networking.getLayoutParams();
        paramsNetworkingBtnButton.height = (int) (deviceHeight * .088992f);
        paramsNetworkingBtnButton.width = (int) (deviceWidth * 0.500f);
        networking.setLayoutParams(paramsNetworkingBtnButton);

        seminar.setTextSize((float) (0.500f * (deviceHeight * 0.080f)));
        networking.setTextSize((float) (0.500f * (deviceHeight * 0.080f)));


        FrameLayout popup = (FrameLayout) findViewById(R.id.PopupNew);
        ViewGroup.LayoutParams paramsPopup = popup.getLayoutParams();
        paramsPopup.height = (int) (deviceHeight * 0.650f);
        // The details popup is 65% of the display height and about 77% of its width; its scroll
        // area below takes 42% of the height.
        paramsPopup.width = (int) (deviceWidth * 0.7666f);
        popup.setLayoutParams(paramsPopup);

        Button ok = (Button) findViewById(R.id.mailto);
        ViewGroup.LayoutParams paramsok = ok.getLayoutParams();
        paramsok.height = (int) (deviceHeight * 0.050f);
        paramsok.width = (int) (deviceWidth * 0.1875f);
        ok.setLayoutParams(paramsok);



        FrameLayout BottomBarpopup = (FrameLayout) findViewById(R.id.BottomBarpopup);
        ViewGroup.LayoutParams param_BottomBarpopup = BottomBarpopup.getLayoutParams();
        param_BottomBarpopup.height = (int) (deviceHeight * 0.070f);
        BottomBarpopup.setLayoutParams(param_BottomBarpopup);

        ScrollView ScrollPopup = (ScrollView) findViewById(R.id.ScrollPopup);
        ViewGroup.LayoutParams paramsScrollPopup = ScrollPopup.getLayoutParams();
        paramsScrollPopup.height = (int) (deviceHeight * 0.420f);
        ScrollPopup.setLayoutParams(paramsScrollPopup);

        Title.setTextSize(device_height10_per);
        date.setTextSize(device_height17_per);
        time.setTextSize(device_height17_per);
        // Each detail line gets a left and top inset of 2% of the width and height, and no right
        // or bottom inset.
        time.setPadding((int) (deviceWidth* .020), (int) (deviceHeight* .020), 0, 0);
        des.setPadding((int) (deviceWidth* .020), (int) (deviceHeight* .020), 0, 0);
        date.setPadding((int) (deviceWidth* .020), (int) (deviceHeight* .020), 0, 0);
        details.setPadding((int) (deviceWidth* .020), (int) (deviceHeight* .020), 0, 0);
        details.setTextSize(device_height17_per);

        // These pixel sizes come last, so they replace the sizes set earlier on the same views.
        // Each call passes a target height in pixels, such as 0.0356 × display height for the
        // detail lines.
        Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(),deviceHeight*0.0355968f));
        ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(ok.getTypeface(),(deviceHeight*0.050f)*0.7f));
        date.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(),deviceHeight*0.0355968f));
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(),deviceHeight*0.0355968f));
        des.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(),deviceHeight*0.0355968f));
        TextView details = (TextView) findViewById(R.id.details);
        details.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(),deviceHeight*0.0355968f));
        HeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(),(deviceHeight*0.092f)*0.55f));
        seminar.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(),deviceHeight*0.0533952f));
        networking.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(HeadingText.getTypeface(),deviceHeight*0.0533952f));
    }
}
