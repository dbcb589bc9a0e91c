/*
 * Keeps a play count and a rated flag in the app's private shared preferences, and shows the
 * rating dialog. It also reads string resources by name and reads or sets the app locale. The
 * locale's string form picks one image suffix, which getImagePath and updateLanguage append to
 * asset paths so the Welcome and Promotion sprites show the images of the current language. After
 * setLanguage changes the Resources configuration, a call to updateLanguage swaps the images, and
 * later getText calls return the new language's strings. updateLanguage needs ctx to be a
 * PianoLiteActivity and the table to hold already built Welcome and Promotion scenes of the
 * matching resolution.
 */
package com.vallano.google.astroBoyPianoLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Play counter and rating prompt, texts, language and the localized images of the scenes.
 */
public class AppUtil {

	/**
	 * Every value here lives in one preferences file by this name, private to the app.
	 */
	private static final String PREFERENCES = "AppUtil";
	private static final String PLAY_COUNTER = "playCounter";
	private static final String RATED = "rated";
	
	private static SharedPreferences getPreferences(Context ctx){
		return ctx.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
	
	public static void incresePlayCounter(Context ctx){
		// Stores one more than getPlayCounter returns, so the first call stores 1; commit writes
		// synchronously before returning.
		getPreferences(ctx).edit().putInt(PLAY_COUNTER, getPlayCounter(ctx) + 1).commit();
	}
	
	public static int getPlayCounter(Context ctx){
		// Reads 0 until incresePlayCounter has run once.
		return getPreferences(ctx).getInt(PLAY_COUNTER, 0);
	}
	
	public static boolean getRated(Context ctx){
		// Stays false until the user picks Yes in the rating dialog; No or a cancel leaves it
		// false.
		return getPreferences(ctx).getBoolean(RATED, false);
	}
	
	/**
	 * Asks the user to rate the game. Yes marks it rated and opens this game's store page.
	 */
	public static void rating(final Context ctx){
		((Activity) ctx).runOnUiThread(new Runnable(){
			// The dialog is built and shown on the UI thread, so rating may be called from another
			// thread; ctx must be an Activity, or the cast above throws ClassCastException.
			public void run(){
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				builder.setMessage(getText(ctx, "rate_text"))
				.setCancelable(true).setTitle(getText(ctx, "rate_title"))
				.setPositiveButton(getText(ctx, "yes"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The flag is stored before the store is opened, so it is set even if
						// neither store page can be opened.
						getPreferences(ctx).edit().putBoolean(RATED, true).commit();
						try {
							// The market: URI opens the store app on this package's details page.
							ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ctx.getPackageName())));
						} catch (ActivityNotFoundException anfe) {
							// When no app handles market: URIs, the same details page is opened
							// over https by whatever handles web links.
							ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName())));
						}
					}
				})
				.setNegativeButton(getText(ctx, "no"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Cancel only dismisses, leaving rated false, so the prompt can be shown
						// again.
						dialog.cancel();
					}
				});
				builder.create().show();
			}
		});
	}
	
	public static String getText(Context ctx, String name){
		// Looks up the string's id by name in this package. A name with no such string gives id 0,
		// on which getString throws Resources.NotFoundException. Example: "yes" returns that
		// string in the current locale.
		return ctx.getString(ctx.getResources().getIdentifier(name, "string", ctx.getPackageName()));
	}
	
	// Locale's string form, such as "en_US" or "zh_TW".
	public static String getLanguage(Context ctx){
		return ctx.getResources().getConfiguration().locale.toString();
	}
	
	public static void setLanguage(Context ctx, String lang){
		// Example: "zh_TW" splits into language "zh" and country "TW"; "de" gives one part and a
		// locale with no country.
		String[] parts = lang.split("_");
		Resources resources = ctx.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
		// This changes the shared Resources, so later getString and getLanguage calls see the new
		// locale. Images already set on sprites stay until updateLanguage runs.
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}
	
	// The same rule as PromotionScene.updateBackground; any other language takes the English image.
	private static String getSuffix(Context ctx){
		String lang = getLanguage(ctx);
		// Chinese must match the whole tag, so zh_HK falls through to "". Japanese and Korean
		// match any region or none: ja_JP gives "_jp" and ko gives "_kr".
		if(lang.equals("zh_TW")){
			return "_zh";
		} else if(lang.equals("zh_CN")){
			return "_cn";
		} else if(lang.startsWith("ja")){
			return "_jp";
		} else if(lang.startsWith("ko")){
			return "_kr";
		}
		return "";
	}
	
	/**
	 * Path of the localized image: "continue" and "market", or "continueLowRes" and "marketLowRes".
	 */
	public static String getImagePath(Context ctx, String name){
		// Example: "marketLowRes" under ja_JP gives
		// BabyPiano_IMG/LowRes/PromotionScene/bp_lite_get_in_market_jp.png. Any name not starting
		// with "continue" maps to the market image.
		String folder = name.endsWith("LowRes") ? "BabyPiano_IMG/LowRes/PromotionScene/" : "BabyPiano_IMG/PromotionScene/";
		String file = name.startsWith("continue") ? "bp_lite_continue" : "bp_lite_get_in_market";
		return folder + file + getSuffix(ctx) + ".png";
	}
	
	/**
	 * Shows the current language in the title, the full-version link, the promotion background
	 * and its buttons.
	 */
	public static void updateLanguage(Context ctx, Hashtable<String, GameScene> scenes){
		String lang = getLanguage(ctx);
		String suffix = getSuffix(ctx);
		// getHD decides which scene classes the casts below expect; a table holding scenes of the
		// other resolution makes them throw ClassCastException.
		if(((PianoLiteActivity) ctx).getHD()){
			WelcomeScene welcomeScene = (WelcomeScene) scenes.get("Welcome");
			// Each region is looked up by full path in the scene's own localization manager, so
			// that manager must already hold the image with this suffix.
			welcomeScene.spritesTable.get("Logo").setTextureRegion(welcomeScene.titleLocalizationManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/bp_title" + suffix + ".png"));
			welcomeScene.spritesTable.get("Market").setTextureRegion(welcomeScene.marketLocalizationManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/title_full" + suffix + ".png"));
			PromotionScene promotionScene = (PromotionScene) scenes.get("Promotion");
			// updateBackground gets the raw locale string, not the suffix.
			promotionScene.updateBackground(lang);
			promotionScene.spritesTable.get("Continue").setTextureRegion(promotionScene.continueLocalizationManager.getTextureRegionByFilename(getImagePath(ctx, "continue")));
			promotionScene.spritesTable.get("GetinMarket").setTextureRegion(promotionScene.marketLocalizationManager.getTextureRegionByFilename(getImagePath(ctx, "market")));
		} else {
			// Same steps with the LowRes classes, folders and image names.
			WelcomeSceneLowRes welcomeScene = (WelcomeSceneLowRes) scenes.get("Welcome");
			welcomeScene.spritesTable.get("Logo").setTextureRegion(welcomeScene.titleLocalizationManager.getTextureRegionByFilename("BabyPiano_IMG/LowRes/WelcomeScene/bp_title" + suffix + ".png"));
			welcomeScene.spritesTable.get("Market").setTextureRegion(welcomeScene.marketLocalizationManager.getTextureRegionByFilename("BabyPiano_IMG/LowRes/WelcomeScene/title_full" + suffix + ".png"));
			PromotionSceneLowRes promotionScene = (PromotionSceneLowRes) scenes.get("Promotion");
			promotionScene.updateBackground(lang);
			promotionScene.spritesTable.get("Continue").setTextureRegion(promotionScene.continueLocalizationManager.getTextureRegionByFilename(getImagePath(ctx, "continueLowRes")));
			promotionScene.spritesTable.get("GetinMarket").setTextureRegion(promotionScene.marketLocalizationManager.getTextureRegionByFilename(getImagePath(ctx, "marketLowRes")));
		}
	}
}
