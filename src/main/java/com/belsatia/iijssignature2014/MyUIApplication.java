/*
 * Holds app-wide state in static fields, prepares storage and the local database at start-up, and
 * offers shared helpers for network feeds, dialogs, intents, file settings and a timed image
 * slideshow. onCreate records the display size, stores the context, creates folders under the
 * external files directory and relaxes the StrictMode thread policy. It then copies or opens the
 * database through DBAdapter and builds the table helpers into static fields. The parser methods
 * fetch XML over HTTP and hand it to SAX handlers on the calling thread. Several of them first
 * read a stored sync time from _objMySyanTimeDB, so they rely on onCreate having built that
 * helper.
 */
package com.belsatia.iijssignature2014;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.belsatia.iijssignature.Parser.AddParser;
import com.belsatia.iijssignature.Parser.BadgeStatusParser;
import com.belsatia.iijssignature.Parser.BusinessToolsParser;
import com.belsatia.iijssignature.Parser.ChangePasswordParser;
import com.belsatia.iijssignature.Parser.EventsParser;
import com.belsatia.iijssignature.Parser.ExhibitorDirectoryParser;
import com.belsatia.iijssignature.Parser.ExhibitorManualStatusParser;
import com.belsatia.iijssignature.Parser.ForgotPasswordParser;
import com.belsatia.iijssignature.Parser.HelpDeskNewTicketParser;
import com.belsatia.iijssignature.Parser.HelpDeskParser;
import com.belsatia.iijssignature.Parser.HotelBookingParser;
import com.belsatia.iijssignature.Parser.HtmlSyncParser;
import com.belsatia.iijssignature.Parser.LoginParser;
import com.belsatia.iijssignature.Parser.PictureGaleryParser;
import com.belsatia.iijssignature.Parser.ShowUpdatesParser;
import com.belsatia.iijssignature.Parser.ZoneManagerParser;
import com.belsatia.iijssignature.Wrapper.AdversitementWrapper;
import com.belsatia.iijssignature.Wrapper.AppointmentWrapper;
import com.belsatia.iijssignature.Wrapper.BadgeStatusWrapper;
import com.belsatia.iijssignature.Wrapper.EventsWrapper;
import com.belsatia.iijssignature.Wrapper.ExhibitorDirectoryWrapper;
import com.belsatia.iijssignature.Wrapper.ExhibitorManualHeaderWrapper;
import com.belsatia.iijssignature.Wrapper.ExhibitorManualStatusWrapper;
import com.belsatia.iijssignature.Wrapper.HelpDeskNewTicketWrapper;
import com.belsatia.iijssignature.Wrapper.HelpDeskWrapper;
import com.belsatia.iijssignature.Wrapper.HotelBookingWrapper;
import com.belsatia.iijssignature.Wrapper.NotesWrapper;
import com.belsatia.iijssignature.Wrapper.PictureGaleryWrapper;
import com.belsatia.iijssignature.Wrapper.ShowUpdatesWrapper;
import com.belsatia.iijssignature.Wrapper.SyacTimeWrapper;
import com.belsatia.iijssignature.Wrapper.ZoneManagerWrapper;
import com.belsatia.iijssignature.db.DBAdapter;
import com.belsatia.iijssignature.dbhelper.AddDB;
import com.belsatia.iijssignature.dbhelper.EventsDB;
import com.belsatia.iijssignature.dbhelper.ExhibitorManualDB;
import com.belsatia.iijssignature.dbhelper.MyExhiDB;
import com.belsatia.iijssignature.dbhelper.MySyanTimeDB;
import com.belsatia.iijssignature.dbhelper.PictureGalleryDB;
import com.belsatia.iijssignature.dbhelper.ShowUpdateDB;
import com.belsatia.iijssignature.dbhelper.ZoneManagerDB;
import com.belsatia.iijssignature.listadapter.EventItem;
import com.belsatia.iijssignature.sectionList.ExhibitorManualStatusItem;
import com.belsatia.iijssignature.sectionList.ShowUpdateItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URL;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Registered as the Application, so a single instance lives for the whole process and its static
 * fields act as shared state between screens.
 */
public class MyUIApplication extends Application
{

    /**
     * Set in the constructor, so getContext returns the application object as soon as it exists,
     * even before onCreate assigns context.
     */
    private static MyUIApplication instance;
    public static Typeface tf;
    /**
     * Assigned in onCreate; createSDDirectories and LoggerToSD dereference it, so neither works
     * before onCreate has run.
     */
    public static Context context;

    /**
     * Read from the default display once in onCreate and not updated later in this class;
     * getDeviceSize reads fresh values instead.
     */
    public static int deviceWidth, deviceHeight;
    /**
     * Path of the external files directory, set by createSDDirectories; if that lookup throws, the
     * catch only logs and the field stays null.
     */
    String folder_path;

    /**
     * None of these shared lists is created in this class, so each stays null until other code
     * assigns it.
     */
    public static ArrayList<AppointmentWrapper> _objAppointmentList;
    public static ArrayList<EventsWrapper> _objEventList;
    public static ArrayList<ArrayList<EventsWrapper>> _objEventSeminarList;
    public static ArrayList<ArrayList<EventsWrapper>> _objEventNetworkList;
    public static ArrayList<ShowUpdatesWrapper> _objShow_Updates;
    public static ArrayList<ExhibitorDirectoryWrapper> _objExhibitorDirectoryList;
    public static ExhibitorDirectoryWrapper _objExhibitorDirectoryWrapper;
    public static ArrayList<SyacTimeWrapper> SyncClassListforDelete;
    public static ArrayList<NotesWrapper> _objNotesList;

    public static String SetAsStartID = "";
    public static String SetAsDestinationID = "";
    public static int badgeCount = 0;
    public static ArrayList<AdversitementWrapper> _objAdverList;

    public static String zipurl = "http://test.vendor.example/Signature/";
    public static String HtmlSynczipurl = "";
    /**
     * Set to true at the end of every LoggerToSD call that does not throw an IOException, whether
     * or not a line was written.
     */
    public static boolean isFIrstTymLogger;
    public static String HtmlSyncUpdateOrNew = "";
    public static ArrayList<ShowUpdateItem> ShowUpdateitems;
    public static ArrayList<ArrayList<ShowUpdatesWrapper>> _objShowUpdateList;
    public static ArrayList<String> _objDateShowUpdateList;
    public static ArrayList<String> _objDateEventSeminarList;
    public static ArrayList<String> _objDateEventNetworkingList;
    public static ArrayList<ExhibitorManualStatusItem> ExhibitorManualItems;
    public static ArrayList<ZoneManagerWrapper> _objZoneManagerList1;
    public static ArrayList<ZoneManagerWrapper> _objZoneManagerList5;
    public static ArrayList<ZoneManagerWrapper> _objZoneManagerList6;
    public static ArrayList<ZoneManagerWrapper> _objZoneManagerList2;
    public static ArrayList<HotelBookingWrapper> HotelArr;
    public static ArrayList<BadgeStatusWrapper> _objbadgeStatusList;
    public static ArrayList<HelpDeskNewTicketWrapper> _objHelpDeskList;
    public static ArrayList<EventItem> Eventitems;
    public static ArrayList<PictureGaleryWrapper> _objPictureGalleryList;
    public static ArrayList<PictureGaleryWrapper> _objPictureGalleryListPreviousYear;

    /**
     * Created in onCreate only when the database is present and opens; otherwise they stay null,
     * and a parser that uses _objMySyanTimeDB fails with an exception that its own catch swallows.
     */
    public static ExhibitorManualDB _objExhibitorManualDB;
    public static ZoneManagerDB _objZoneManagerDB;
    public static ShowUpdateDB _objShowUpdateDB;
    public static MyExhiDB _objMyExhiDB;
    public static EventsDB _objEventsDB;
    public static PictureGalleryDB _objPictureGalleryDB;
    public static MySyanTimeDB _objMySyanTimeDB;
    public static AddDB _objAddDB;
    public static ArrayList<ExhibitorManualStatusWrapper> _objExhibitorManual,
            _objExhibitorManualDelete,
            _objExhibitorManualNew, _objExhibitorManualUpdate;
    public static ArrayList<ArrayList<ExhibitorManualStatusWrapper>> _objExhibitorManualList;
    public static ArrayList<ShowUpdatesWrapper> _objShow_UpdatesDelete,
            _objShow_UpdatesNew, _objShow_UpdatesUpdate;
    public static ArrayList<String> _objStallExhibitorManualList;
    public static ArrayList<ExhibitorManualHeaderWrapper> ExhiListForHeading;

    public static ArrayList<String> _objAddUrl;

    /**
     * Prefix that LoginParser puts before its url argument; the other parser methods take a full
     * URL or build one from appURL.
     */
    public static String Loginurl = "http://m.showportal.example/";
    /**
     * LoginParser sets LoginMessage to "error" when the request or the parse fails for any reason.
     */
    public static String LoginMessage = "", LoginCode = "", Loginname = "",
            user_type = "";
    public static String ForgotPasswordMSg = "";
    public static String ChangePasswordMSg = "";

    public static String HotelName = "";

    public static String PageForExhibitorDetail = "";
    public static String PageForExhibitorDetailNew = "";

    public static String ExhibitorId = "";

    public static String EndName = "", downloadlink = "";

    /**
     * Already URL-encoded, unlike the show names inside the feed URLs below, which are encoded by
     * a space replacement just before each request.
     */
    public static String showName = "Signature%202015";
    public static String sdcardDirName = "Signature2015";
    /**
     * Base for the events, show-update and zone feeds, which add a query string starting with "?".
     */
    public static String appURL = "http://m.showportal.example/signature2015/mobile_xml_gen";
    /**
     * Already carries a query string, so ExhibitorDirectoryParserCalling adds the sync date with
     * "&".
     */
    public static String exhiurl = "http://m.showportal.example/signature2015/exhibitors_directory?show_name=signature%202015";

    /**
     * Database handle from openDataBase; onCreate checks isOpen on it before building the table
     * helpers.
     */
    private SQLiteDatabase myDB;
    /**
     * Obtained through DBAdapter.getDBAdapterInstance in isDBPresent and passed to each table
     * helper, so all of them share one adapter.
     */
    private DBAdapter myDBAdaptor;

    public static String badgeNoRecordFoundMsg;

    public static String EndStringName, DestinationclickStart;

    @Override
    public void onCreate() {
        super.onCreate();
        // Display size is taken first so that deviceWidth and deviceHeight are set even if the
        // database setup below fails.
        WindowManager mWinMgr = (WindowManager) getSystemService(WINDOW_SERVICE);
        deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
        deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

        // Must come before createSDDirectories, which calls context.getExternalFilesDir.
        MyUIApplication.context = this;

        createSDDirectories();
        // permitAll lifts the thread-policy checks, so the blocking URL reads in the parser
        // methods are not stopped by StrictMode when they run on the main thread.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll()
                    .build();
            StrictMode.setThreadPolicy(policy);

            Log.i("Its above GINGERBREAD", "Its above GINGERBREAD");
        }

        super.onCreate();
        try {

            System.out.println("APlication Db Modules");
            // isDBPresent also assigns myDBAdaptor as a side effect, which is why openDataBase can
            // only be called after it.
            if (isDBPresent()) {
                MyUIApplication
                        .LoggerToSD("From Root DB ", " DB Created");
                this.myDB = myDBAdaptor.openDataBase();

                // The table helpers are built only when the handle is open; if it is not, they
                // stay null without any log entry.
                if (myDB.isOpen()) {

                    _objMyExhiDB = new MyExhiDB(myDBAdaptor);
                    _objEventsDB = new EventsDB(myDBAdaptor);
                    _objMySyanTimeDB = new MySyanTimeDB(myDBAdaptor);
                    _objShowUpdateDB = new ShowUpdateDB(myDBAdaptor);
                    _objZoneManagerDB = new ZoneManagerDB(myDBAdaptor);
                    _objExhibitorManualDB = new ExhibitorManualDB(myDBAdaptor);
                    _objPictureGalleryDB = new PictureGalleryDB(myDBAdaptor);
                    _objAddDB = new AddDB(myDBAdaptor);

                }

            } else {
                // Reached when createDataBase returns false; the database is then neither opened
                // nor used, and only a log line records it.
                MyUIApplication.LoggerToSD("From Root macdprod DB ",
                        "Could copy macdprod DB Created");
            }
        } catch (Exception e) {
            // Any setup exception is written to the log file and start-up continues, leaving the
            // table helpers null.
            MyUIApplication.LoggerToSD("From Root  DB ", e.toString());
        }

    }

    /**
     * Fetches the shared DBAdapter, stores it in myDBAdaptor and returns whatever createDataBase
     * reports; an IOException from that call goes to the caller, which onCreate catches.
     */
    public boolean isDBPresent() throws IOException {

        myDBAdaptor = DBAdapter.getDBAdapterInstance(this);

        return myDBAdaptor.createDataBase();
    }

    /**
     * Returns the instance set by the constructor, not the context field assigned in onCreate.
     */
    public static Context getContext() {
        return instance;
    }

    /**
     * Logs to logcat and appends the same entry to a file under Signature/LOG in the external
     * files directory. The file name comes from getDateTime(true), which formats only up to the
     * hour, so all entries made within one hour go into the same file. Only IOException is caught,
     * so a null context or a null external directory throws out of this method.
     */
    public static void LoggerToSD(String tag, String msg) {
        Log.i(tag, msg);
        try {

            File sdDir = context.getExternalFilesDir(null);
            // When the directory cannot be written, nothing goes to the file, but isFIrstTymLogger
            // is still set below.
            if (sdDir.canWrite()) {
                File logFile = new File(sdDir, "/Signature/LOG/myLogger"
                        + MyUIApplication.getDateTime(true) + ".tot");

                if (logFile.exists()) {
                    FileWriter logFileWriter = new FileWriter(logFile, true);
                    PrintWriter zLogWriter = new PrintWriter(logFileWriter);
                    // The timestamp comes from getDateTime(false), so the literal "%20" between
                    // date and time ends up in the log text.
                    zLogWriter.write("\r\n " + MyUIApplication.getDateTime(false)
                            + " " + tag + "\n" + msg);
                    zLogWriter.close();

                } else {
                    // The first write of each hour creates Signature/LOG if needed and starts the
                    // file with a "for version" line instead of the normal entry prefix.
                    logFile.getParentFile().mkdirs();
                    logFile.createNewFile();
                    FileWriter logFileWriter = new FileWriter(logFile, true);
                    PrintWriter zLogWriter = new PrintWriter(logFileWriter);
                    zLogWriter.write("for version "
                            + MyUIApplication.getDateTime(false) + tag + "\n"
                            + msg);
                    zLogWriter.close();
                }

            }

            isFIrstTymLogger = true;
        } catch (IOException e) {
            Log.e("ZLogger","Count not write to file: "
                    + e.getMessage());
        }
    }

    /**
     * Formats the current time as "yyyy-MM-dd HH:mm:ss"; both format calls use the same Date, so
     * the printed value matches the returned one.
     */
    public static String date_time() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        System.out.println("date_created" + dateFormat.format(date));
        return dateFormat.format(date);
    }

    /**
     * Check whether internet is available or not
     *
     * @param context
     * @return boolean
     */
    public static boolean isInternetAvailable(Context context) {
        // Returns true only when an active network exists and reports both available and
        // connected; getActiveNetworkInfo is queried anew for each of the three checks.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fetches the login response synchronously on the calling thread: a namespace-aware SAX reader
     * streams the XML from Loginurl plus url into a LoginParser handler. The url is joined without
     * encoding spaces, so the caller must pass an already-encoded path. Network errors and
     * malformed XML both end in the catch, which leaves LoginMessage set to "error".
     */
    public static void LoginParser(Context context, String url) {

        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader

            String urlData = Loginurl + url;
            // A malformed URL throws MalformedURLException here, which the catch turns into the
            // same "error" result.
            URL sourceUrl = new URL(urlData);
            System.out.println("Url" + urlData);

            LoginParser myXMLHandler = new LoginParser();
            xr.setContentHandler(myXMLHandler);

            // parse the xml file
            xr.parse(new InputSource(sourceUrl.openStream()));

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);
            LoginMessage = "error";

        }
    }

    /**
     * Same SAX pattern as LoginParser, but the caller passes a full URL and spaces are replaced
     * with %20 first. Failures are only printed, so ForgotPasswordMSg is not touched by this
     * method.
     */
    public static void ForgotPasswordParser(Context context, String url) {

        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader

            String urlData = url;
            urlData = urlData.replace(" ", "%20");
            URL sourceUrl = new URL(urlData);
            System.out.println("Url" + urlData);

            ForgotPasswordParser myXMLHandler = new ForgotPasswordParser();
            xr.setContentHandler(myXMLHandler);

            // parse the xml file
            xr.parse(new InputSource(sourceUrl.openStream()));

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
    }

    /**
     * Looks up the sync record stored under adFor plus "adversitement" and adds its time as a date
     * parameter, unless the stored value is null or the string "NaN", in which case the request
     * goes out without a date. The url must already contain a query string, since the date is
     * joined with "&". Every space, including one inside the stored date, becomes %20 before the
     * URI is built.
     */
    public static void AdParser(Context context, String url, String adFor) {

        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader

            SyacTimeWrapper _obj = MyUIApplication._objMySyanTimeDB
                    .getMySyncTime(adFor + "adversitement");
            System.out.println(_obj.name);
            URI uri;
            if (_obj.Date_time == null || _obj.Date_time.equals("NaN")) {
                url = url;
            } else {
                url += "&date=" + _obj.Date_time;
            }

            url = url.replaceAll(" ", "%20");

            System.out.println("URl" + url);
            // The URI constructor rejects characters that are still illegal after the space
            // replacement; the URISyntaxException ends in the catch and no parse happens.
            uri = new URI(url);

            AddParser myXMLHandler = new AddParser(adFor);
            xr.setContentHandler(myXMLHandler);

            // parse the xml file
            xr.parse(new InputSource(uri.toURL().openStream()));

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
    }

    /**
     * Returns the wrapper the HelpDeskParser handler builds, or null when building the URL, the
     * request or the parse fails, so callers must check for null.
     */
    public static HelpDeskWrapper HelpDeskParser(Context context, String url) {

        HelpDeskWrapper helpDeskWrapper = null;
        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader

            String urlData = url;
            // The URL is built from the raw string before spaces are encoded, so a string that URL
            // rejects fails here even though the encoded URI below is the one actually opened.
            URL sourceUrl = new URL(urlData);
            urlData = urlData.replace(" ", "%20");

            System.out.println("Url" + urlData);
            URI uri = new URI(urlData);

            HelpDeskParser myXMLHandler = new HelpDeskParser();
            xr.setContentHandler(myXMLHandler);

            // parse the xml file
            xr.parse(new InputSource(uri.toURL().openStream()));
            helpDeskWrapper = myXMLHandler.getHelpDeskWrapper();
        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
        return helpDeskWrapper;
    }

    /**
     * Same flow as HelpDeskParser, but it returns the HelpDeskNewTicketWrapper from a
     * HelpDeskNewTicketParser handler, or null on any failure.
     */
    public static HelpDeskNewTicketWrapper HelpDeskNewTicketParser(
            Context context, String url) {

        HelpDeskNewTicketWrapper helpDeskNewTicketWrapper = null;
        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader

            String urlData = url;
            URL sourceUrl = new URL(urlData);
            urlData = urlData.replace(" ", "%20");

            System.out.println("Url" + urlData);
            URI uri = new URI(urlData);

            HelpDeskNewTicketParser myXMLHandler = new HelpDeskNewTicketParser();
            xr.setContentHandler(myXMLHandler);

            // parse the xml file
            xr.parse(new InputSource(uri.toURL().openStream()));
            helpDeskNewTicketWrapper = myXMLHandler
                    .getHelpDeskNewTicketWrapper();
        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
        return helpDeskNewTicketWrapper;
    }

    /**
     * Uses the same HelpDeskNewTicketParser handler as HelpDeskNewTicketParser, so a reply
     * response is read with the new-ticket rules and yields the same wrapper type, or null on
     * failure.
     */
    public static HelpDeskNewTicketWrapper HelpDeskReplyParser(Context context,
                                                               String url) {
        HelpDeskNewTicketWrapper helpDeskNewTicketWrapper = null;
        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader

            String urlData = url;
            URL sourceUrl = new URL(urlData);
            urlData = urlData.replace(" ", "%20");

            System.out.println("Url" + urlData);
            URI uri = new URI(urlData);

            HelpDeskNewTicketParser myXMLHandler = new HelpDeskNewTicketParser();
            xr.setContentHandler(myXMLHandler);

            // parse the xml file
            xr.parse(new InputSource(uri.toURL().openStream()));
            helpDeskNewTicketWrapper = myXMLHandler
                    .getHelpDeskNewTicketWrapper();
        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
        return helpDeskNewTicketWrapper;
    }

    /**
     * Returns the single value the BusinessToolsParser handler collects through getvalue. urlData
     * first holds the URL and is then reused for the result, which becomes null when anything in
     * the try throws.
     */
    public static String BusinessToolsParser(Context context, String url) {

        String urlData = "";
        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader

            urlData = url;
            URL sourceUrl = new URL(urlData);
            urlData = urlData.replace(" ", "%20");

            System.out.println("Url" + urlData);
            URI uri = new URI(urlData);

            BusinessToolsParser myXMLHandler = new BusinessToolsParser();
            xr.setContentHandler(myXMLHandler);

            // parse the xml file
            xr.parse(new InputSource(uri.toURL().openStream()));
            urlData = myXMLHandler.getvalue();

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);
            urlData = null;

        }

        return urlData;
    }

    /**
     * Same SAX pattern with no space encoding, so the url must already be valid; failures are only
     * printed and ChangePasswordMSg is not set here.
     */
    public static void ChangePasswordParser(Context context, String url) {

        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader

            String urlData = url;
            URL sourceUrl = new URL(urlData);
            System.out.println("Url" + urlData);

            ChangePasswordParser myXMLHandler = new ChangePasswordParser();
            xr.setContentHandler(myXMLHandler);

            // parse the xml file
            xr.parse(new InputSource(sourceUrl.openStream()));

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
    }

    /**
     * Streams the given URL into an ExhibitorManualStatusParser handler; spaces are not encoded,
     * and any failure is printed and dropped.
     */
    public static void ExhibitorManualStatusParser(Context context, String url) {

        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader

            String urlData = url;
            URL sourceUrl = new URL(urlData);
            System.out.println("Url" + urlData);

            ExhibitorManualStatusParser myXMLHandler = new ExhibitorManualStatusParser();
            xr.setContentHandler(myXMLHandler);

            // parse the xml file
            xr.parse(new InputSource(sourceUrl.openStream()));

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
    }

    /**
     * Streams the given URL into a HotelBookingParser handler; spaces are not encoded, and any
     * failure is printed and dropped.
     */
    public static void HotelBookingParser(Context context, String url) {

        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader

            String urlData = url;
            URL sourceUrl = new URL(urlData);
            System.out.println("Url" + urlData);

            HotelBookingParser myXMLHandler = new HotelBookingParser();
            xr.setContentHandler(myXMLHandler);

            // parse the xml file
            xr.parse(new InputSource(sourceUrl.openStream()));

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
    }

    /**
     * Streams the given URL into a BadgeStatusParser handler; spaces are not encoded, and any
     * failure is printed and dropped.
     */
    public static void BadgeStatusParser(Context context, String url) {

        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader

            String urlData = url;
            URL sourceUrl = new URL(urlData);
            System.out.println("Url" + urlData);

            BadgeStatusParser myXMLHandler = new BadgeStatusParser();
            xr.setContentHandler(myXMLHandler);

            // parse the xml file
            xr.parse(new InputSource(sourceUrl.openStream()));

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
    }

    /**
     * Reads the display size again on each call and returns height then width separated by one
     * space, for example "1280 720"; the static deviceWidth and deviceHeight are left alone.
     */
    public static String getDeviceSize(Context context) {
        WindowManager mWinMgr = (WindowManager) context
                .getSystemService(WINDOW_SERVICE);
        int deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
        int deviceWidth = mWinMgr.getDefaultDisplay().getWidth();

        return deviceHeight + " " + deviceWidth;

    }

    /**
     * Shows a titled message with a single OK button whose listener does nothing, so pressing it
     * only closes the dialog. The context must be able to host a window, such as an Activity.
     */
    public static void AlertPopUp(Context context, String txt, String title) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(txt);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        alertDialog.show();

    }

    /**
     * With islooger true, the pattern "ddMMyyyyHH" yields ten digits with no separators, which
     * suits file names. Otherwise the pattern keeps "%20" as literal text, for example
     * "05/03/2015%2014:07:09", which is already space-encoded for URLs.
     */
    public static String getDateTime(boolean islooger) {
        Date date = new Date();
        Format formatter;
        if (islooger)
            formatter = new SimpleDateFormat("ddMMyyyyHH");
        else
            formatter = new SimpleDateFormat("dd/MM/yyyy%20HH:mm:ss");
        String s = formatter.format(date);

        return s;
    }

    /**
     * Builds the Signature folder and its subfolders ZIPED, UNZIP, HomeAdver, SplashAdver and
     * InnerAdver under the external files directory. mkdirs returns false both when a folder
     * already exists and when it cannot be made, and both cases only log. HtmlSyncParser later
     * looks for pages under UNZIP and ZIPED, and LoggerToSD creates Signature/LOG itself when it
     * first writes.
     */
    public void createSDDirectories() {
        try {
            folder_path = context.getExternalFilesDir(null).getPath();
        } catch (Exception e) {
            Log.d("Error in path creation : ", e.getMessage().toString());
        }

        try {
            // Uses folder_path, while the subfolders below call getExternalFilesDir again; both
            // resolve to the same directory when the lookup succeeds.
            File sdTot = new File(folder_path + File.separator + "Signature");
            if (sdTot.mkdirs()) {
                Log.i("sdSignature Dir Created", "Signature Dir Created");
            } else {
                Log.i("sdSignature Dir already Created",
                        "Signature Dir already Created");
            }

            File sdZIPED = new File(context.getExternalFilesDir(null)
                    + "/Signature", "ZIPED");
            if (sdZIPED.mkdirs()) {
                Log.i("sdXml Dir Created", "sdXml Dir Created");
            } else {
                Log.i("sdXml Dir already Created", "sdXml Dir already Created");
            }

            File sdUNZIPED = new File(context.getExternalFilesDir(null)
                    + "/Signature", "UNZIP");
            if (sdUNZIPED.mkdirs()) {
                Log.i("sdXml Dir Created", "sdXml Dir Created");
            } else {
                Log.i("sdXml Dir already Created", "sdXml Dir already Created");
            }

            File sdAdver = new File(context.getExternalFilesDir(null)
                    + "/Signature", "HomeAdver");
            if (sdAdver.mkdirs()) {
                Log.i("sdXml Dir Created", "sdXml Dir Created");
            } else {
                Log.i("sdXml Dir already Created", "sdXml Dir already Created");
            }

            File sdAdver1 = new File(context.getExternalFilesDir(null)
                    + "/Signature", "SplashAdver");
            if (sdAdver1.mkdirs()) {
                Log.i("sdXml Dir Created", "sdXml Dir Created");
            } else {
                Log.i("sdXml Dir already Created", "sdXml Dir already Created");
            }

            File sdAdver2 = new File(context.getExternalFilesDir(null)
                    + "/Signature", "InnerAdver");
            if (sdAdver2.mkdirs()) {
                Log.i("sdXml Dir Created", "sdXml Dir Created");
            } else {
                Log.i("sdXml Dir already Created", "sdXml Dir already Created");
            }
        } catch (Exception e) {

            Log.i("ex in creating file Structure from myuiapplication",
                    e.toString());

        }

    }

    /**
     * Requests the exhibitor directory from exhiurl, adding the time stored under the
     * "ExhibitorDirectory" sync key unless it is null or "NaN". The response goes through an
     * ExhibitorDirectoryParser handler built with the context, and any failure is printed and
     * dropped.
     */
    public static void ExhibitorDirectoryParserCalling(Context context) {

        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader

            SyacTimeWrapper _obj = MyUIApplication._objMySyanTimeDB
                    .getMySyncTime("ExhibitorDirectory");
            System.out.println(_obj.name);
            String url;
            if (_obj.Date_time == null || _obj.Date_time.equals("NaN")) {
                url = exhiurl;
            } else {
                url = exhiurl + "&date=" + _obj.Date_time;
            }

            url = url.replaceAll(" ", "%20");
            System.out.println("URl" + url);

            URL sourceUrl = new URL(url);

            ExhibitorDirectoryParser myXMLHandler = new ExhibitorDirectoryParser(
                    context);
            xr.setContentHandler(myXMLHandler);
            InputSource is = new InputSource(sourceUrl.openStream());
            // Tells the parser to decode the byte stream as ISO-8859-15 rather than detect the
            // encoding itself.
            is.setEncoding("ISO-8859-15");
            // parse the xml file

            xr.parse(is);

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
    }

    /**
     * Builds the events request from appURL: with no usable stored time under the "events" key,
     * the URL ends "?type=events&show_name=signature%202015" after the space replacement.
     * Otherwise "&date=" and the stored value sit between the type and the show name. The stream
     * is decoded as ISO-8859-15 and parsed by EventsParser on the calling thread.
     */
    public static void EventsParser(Context context) {

        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader
            SyacTimeWrapper _obj = MyUIApplication._objMySyanTimeDB
                    .getMySyncTime("events");
            System.out.println(_obj.name);
            String url;
            if (_obj.Date_time == null || _obj.Date_time.equals("NaN")) {
                url = MyUIApplication.appURL
                        + "?type=events&show_name=signature 2015";
            } else {
                url = MyUIApplication.appURL
                        + "?type=events&date="
                        + _obj.Date_time
                        + "&show_name=signature 2015";
            }

            url = url.replaceAll(" ", "%20");
            System.out.println("URl" + url);

            URL sourceUrl = new URL(url);

            EventsParser myXMLHandler = new EventsParser(context);
            xr.setContentHandler(myXMLHandler);
            InputSource is = new InputSource(sourceUrl.openStream());
            is.setEncoding("ISO-8859-15");
            // parse the xml file

            xr.parse(is);

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
    }

    /**
     * Requests the photo gallery feed, adding the time stored under the "PictureGallery" sync key
     * when it is usable. The response is decoded as ISO-8859-15 and handed to PictureGaleryParser.
     */
    public static void PictureGalleryParser(Context context) {

        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader
            SyacTimeWrapper _obj = MyUIApplication._objMySyanTimeDB
                    .getMySyncTime("PictureGallery");
            System.out.println(_obj.name);
            String PGurl = "http://m.showportal.example/signature2015/mobile_xml_gen?type=photo_gallery";
            String url;
            if (_obj.Date_time == null || _obj.Date_time.equals("NaN")) {
                url = PGurl + "&show_name=Signature%202015";
            } else {
                url = PGurl + "&date=" + _obj.Date_time
                        + "&show_name=Signature%202015";
            }

            url = url.replaceAll(" ", "%20");
            System.out.println("URl" + url);

            URL sourceUrl = new URL(url);

            PictureGaleryParser myXMLHandler = new PictureGaleryParser(context);
            xr.setContentHandler(myXMLHandler);
            InputSource is = new InputSource(sourceUrl.openStream());
            is.setEncoding("ISO-8859-15");
            // parse the xml file

            xr.parse(is);

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
    }

    /**
     * Uses ClassName three ways: as the sync key, as the page_name parameter, and as the folder
     * and file names that are checked locally. The response, decoded as ISO-8859-15, goes to an
     * HtmlSyncParser handler that also receives ClassName.
     */
    public static void HtmlSyncParser(Context context, String ClassName) {

        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader
            SyacTimeWrapper _obj = MyUIApplication._objMySyanTimeDB
                    .getMySyncTime(ClassName);
            System.out.println(_obj.name);
            String HtmlSyncUrl = "http://m.showportal.example/signature2015/mobile_html_page?page_name=";
            String url;

            // Send the stored sync date only when both the unzipped page and
            // its zip exist locally; otherwise send a placeholder date
            File sd = new File(context.getExternalFilesDir(null)
                    + "/Signature/UNZIP/" + ClassName
                    + "/" + ClassName + ".html");
            // A missing or "NaN" stored time sends the fixed zero date whether or not the files
            // exist locally.
            if (_obj.Date_time == null || _obj.Date_time.equals("NaN")) {
                url = HtmlSyncUrl + ClassName
                        + "&show_name=signature%202015&date=0000-00-00%2000:00:00";
            } else {
                if (sd.exists()) {
                    System.out.println(sd);
                    File sd1 = new File(context.getExternalFilesDir(null)
                            + "/Signature/ZIPED/" + ClassName
                            + ".zip");
                    System.out.println(sd1 + "  " + sd.exists() + "    "
                            + sd1.exists());
                    // When the page exists but its zip does not, a third fixed date string is
                    // sent, which differs from the one used when the page itself is missing.
                    if (sd.exists() && sd1.exists()) {
                        url = HtmlSyncUrl + ClassName
                                + "&show_name=signature%202015&date="
                                + _obj.Date_time;

                    } else {
                        url = HtmlSyncUrl
                                + ClassName
                                + "&show_name=signature%202015&date=0000-00-00%2000:00:22";
                    }
                } else {
                    url = HtmlSyncUrl + ClassName
                            + "&show_name=signature%202015&date=0000-00-00%2000:00:00";
                }

            }

            url = url.replaceAll(" ", "%20");
            System.out.println("Parsing URl ??" + url);

            URL sourceUrl = new URL(url);

            HtmlSyncParser myXMLHandler = new HtmlSyncParser(context, ClassName);
            xr.setContentHandler(myXMLHandler);
            InputSource is = new InputSource(sourceUrl.openStream());
            is.setEncoding("ISO-8859-15");
            // parse the xml file

            xr.parse(is);

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
    }

    /**
     * Requests show updates from appURL, adding the time stored under the "showupdate" key when it
     * is usable, and passes fordashboard on to the ShowUpdatesParser handler. No encoding is set
     * on the InputSource, so the parser picks the encoding itself.
     */
    public static void ShowUpdatesParser(Context context, boolean fordashboard) {

        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader
            SyacTimeWrapper _obj = MyUIApplication._objMySyanTimeDB
                    .getMySyncTime("showupdate");
            System.out.println(_obj.name);
            String url;
            if (_obj.Date_time == null || _obj.Date_time.equals("NaN")) {
                url = MyUIApplication.appURL
                        + "?type=show%20update&show_name=signature 2015";
            } else {
                url = MyUIApplication.appURL
                        + "?type=show%20update&date=" + _obj.Date_time
                        + "&show_name=signature 2015";
            }

            url = url.replaceAll(" ", "%20");
            System.out.println("URl" + url);

            URL sourceUrl = new URL(url);

            ShowUpdatesParser myXMLHandler = new ShowUpdatesParser(context,
                    fordashboard);
            xr.setContentHandler(myXMLHandler);
            // parse the xml file

            xr.parse(new InputSource(sourceUrl.openStream()));

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
    }

    /**
     * Reads the "zone" sync record, printing its name, and requests the zone_Manager feed from
     * appURL. ZoneManagerParser handles the response on the calling thread, and failures are
     * printed and dropped.
     */
    public static void ZoneManagerParser(Context context) {
        // Calling parser for zoneManager
        try {
            // get a SAXParser from the SAXPArserFactory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            // get the XMLReader of the SAXParser we created
            XMLReader xr = sp.getXMLReader();
            // create a new ContentHandler and apply it to the XML-Reader
            SyacTimeWrapper _obj = MyUIApplication._objMySyanTimeDB
                    .getMySyncTime("zone");
            System.out.println(_obj.name);
            String url;
            if (MyUIApplication.Loginname.startsWith("Signature Mobile Admin")) {
                url = MyUIApplication.appURL
                        + "?type=zone_Manager&show_name=signature 2015&user_id=";
            } else {
                url = MyUIApplication.appURL
                        + "?type=zone_Manager&show_name=signature 2015&user_id=";
            }
            url = url.replaceAll(" ", "%20");
            System.out.println("URl" + url);

            URL sourceUrl = new URL(url);
            ZoneManagerParser myXMLHandler = new ZoneManagerParser(
                    context);
            xr.setContentHandler(myXMLHandler);
            // parse the xml file

            xr.parse(new InputSource(sourceUrl.openStream()));

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);

        }
    }

    /**
     * ACTION_CALL places the call straight away without showing the dialer, which needs the
     * CALL_PHONE permission. Starting it from a context that is not an Activity also needs
     * FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void makeACall(String number, Context context) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    /**
     * Builds a message/rfc822 send intent with one-element to, cc and bcc arrays, so an empty or
     * null cc or bcc is still passed as an entry. It then scans the activities that can handle the
     * intent, and because best is overwritten on each hit, the last one passing the package and
     * name test is chosen. With no hit, Android resolves the intent in the usual way.
     */
    public static void mail(String subject, String message, String to,
                            String cc, String bcc, Context context) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
        email.putExtra(Intent.EXTRA_CC, new String[] { cc });
        email.putExtra(Intent.EXTRA_BCC, new String[] { bcc });
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, message);
        email.setType("message/rfc822");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(email, 0);
        ResolveInfo best = null;
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm")
                    || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        if (best != null)
            email.setClassName(best.activityInfo.packageName,
                    best.activityInfo.name);
        context.startActivity(email);
    }

    /**
     * top is negative and bottom positive, so the difference is the full line height; for example
     * top -20.5 and bottom 5.3 give 25.8.
     */
    public static float calculateHeight(Paint.FontMetrics fm) {
        return fm.bottom - fm.top;
    }

    // Works backwards from the allowable height of the button checking each text size along the way until it finds one that is valid
    public static int determineTextSize(Typeface font, float allowableHeight) {
        // The starting size is allowableHeight cut to an int, and it drops by one until the font's
        // line height fits. For example, 30.7 starts at 30 and stops at the first size whose
        // bottom minus top is at most 30.7. If the loop reaches 0, the method returns the starting
        // size instead. A height below 1 starts at 0, skips the loop and returns 0.
        Paint p = new Paint();

        // Test Font
        p.setTypeface(font);

        // Test Size
        int size = (int) allowableHeight; // Start With Button's Height
        p.setTextSize(size);
        float currentHeight = MyUIApplication.calculateHeight(p.getFontMetrics());
        while (size != 0 && currentHeight > allowableHeight) {
            size--;
            p.setTextSize(size);
            currentHeight = MyUIApplication.calculateHeight(p.getFontMetrics());
        }

        // Check to make sure it found a font size successfully
        if (size == 0) {
            // Didn't Work Use Default Size
            System.out.print("Using Allowable Height!!");
            size = (int) allowableHeight;
        } else {
            System.out.print("Using size " + size);
        }

        return size;
    }

    // Read from file
    public String ReadSettings(Context context, String data) {
        // Reads the whole private app file named by data, 255 chars at a time, with the platform
        // default charset. It returns null if the file is missing or a read fails; the context
        // argument is not used.
        FileInputStream fIn = null;
        InputStreamReader isr = null;

        char[] inputBuffer = new char[255];
        String settings = null;
        try {

            fIn = MyUIApplication.this.openFileInput(data);
            isr = new InputStreamReader(fIn);
            StringBuilder sb = new StringBuilder();
            int n;
            while ((n = isr.read(inputBuffer)) != -1) {
                sb.append(inputBuffer, 0, n);
            }
            settings = sb.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (fIn != null) {
                    fIn.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return settings;
    }

    // Write to file
    public void WriteSettings(Context context, String data, String fileName) {
        // MODE_PRIVATE replaces any earlier content of fileName. Errors are only printed, so the
        // caller cannot tell whether the write succeeded; the writer is closed before the stream
        // it wraps.
        FileOutputStream fOut = null;
        OutputStreamWriter osw = null;


        try {
            fOut = openFileOutput(fileName, context.MODE_PRIVATE);
            osw = new OutputStreamWriter(fOut);
            osw.write(data);
            osw.flush();

        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (osw != null) {
                    osw.close();
                }
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Android creates this object before calling onCreate, so instance is set before any other
     * code in this class runs.
     */
    public MyUIApplication()
    {
        instance = this;
    }

    /**
     * i is the index of the next image updateUI will show; adLink relies on it being one past the
     * image on screen.
     */
    public int i = 0, m = 0;
    /**
     * Created lazily by updateThread; a no-argument Handler binds to the Looper of the creating
     * thread, so the first updateThread call must come from a thread with a Looper, such as the
     * main thread.
     */
    RefreshHandler refreshHandler;
    String[] myImageIds;
    DrawableView objDrawableView;
    public Activity threadcontext;
    public int currentindex, maxindex;
    String[] urls;

    /**
     * Drives the slideshow: each message calls updateUI, and updateUI queues the next message, so
     * the loop keeps going until the messages are removed.
     */
    class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            MyUIApplication.this.updateUI();
        }

        /**
         * Removing pending messages with what 0 before posting keeps at most one tick queued, so
         * repeated calls do not start parallel loops.
         */
        public void sleep(long delayMillis) {
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    };

    public void updateUI() {
        // The next tick is queued before the image is drawn, so the slideshow advances every 3000
        // ms. With an empty array, nothing is shown but the ticks keep coming.
        refreshHandler.sleep(3000);

        if (i < myImageIds.length) {
            System.out.println("Chnage image" + i);
            // getNewViewSD receives the stored activity so the view can load the image for that
            // screen.
            objDrawableView.getNewViewSD(myImageIds[i], threadcontext);
            if (m < myImageIds.length - 1) {
                m++;
                if (m == myImageIds.length - 1)
                    m = 0;
            }

            // With three ids, i goes 0, 1, 2, then wraps to 0, so the images repeat in order.
            i++;
            if (i == myImageIds.length) {
                i = 0;
            }
        }
    }

    /**
     * Stores the image ids, view and activity, restarts from the first image, and calls updateUI
     * right away. That shows image 0 at once and queues the next change in 3000 ms. A later call
     * reuses the same handler, and its sleep drops the pending tick.
     */
    public void updateThread(DrawableView _objDrawableView, Activity activity,
                             String[] ids) {
        myImageIds = ids;
        objDrawableView = _objDrawableView;
        threadcontext = activity;
        i = m = 0;
        if (refreshHandler == null)
            refreshHandler = new RefreshHandler();
        updateUI();
    }

    /**
     * Swaps in new images, view and activity and resets the indices without scheduling a tick. A
     * loop that is already running picks up the new array at its next tick; if none is running,
     * nothing is shown.
     */
    public void updateThreadDynamiclly(DrawableView _objDrawableView,
                                       Activity activity, String[] ids) {
        myImageIds = ids;
        objDrawableView = _objDrawableView;
        threadcontext = activity;
        i = m = 0;
    }

    /* A tap on the slideshow opens the link of the advert shown: updateUI has moved i one past it. */
    public View.OnClickListener adLink(final Activity activity, final String[] urls) {
        // urls must line up with the image ids passed to updateThread. An empty urls array makes
        // the modulo divide by zero when tapped.
        return new View.OnClickListener() {
            public void onClick(View v) {
                // Steps back one from i with wrap-around: with 4 urls, i 0 gives index 3 and i 2
                // gives index 1. Because i is read at tap time, the link follows whichever advert
                // is on screen.
                int shown = (i + urls.length - 1) % urls.length;
                // ACTION_VIEW with the parsed link lets Android choose the app that opens it, such
                // as a browser for a web address.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[shown])));
            }
        };
    }

}
