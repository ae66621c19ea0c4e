package com.google.android.utils.server;

import android.app.Application;

import com.google.android.utils.MyConstants;
import com.google.android.utils.MyUtils;
import com.google.android.utils.UtilLib;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.Networking;
import unnamed.VersionHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseRestClientTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ConfigServer server;

    @Before
    public void setUp() throws IOException {
        // The server serves whatever serve later writes under folder.getRoot(), and getBaseUrl
        // gives its local port.
        server = new ConfigServer(folder.getRoot());
        UtilLib.initWithBaseUrl(app, server.getBaseUrl());
        // no network here: ipinfo falls back to its default country
        Networking.initialize(app, Networking.getClient().newBuilder().addInterceptor(chain -> {
            // Only the local server is reachable; any other host gets an IOException.
            if (!chain.request().url().host().equals("127.0.0.1")) {
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        // the fetch runs on the test's thread
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws IOException {
        // Restores the real schedulers for later tests and closes the server socket, which ends
        // its accept loop.
        RxJavaPlugins.reset();
        server.close();
    }

    /**
     * path is relative to the folder root, so it is also the URL path the client requests; parent
     * folders are created first.
     */
    private void serve(String path, String text) throws IOException {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theServedConfigIsSavedAndTurnsAdsOn() throws IOException {
        // The path uses MyUtils.encode of the package name, matching what the client asks the
        // server for.
        serve("newconfig/" + MyUtils.encode(VersionHelper.getPackageName()) + "/config.json",
                "{\"versionCode\":1,\"enabled\":true,\"delayHours\":0,\"country\":{\"countries\":\"us,vn\"},\"data\":{\"banner\":\"banner-1\"}}");
        serve("data/more.json", "[]");
        // Checked off first, so the true afterwards is due to the fetch.
        assertFalse(MyConstants.isAd);

        BaseRestClient.fetchRemoteConfig();

        assertTrue(MyConstants.isAd);
        assertEquals("banner-1", MySetting.load().getBannerId());
    }

    @Test
    public void withoutTheFilesNothingIsSavedAndAdsStayOff() {
        BaseRestClient.fetchRemoteConfig();

        assertFalse(MyConstants.isAd);
        // Every request gets a 404, so no data is saved.
        assertNull(MySetting.load().data);
    }
}
