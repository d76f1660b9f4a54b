package com.belsatia.iijssignature2014;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs the app under Robolectric as a user would: starts the launcher activity, lets time pass,
 * follows the screens it opens, and acts on the current screen (click, type, menu, dialog, back).
 * Used by the start (AppStart) and by the tests.
 */
public class AppDriver {

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/** Intents for other apps (browser, dialer, mail) and for screens, in the order they were started. */
	public final List<Intent> started = new ArrayList<>();

	/**
	 * Each run gets a new Application with a new data folder, while the class statics live on:
	 * drop the database singleton, which keeps the first Application's folder.
	 */
	private static void newProcess() throws Exception {
		java.lang.reflect.Field db = com.belsatia.iijssignature.db.DBAdapter.class.getDeclaredField("mDBConnection");
		db.setAccessible(true);
		db.set(null, null);
	}

	/** Starts the manifest's launcher activity. */
	public static AppDriver launch() throws Exception {
		newProcess();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		AppDriver driver = new AppDriver();
		driver.open(intent);
		return driver;
	}

	/** Starts the given screen directly, as if another screen had opened it. */
	public static AppDriver start(Class<? extends Activity> screen) throws Exception {
		newProcess();
		AppDriver driver = new AppDriver();
		driver.open(new Intent(RuntimeEnvironment.getApplication(), screen));
		return driver;
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) throws Exception {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		if (!stack.isEmpty()) {
			stack.peek().pause().stop();
		}
		stack.push(Robolectric.buildActivity(cls, intent).setup());
	}

	public Activity current() {
		return stack.peek().get();
	}

	/**
	 * Lets the given time pass on the app's clock, then waits (up to 20 s, the clock standing) for
	 * the app's background tasks still running, as on a slow machine.
	 */
	public void settle(long millis) throws Exception {
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(40);
			follow();
		}
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int n = 0; n < 400 && tasks.getActiveCount() > 0; n++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		follow();
	}

	/** Opens the screens the app started, and closes the ones it finished. */
	private void follow() throws Exception {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			started.add(next);
			String pkg = RuntimeEnvironment.getApplication().getPackageName();
			if (next.getComponent() != null && next.getComponent().getPackageName().equals(pkg)) {
				open(next);
			}
		}
		ActivityController<? extends Activity> top = stack.peek();
		for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
			ActivityController<? extends Activity> c = it.next();
			if (c != top && c.get().isFinishing()) {
				it.remove();
				c.destroy();
			}
		}
		while (stack.size() > 1 && stack.peek().get().isFinishing()) {
			stack.pop().pause().stop().destroy();
			stack.peek().restart().resume();
		}
	}

	public View view(String idName) {
		int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
		if (v == null) {
			v = current().findViewById(id);
		}
		if (v == null) {
			throw new IllegalArgumentException("No view " + idName + " on " + current().getClass().getSimpleName());
		}
		return v;
	}

	public void click(String idName) throws Exception {
		view(idName).performClick();
		settle(1000);
	}

	public void type(String idName, String text) {
		((TextView) view(idName)).setText(text);
	}

	/** Taps row n of a list. */
	public void item(String idName, int n) throws Exception {
		AdapterView<?> list = (AdapterView<?>) view(idName);
		shadowOf(Looper.getMainLooper()).idle();
		if (list instanceof android.widget.Spinner) list.setSelection(n); else
		list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
		settle(1000);
	}

	public void menu(String title) throws Exception {
		RoboMenu menu = new RoboMenu(current());
		current().onCreateOptionsMenu(menu);
		current().onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.equals(String.valueOf(item.getTitle()))) {
				current().onOptionsItemSelected(item);
				settle(1000);
				return;
			}
		}
		throw new IllegalArgumentException("No menu item " + title);
	}

	/** Taps the button of the showing dialog that reads the given text. */
	public void dialog(String text) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog) {
			for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
				Button b = ((AlertDialog) dialog).getButton(which);
				if (b != null && text.equals(String.valueOf(b.getText()))) {
					b.performClick();
					settle(1000);
					return;
				}
			}
		}
		throw new IllegalArgumentException("No dialog button " + text);
	}

	/** Taps a link in the screen's web page. */
	public void link(String idName, String url) throws Exception {
		WebView web = (WebView) view(idName);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
		settle(1000);
	}

	public void back() throws Exception {
		current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle(1000);
	}

	/** The texts the screen shows, its showing dialog's first. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), out);
		}
		collect(current().getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	public String lastToast() {
		CharSequence t = ShadowToast.getTextOfLatestToast();
		return t == null ? null : t.toString();
	}

	/** Writes a picture of the current screen (and its showing dialog) as a PNG. */
	public void picture(File file) throws Exception {
		View root = current().getWindow().getDecorView();
		int w = Math.max(1, root.getWidth());
		int h = Math.max(1, root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		root.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View d = dialog.getWindow().getDecorView();
			canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
			d.draw(canvas);
		}
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Presses a key on a view as the keyboard would, e.g. key("SearchBox", KeyEvent.KEYCODE_ENTER). */
	public void key(String idName, int keyCode) throws Exception {
		view(idName).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view(idName).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		settle(1000);
	}
}
