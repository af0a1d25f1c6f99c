/*
 * Runs one Robolectric test from a plain main method and reports the first screen of the app. main
 * stores the optional PNG path in the static png field, runs the nested Run class through
 * JUnitCore, prints each failure's stack trace to stderr and exits with 0 only when the run
 * succeeded. Run.start launches the app through Host and draws the top activity's decor view into
 * a bitmap of its laid-out size. It writes that bitmap as a PNG, then walks the view tree and
 * prints the visible texts.
 */
package de.brivavo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The start command: starts the app under Robolectric from its launcher activity, writes a
 * screenshot of the first screen (argument: PNG path, default target/screen.png) and prints the
 * texts on it.
 */
public class StartApp {
	/**
	 * Static so that main can set it before JUnitCore creates Run, which takes no constructor
	 * arguments and reads the path from here.
	 */
	static String png = "target/screen.png";

	public static void main(String[] args) {
		if (args.length > 0)
			png = args[0];
		Result r = JUnitCore.runClasses(Run.class);
		r.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {
		@Test
		public void start() throws Exception {
			Host host = Host.launch();
			Activity a = host.top();
			View root = a.getWindow().getDecorView();
			// Bitmap.createBitmap throws for a width or height of 0, so this needs the decor view
			// to have been laid out during the launch.
			Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bmp));
			try (FileOutputStream out = new FileOutputStream(png)) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen " + a.getClass().getSimpleName() + " (" + root.getWidth() + "x" + root.getHeight() + "), screenshot: " + png);
			printTexts(root);
		}

		private static void printTexts(View v) {
			// isShown is false when the view or any ancestor is not visible. Hidden labels are
			// skipped, and nothing inside a hidden group is printed, although the recursion still
			// walks into it.
			if (v instanceof TextView && v.isShown())
				System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
			if (v instanceof ViewGroup)
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
					printTexts(((ViewGroup) v).getChildAt(i));
		}
	}
}
