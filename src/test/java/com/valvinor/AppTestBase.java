/*
 * Shared base for the Robolectric tests. Before each test it empties the two backend classes
 * through the Parse REST API, and after each test it tears down the Parse client. Tests seed data
 * with addCategory and addWallpaper, which post to the server named in backend/config.json with
 * image URLs that point at a small PNG served in-process. idleUntil drives the main looper while
 * background threads run in real time, and follow and awaitNext turn a started-activity intent
 * into a live activity. The config and image server are static and kept for the whole run.
 */
package com.valvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.parse.ParseTestAccess;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric against the local Parse Server (backend/start.sh), with data each
 * test creates through the REST API and images served from this process on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Read on the first rest call and kept afterwards; it supplies serverURL, appId and masterKey.
     */
    private static JSONObject config;
    /**
     * Started on the first image call and kept running, so every URL handed out in a run shares
     * one port.
     */
    private static HttpServer images;

    @Before
    public void clearBackend() throws Exception {
        // Runs before every test so rows from earlier tests never reach the app; a status of 300
        // or more fails the test inside rest.
        rest("DELETE", "purge/ImageCategory", null);
        rest("DELETE", "purge/ImageEntity", null);
    }

    @After
    public void stopParse() {
        ParseTestAccess.destroy();
    }

    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences preferences() {
        // Tests read app flags and lists here, such as isApplicationPurchased, likelisturl and
        // downloadlist, and seed them directly.
        return context().getSharedPreferences("WALLPAPER_V_PREFERENCES", Context.MODE_PRIVATE);
    }

    /** Runs the main looper, with real time for background threads, until done holds. */
    static void idleUntil(BooleanSupplier done) {
        // At most 300 rounds of 100 ms looper time plus a 30 ms real sleep, so a condition that
        // never holds fails after 30 s of looper time and about 9 s of real sleep.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The check comes after idling, so idleUntil(() -> true) runs exactly one round; tests
            // use that to flush pending main-thread work.
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives background threads, such as network and image loads, time
                // to progress, because advancing the looper clock does not run them.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app did not get there in time");
    }

    /** The next activity that from started, created and resumed as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Comparing class names makes a wrong screen fail here with both names in the message,
        // rather than later on a cast.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the received intent hands its extras to the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits for from to start an activity of the expected class, then follows it. */
    static <T extends Activity> T awaitNext(Activity from, Class<T> expected) {
        // peek leaves the intent queued so follow can still take it.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /**
     * Makes the app paid the one way a test may: the store stand-in records the ad-free purchase,
     * and a launch through the splash stores the flag. Returns the splash.
     */
    static Activity launchPaid() {
        // Recorded before the splash is built, because that launch is what stores the flag.
        InAppBillingService.recordPurchase(context(), "wallpaperone.adfree");
        Activity splash = Robolectric.buildActivity(WallpaperOneSplashActivity.class).setup().get();
        // Without this wait, a caller could follow to a home screen built before
        // isApplicationPurchased was written.
        idleUntil(() -> preferences().getBoolean("isApplicationPurchased", false));
        return splash;
    }

    static JSONObject rest(String method, String path, JSONObject body) throws Exception {
        if (config == null) {
            // The path is relative, so tests must run from the project root.
            config = new JSONObject(new String(Files.readAllBytes(Paths.get("backend/config.json")),
                    StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(
                config.getString("serverURL") + "/" + path).openConnection();
        connection.setRequestMethod(method);
        // Every request carries the app id and the master key from the config.
        connection.setRequestProperty("X-Parse-Application-Id", config.getString("appId"));
        connection.setRequestProperty("X-Parse-Master-Key", config.getString("masterKey"));
        // Only requests with a body declare JSON and open the output stream; the GET and DELETE
        // calls pass null and send none.
        if (body != null) {
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // A status of 300 or more fails with the method and path as the message, before
        // getInputStream would throw.
        assertTrue(method + " " + path, connection.getResponseCode() < 300);
        try (InputStream in = connection.getInputStream()) {
            // Each reply is parsed as a JSON object, so callers can read fields such as objectId
            // from a POST reply.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static void addCategory(String id, String name, int count, boolean banner, boolean hidden)
            throws Exception {
        // Both image URLs derive from the id: for example, "c1" gives .../c1-banner.png and
        // .../c1-thumb.png.
        rest("POST", "classes/ImageCategory", new JSONObject().put("categoryId", id)
                .put("name", name).put("fetchCount", count).put("url", image(id + "-banner"))
                .put("thumbUrl", image(id + "-thumb")).put("isBannerAvailable", banner)
                .put("hidden", hidden));
    }

    /** Adds a wallpaper whose full image is image(name) and thumbnail image(name + "-thumb"). */
    static String addWallpaper(String categoryId, String name, int likes, String searchTerms)
            throws Exception {
        // For example, name "sunset" gives url .../sunset.png and thumbUrl .../sunset-thumb.png,
        // with downloads starting at 0; the server's objectId is returned.
        return rest("POST", "classes/ImageEntity", new JSONObject().put("categoryId", categoryId)
                .put("name", name).put("owner", "owner of " + name).put("url", image(name))
                .put("thumbUrl", image(name + "-thumb")).put("numberOfLikes", likes)
                .put("numberOfDownloads", 0).put("searchTerms", searchTerms))
                .getString("objectId");
    }

    static JSONObject wallpaper(String objectId) throws Exception {
        return rest("GET", "classes/ImageEntity/" + objectId, null);
    }

    /** The URL of a small PNG that this process serves on loopback. */
    static synchronized String image(String name) throws Exception {
        // The method is synchronized so that two first calls on different threads cannot start two
        // servers.
        if (images == null) {
            BufferedImage picture = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            byte[] bytes = png.toByteArray();
            // Port 0 lets the system pick a free port, which is read back below through
            // getAddress.
            images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // Every path gets the same PNG bytes, so the name only makes URLs distinct.
            images.createContext("/", exchange -> {
                // The exact length is declared before the body is written, so the reply goes out
                // with a fixed Content-Length.
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            images.start();
        }
        return "http://127.0.0.1:" + images.getAddress().getPort() + "/" + name + ".png";
    }
}
