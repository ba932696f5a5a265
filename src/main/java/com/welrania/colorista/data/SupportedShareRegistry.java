/*
 * Keeps one shared, lazily created list of the Android package names of apps that can be used to
 * share colors. It extends ArrayList, so callers use ordinary list methods such as contains, and
 * any change made through one caller is seen by all.
 */
package com.welrania.colorista.data;

import java.util.ArrayList;

/**
 * Registry which contains packages names with application that can be used for sharing colors
 *
 */
public class SupportedShareRegistry extends ArrayList<String> {
    public static final String GMAIL_PACKAGE = "com.google.android.gm";
    public static final String GPLUS_PACKAGE = "com.google.android.plus";
    public static final String KEEP_PACKAGE = "com.google.android.keep";

    // common email client
    public static final String EMAIL_PACKAGE = "com.google.android.email";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    /**
     * This constant is not added by the constructor, so it only appears in the list if a caller
     * adds it.
     */
    public static final String SNOTE_PACKAGE = "TODO";
    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String FB_MESSENGER_PACKAGE = "com.facebook.orca";
    public static final String TELEGRAM_PACKAGE = "org.telegram.messenger";
    public static final String GDRIVE_PACKAGE = "com.google.android.apps.docs";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    public static final String PIXLR_PACKAGE = "pixlr.OMatic";

    /**
     * Holds the only instance and stays null until the first call to the getter.
     */
    private static SupportedShareRegistry registry;


    /**
     * Private, so the getter is the only way to get an instance; packages are added in the order
     * listed.
     */
    private SupportedShareRegistry() {
        add(GMAIL_PACKAGE);

        add(GPLUS_PACKAGE);
        add(KEEP_PACKAGE);
        add(EMAIL_PACKAGE);
        add(WHATSAPP_PACKAGE);
        add(TWITTER_PACKAGE);
        add(FB_MESSENGER_PACKAGE);
        add(TELEGRAM_PACKAGE);
        add(GDRIVE_PACKAGE);
        add(INSTAGRAM_PACKAGE);
        add(PIXLR_PACKAGE);
    }

    /**
     * Synchronized so that two threads making the first call together cannot create two
     * registries.
     */
    public static synchronized SupportedShareRegistry getSupportedShareRegistry() {
        if (registry == null) {
            registry = new SupportedShareRegistry();
        }
        return registry;
    }

}
