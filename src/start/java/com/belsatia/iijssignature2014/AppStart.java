package com.belsatia.iijssignature2014;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The app's start under Robolectric (its host here; see README): opens the launcher screen, lets
 * Splash's timer run, then does the steps listed in target/start-steps.txt (one a line:
 * click:ID, type:ID=TEXT, item:ID=N, menu:TITLE, dialog:BUTTON, link:ID=URL, key:ID=KEY, back, wait:SECONDS).
 * After each it writes a picture of the screen to target/screens/ and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(AppStart.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private int shot;

	@Test
	public void run() throws Exception {
		AppDriver app = AppDriver.launch();
		show(app, "start");
		app.settle(6000);
		show(app, "after Splash");
		File steps = new File("target/start-steps.txt");
		List<String> lines = steps.exists() ? Files.readAllLines(steps.toPath()) : List.of();
		for (String step : lines) {
			if (step.isBlank()) {
				continue;
			}
			String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
			String arg = step.substring(verb.length()).replaceFirst("^:", "");
			String[] kv = arg.split("=", 2);
			switch (verb) {
				case "click": app.click(arg); break;
				case "type": app.type(kv[0], kv[1]); break;
				case "item": app.item(kv[0], Integer.parseInt(kv[1])); break;
				case "menu": app.menu(arg); break;
				case "dialog": app.dialog(arg); break;
				case "link": app.link(kv[0], kv[1]); break;
				case "key": app.key(kv[0], android.view.KeyEvent.keyCodeFromString("KEYCODE_" + kv[1])); break;
				case "back": app.back(); break;
				case "wait": app.settle(Long.parseLong(arg) * 1000); break;
				default: throw new IllegalArgumentException("Unknown step " + step);
			}
			show(app, step);
		}
	}

	private void show(AppDriver app, String step) throws Exception {
		String name = app.current().getClass().getSimpleName();
		File file = new File(String.format("target/screens/%02d-%s.png", ++shot, name));
		app.picture(file);
		System.out.println("== " + step + " -> " + name + " (" + file + ")");
		System.out.println("   texts: " + app.texts());
		if (app.lastToast() != null) {
			System.out.println("   toast: " + app.lastToast());
		}
		while (!app.started.isEmpty()) {
			System.out.println("   started: " + app.started.remove(0));
		}
	}
}
