/*
 * Checks that Welcome's Market button and Promotion's GetinMarket button both open the full app's
 * store page. By default this is a market link. When no activity handles that link but a browser
 * handles https, it is the Play web address instead.
 */
package com.vallano.google.astroBoyPianoLite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest {

	/**
	 * Ends in the full app's package, not this Lite one.
	 */
	private static final String ID = "details?id=com.vallano.google.astroBoyPiano";

	private static void assertStoreLinks(Game game, String page) {
		game.run(7);
		game.tap("Welcome", "Market");
		assertEquals(page, shadowOf(game.activity).getNextStartedActivity().getDataString());
		game.tap("Welcome", "SoloButton");
		game.tap("Promotion", "GetinMarket");
		assertEquals(page, shadowOf(game.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void fullVersionAndGetInMarketOpenTheMarketPage() throws Exception {
		assertStoreLinks(new Game("w1280dp-h800dp-land"), "market://" + ID);
	}

	@Test
	public void withoutAMarketAppTheyOpenTheWebPage() throws Exception {
		Game game = new Game("w1280dp-h800dp-land");
		// With activity checking on, starting the unhandled market link fails, so the app has to
		// fall back to the https page served by the added browser.
		shadowOf(game.activity.getApplication()).checkActivities(true);
		ShadowPackageManager packageManager = shadowOf(game.activity.getPackageManager());
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		packageManager.addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		packageManager.addIntentFilterForActivity(browser, filter);
		assertStoreLinks(game, "https://play.google.com/store/apps/" + ID);
	}
}
