/*
 * Launches the splash, waits for its timer threads and idles the looper, then builds Main from the
 * intent the splash started. That order is needed, because the intent is only queued after the
 * timer ends. Main is made visible so its decor view has a size before its texts are printed and
 * it is drawn into a bitmap.
 */
package com.bellatro.texasmatefree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does, prints what it shows and writes the main screen as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// setPackage limits the launch intent to this app's package.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.bellatro.texasmatefree");
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
		System.out.println("Splash advert: " + ((TextView) splash.findViewById(R.id.trynowtext)).getText());
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof SplashTimer) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		// visible() attaches the window, which gives the decor view a nonzero width and height.
		// createBitmap throws on a zero size.
		Main main = Robolectric.buildActivity(Main.class, next).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Main screen: " + main.getTitle());
		View root = main.getWindow().getDecorView();
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws
		// FileNotFoundException if target does not exist.
		File png = new File("target/main-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen written to " + png);
	}

	/**
	 * Walks the tree depth first in child order. A view that is not VISIBLE is skipped with its
	 * whole subtree. Only TextViews (buttons included) whose text is not blank after trimming are
	 * printed.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
