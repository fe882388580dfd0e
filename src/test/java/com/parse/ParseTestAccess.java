package com.parse;

import java.net.URL;

/**
 * Reaches Parse's package-private test hooks: the SDK can be initialised once per process, and each
 * Robolectric test makes a new Application that initialises it again.
 */
public final class ParseTestAccess {

    public static void destroy() {
        ParseRequest.setDefaultInitialRetryDelay(ParseRequest.DEFAULT_INITIAL_RETRY_DELAY);
        Parse.destroy();
    }

    /** Points the SDK at a closed port, with retries that don't wait, so every request fails. */
    public static void serverUnreachable() throws Exception {
        ParseRequest.setDefaultInitialRetryDelay(1);
        ParseRESTCommand.server = new URL("http://127.0.0.1:9/parse/");
    }
}
