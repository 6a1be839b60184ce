/*
 * Holds the plugin's settings in public static fields, so every class reads the same shared
 * values. A constructed instance stores the plugin in a static field, and setupDefaults then fills
 * every setting from the plugin's config, using the given fallback when a key is missing. Until
 * setupDefaults runs, the fields keep Java's defaults of false, null and 0, so construction and
 * that call must come before any reads.
 */
package pl.ralravel.configuration;

import pl.ralravel.IWChallenges;

@SuppressWarnings("static-access")
public class Cfg {
	
	/**
	 * The plugin reference is static, so building a new instance replaces it for all later
	 * setupDefaults calls.
	 */
	public Cfg(IWChallenges plug) {plugin = plug;}
	private static IWChallenges plugin;
	
	public static boolean DEBUG;
	public static boolean USE_GUI;
	public static boolean USE_ECONOMY;
	public static boolean LOAD_DEFAULT;
	public static boolean LOAD_CUSTOM;
	public static boolean ONLY_ISLANDWORLD;
	public static boolean DELETE_CHALLENGES;
	public static boolean CHALLENGE_ORDER;
	public static boolean SKIP_COMPLETED;
	public static boolean USE_ACHI;
	public static boolean USE_SIGNS;
	public static String LANGUAGE;
	public static String ALL_REWARD;
	public static String CMD_NAME;
	public static String CMD_LIST;
	public static String CMD_LISR;
	public static String CMD_INFO;
	public static String CMD_COMP;
	public static String CMD_ACHI;
	public static String CMD_ACFI;
	public static String CMD_ALL;
	public static int    PER_PAGE;
	
	public void setupDefaults(){
		DEBUG 				= plugin.getConfig().getBoolean("debug", false);
		USE_GUI 			= plugin.getConfig().getBoolean("use-gui", false);
		USE_ECONOMY 		= plugin.getConfig().getBoolean("use-economy", false);
		LOAD_DEFAULT    	= plugin.getConfig().getBoolean("load-default", true);
		LOAD_CUSTOM    	    = plugin.getConfig().getBoolean("load-custom", false);
		ONLY_ISLANDWORLD  	= plugin.getConfig().getBoolean("only-islandworld", true);
		DELETE_CHALLENGES	= plugin.getConfig().getBoolean("delete-challenges", true);
		CHALLENGE_ORDER		= plugin.getConfig().getBoolean("challenges-order", false);
		SKIP_COMPLETED      = plugin.getConfig().getBoolean("skip-completed", false);
		USE_ACHI      		= plugin.getConfig().getBoolean("use-achievements", true);
		USE_SIGNS	    	= plugin.getConfig().getBoolean("use-signs", true);
		// This is the only string read without a fallback, so it is null when "all-reward" is
		// absent from the config.
		ALL_REWARD 			= plugin.getConfig().getString("all-reward");
		LANGUAGE			= plugin.getConfig().getString("language", "en");
		CMD_NAME			= plugin.getConfig().getString("custom.cmd", "challenges");
		CMD_LIST			= plugin.getConfig().getString("custom.list", "list");
		CMD_LISR			= plugin.getConfig().getString("custom.listrewards", "listrewards");
		CMD_INFO			= plugin.getConfig().getString("custom.info", "info");
		CMD_COMP			= plugin.getConfig().getString("custom.complete", "complete");
		CMD_ACHI			= plugin.getConfig().getString("custom.achievements", "achievements");
		CMD_ACFI			= plugin.getConfig().getString("custom.finish", "finish");
		CMD_ALL				= plugin.getConfig().getString("custom.all", "all");
		// The number of entries per page defaults to 27 when the key is missing.
		PER_PAGE		    = plugin.getConfig().getInt("per-page", 27);
	}

}
