/*
 * Checks a fresh install: the app's LevelManager holds 25 levels with only the first open and
 * nothing done, and the start screen shows its title and wires every menu button.
 */
package com.zenlevan.findthecat3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void appLoadsLevelsWithFirstOpenAndStartScreenShowsMenu() {
		LevelManager levels = ((SpotTheCatApp) RuntimeEnvironment.getApplication()).getLevelManager();
		assertEquals(25, levels.getLevelCount());
		assertTrue(levels.isOpen(0));
		for (int i = 1; i < 25; i++)
			assertFalse(levels.isOpen(i) || levels.isCompleted(i));
		// With nothing completed, the first playable level is index 0.
		assertEquals(0, levels.findFirstPlayable());

		// No pixels are read here, so unlike the other tests this class does not ask for native
		// graphics.
		StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
		TextView title = screen.findViewById(R.id.applicationname);
		assertEquals("Spot the Cat", title.getText().toString());
		assertTrue(screen.findViewById(R.id.button_play).hasOnClickListeners());
		assertTrue(screen.findViewById(R.id.button_list).hasOnClickListeners());
		assertTrue(screen.findViewById(R.id.more_app).hasOnClickListeners());
		assertTrue(screen.findViewById(R.id.rate_me).hasOnClickListeners());
		assertTrue(screen.findViewById(R.id.settings).hasOnClickListeners());
		assertTrue(screen.findViewById(R.id.privacy_policy).hasOnClickListeners());
	}
}
