/*
 * Checks that a cold start fetches the ad parameter file over HTTP, keeps its raw text in the
 * "ad_parameter" preferences and applies it to app.adParameters, and that a start whose fetch
 * fails decodes the cached text instead. Each test points the static AdConfigLoader.url at a local
 * address, and restoreUrl puts the default back afterwards. firstRunOfTheProcess clears
 * ParameterDecoder.initialized so the decode runs again. launch starts SplashActivity and pumps
 * the main looper until app.paused turns true.
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallevex.recgo.ui.activity.splash.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The ad parameter file: the app's start fetches it, caches it and decodes it into the app's parameters. */
@RunWith(RobolectricTestRunner.class)
public class AdsParameterTest {
    /**
     * Read when the instance is made, before any test rewrites the static, so restoreUrl has the
     * original value.
     */
    private final String defaultUrl = AdConfigLoader.url;
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Before
    public void firstRunOfTheProcess() {
        // The flag is static and can outlive a test; clearing it lets the decode run as on a
        // process's first start.
        ParameterDecoder.initialized = false;
    }

    @After
    public void restoreUrl() {
        // Without this, a redirected URL from one test would leak into the next.
        AdConfigLoader.url = defaultUrl;
    }

    /** Launches the app as the launcher does and waits until the loader has ended (its last step runs on Main). */
    private SharedPreferences launch() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Runs at most 300 rounds of 10 ms looper time plus 10 ms real sleep, and stops early once
        // app.paused is set. If the flag never flips, the test goes on and the asserts decide.
        for (int i = 0; i < 300 && !app.paused; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            // The real sleep lets the loader's background work run; idling the looper only
            // advances Main.
            Thread.sleep(10);
        }
        return app.getSharedPreferences("ad_parameter", Context.MODE_PRIVATE);
    }

    @Test
    public void startFetchesCachesAndAppliesTheParameterFile() throws Exception {
        String file = "{\"openAppAdInterval\":4,\"feedbackUrl\":{\"en\":\"http://127.0.0.1/en\",\"others\":\"http://127.0.0.1/all\"}}";
        // Port 0 lets the OS pick a free port, so the test never depends on a fixed one.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same 200 reply, so the path in the URL does not matter to this
        // server.
        server.createContext("/", exchange -> {
            byte[] body = file.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The port is only known after binding, so the URL is built here.
            AdConfigLoader.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad_parameter.json";
            SharedPreferences cache = launch();
            // The cache holds exactly the served text, byte for byte as sent.
            assertEquals(file, cache.getString("encryptSrc", null));
            assertEquals(4, app.adParameters.getOpenAppAdInterval());
            // The file gives the value per language: the device's (English) one is taken.
            assertEquals("http://127.0.0.1/en", app.adParameters.getFeedbackUrl());
        } finally {
            // This sits in finally so that a failed assert still frees the port.
            server.stop(0);
        }
    }

    @Test
    public void withoutServerTheCachedCopyIsDecodedOnTheNextStart() throws Exception {
        int closedPort;
        // The socket is bound and then closed at once, which leaves a local port with no listener,
        // so the fetch cannot connect.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        AdConfigLoader.url = "http://127.0.0.1:" + closedPort + "/ad_parameter.json";
        String cached = "{\"openAppAdInterval\":7}";
        // commit writes synchronously, so the cache is in place before launch reads it.
        app.getSharedPreferences("ad_parameter", Context.MODE_PRIVATE).edit().putString("encryptSrc", cached).commit();
        SharedPreferences cache = launch();
        // The value 7 can only come from the cached text, which shows that the failed fetch fell
        // back to it.
        assertEquals(7, app.adParameters.getOpenAppAdInterval());
        assertEquals(cached, cache.getString("encryptSrc", null));
    }
}
