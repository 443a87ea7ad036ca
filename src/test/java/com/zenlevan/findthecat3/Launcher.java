/*
 * Renders the start screen's whole window into an ARGB bitmap by drawing its decor view on a
 * canvas.
 */
package com.zenlevan.findthecat3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric does Android's part, making SpotTheCatApp as the manifest declares it and
 * taking the launcher activity through its whole start; the start screen goes to
 * target/start-screen.png. Run it with: mvn -B -ntp test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		// setup() takes the activity through resume and makes it visible, so the decor view is
		// laid out with a real size.
		View screen = Robolectric.buildActivity(StartScreen.class).setup().get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Relative to the working directory; the target folder must already exist, as
		// FileOutputStream does not create folders.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
