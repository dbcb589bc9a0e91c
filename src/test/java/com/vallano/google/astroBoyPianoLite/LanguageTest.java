/*
 * Checks the language handling in a running game and path by path. A game started in Japanese
 * shows the _jp Welcome and Promotion images, and a language with no images of its own shows the
 * unsuffixed ones. getImagePath turns each locale into its suffix.
 */
package com.vallano.google.astroBoyPianoLite;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	private static void assertImages(Game game, String folder, String suffix) {
		// Every localized sprite and the Promotion background must show the folder, image name and
		// suffix given.
		assertEquals(folder + "WelcomeScene/bp_title" + suffix + ".png", game.asset("Welcome", "Logo"));
		assertEquals(folder + "WelcomeScene/title_full" + suffix + ".png", game.asset("Welcome", "Market"));
		assertEquals(folder + "PromotionScene/bp_lite_continue" + suffix + ".png", game.asset("Promotion", "Continue"));
		assertEquals(folder + "PromotionScene/bp_lite_get_in_market" + suffix + ".png", game.asset("Promotion", "GetinMarket"));
		assertEquals(folder + "PromotionScene/bp_lite_promotion" + suffix + ".png", game.background("Promotion"));
	}

	@Test
	public void japaneseShowsTheJapaneseImages() throws Exception {
		// On this wide screen the images come straight from BabyPiano_IMG.
		assertImages(new Game("ja-rJP-w1280dp-h800dp-land"), "BabyPiano_IMG/", "_jp");
	}

	@Test
	public void aLanguageTheGameLacksShowsTheEnglishImages() throws Exception {
		// French gets no suffix, and the 480x320 screen reads from the LowRes folder.
		assertImages(new Game("fr-rFR-w480dp-h320dp-land"), "BabyPiano_IMG/LowRes/", "");
	}

	@Test
	public void imagePathTakesTheSuffixOfTheLanguage() {
		Context context = RuntimeEnvironment.getApplication();
		// zh_HK and de show that only the listed Chinese tags get a suffix and that other
		// languages get none.
		String[][] cases = {{"en_US", ""}, {"zh_TW", "_zh"}, {"zh_CN", "_cn"}, {"ja_JP", "_jp"}, {"ko_KR", "_kr"}, {"zh_HK", ""}, {"de", ""}};
		for (String[] language : cases) {
			AppUtil.setLanguage(context, language[0]);
			// setLanguage's locale reads back in the same string form that getSuffix compares.
			assertEquals(language[0], AppUtil.getLanguage(context));
			assertEquals("BabyPiano_IMG/PromotionScene/bp_lite_continue" + language[1] + ".png", AppUtil.getImagePath(context, "continue"));
			assertEquals("BabyPiano_IMG/LowRes/PromotionScene/bp_lite_get_in_market" + language[1] + ".png", AppUtil.getImagePath(context, "marketLowRes"));
		}
	}
}
