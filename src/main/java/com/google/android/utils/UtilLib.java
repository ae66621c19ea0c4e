/*
 * Sets up app-wide services at startup. It starts the helper libraries, crash handling and
 * logging, then builds one OkHttp client that Networking uses together with a Gson-based parser.
 * On first run it clears two encrypted preference entries, and it computes the MyConstants.isAd
 * flag from the stored MySetting. initWithBaseUrl sets MyConstants.baseUrl and the Networking
 * client, so it must run before either is used. init only supplies the decrypted baseUrl constant.
 * The client combines the platform trust store, an in-memory per-host cookie jar, a 10 MB disk
 * cache and an interceptor that asks for long-lived cached responses.
 */
package com.google.android.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import com.google.android.utils.server.KeepServiceJob;
import com.google.android.utils.server.MySetting;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import unnamed.AppInitializer;
import unnamed.CrashHandler;
import unnamed.Crypto;
import unnamed.EncryptedPreferences;
import unnamed.JsonParserFactory;
import unnamed.Networking;
import unnamed.Prefs;
import unnamed.VersionHelper;

public class UtilLib {

	/**
	 * Decrypted once, when the class is first loaded; init passes it on as the default base URL.
	 */
	public static final String baseUrl = new Crypto(Crypto.getDefault(), "YOUR_16_CHAR_KEY").decrypt(
			"MCd/LHTpeLQVpuet5zYGvDc71Icyl5S1qORvZNr/dlKZQz/crUZFVnO27hX/OcmuLisxxpEGLkQiMXZeih/UpADYtOglSitpYflTbWvAZ6SORc1xbBm2aRg4s1DfsEKF");

	/**
	 * Adds a Cache-Control header to every request, so cached responses up to 31536000 seconds
	 * (365 days) old are accepted and the cache can answer without the network.
	 */
	public static Interceptor maxAgeInterceptor() {
		return chain -> {
			final Request request = chain.request().newBuilder()
					.addHeader("Cache-Control", String.format(Locale.getDefault(), "max-age=%d, max-stale=%d", 31536000, 31536000))
					.build();
			return chain.proceed(request);
		};
	}

	public static Cache createHttpCache(Context context) {
		// The cache lives in a package-named folder under the app cache directory.
		File file = new File(context.getCacheDir().getAbsolutePath(), "/okhttp-" + context.getPackageName() + "/");
		// mkdirs returns false when the folder already exists, so isDirectory tells that case
		// apart from a real failure; on failure null is returned and the client runs without a
		// cache.
		if (!file.mkdirs() && (!file.isDirectory())) {
			return null;
		} else {
			// 1024 * 1024 * 10 = 10,485,760 bytes is the most the cache may hold.
			return new Cache(file, 1024 * 1024 * 10);
		}
	}

	/**
	 * Accepts a host only when debug is true and the platform default verifier accepts it; with
	 * debug false every hostname is rejected.
	 */
	public static boolean verifyHostname(boolean debug, String hostname, SSLSession sslSession) {
		return debug && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
	}

	public static OkHttpClient createHttpClient(final Context context, final boolean debug) {
		OkHttpClient client;
		try {
			// Use the platform's default trust manager
			final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's default trusted certificates.
			trustManagerFactory.init((KeyStore) null);
			final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

			// Keeps cookies in memory, per host
			final CookieJar cookieJar = new CookieJar() {
				// Maps host name to the cookie list last saved for it; a later response replaces
				// the whole list for that host rather than merging.
				private final HashMap<String, List<Cookie>> cookies = new HashMap<>();

				@Override
				public synchronized List<Cookie> loadForRequest(HttpUrl url) {
					List<Cookie> cookies = this.cookies.get(url.host());
					// Hosts with nothing saved get a fresh empty list, so OkHttp never receives
					// null.
					return cookies == null ? new ArrayList<Cookie>() : cookies;

				}

				@Override
				public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
					this.cookies.put(url.host(), cookies);
				}

			};

			final SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, trustManagers, new java.security.SecureRandom());
			final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
			// The first trust manager is cast to X509TrustManager, as OkHttp needs it alongside
			// the socket factory; all three timeouts are 120 seconds.
			client = new OkHttpClient.Builder()
					.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustManagers[0])
					.cookieJar(cookieJar)
					.cache(createHttpCache(context))
					.addInterceptor(maxAgeInterceptor())
					.hostnameVerifier((hostname, sslSession) -> verifyHostname(debug, hostname, sslSession)).connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS).build();
		} catch (Exception e) {
			// Any failure while building the TLS setup is rethrown unchecked, so startup stops
			// here.
			throw new RuntimeException(e);
		}

		return client;
	}

	public static void init(final Application application) {
		initWithBaseUrl(application, baseUrl);
	}

	public static void initWithBaseUrl(final Application application, final String baseUrl) {
		Utils.init(application);
		AppInitializer.init(application);
		initCrashReporting();
		configureLogger();

		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

		// An empty handler swallows RxJava errors that have no subscriber to receive them; without
		// it RxJava hands them to the thread's uncaught handler and the app crashes.
		RxJavaPlugins.setErrorHandler(throwable -> {
		});

		// Set before the network layer is built, so every later request uses this base.
		MyConstants.baseUrl = baseUrl;

		// debug is passed as true here, so hostname checks go through the platform verifier.
		Networking.initialize(application, createHttpClient(application, true));

		final GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
		gsonBuilder.setLenient();

		final Gson gson = gsonBuilder.create();

		Networking.setParserFactory(new JsonParserFactory(gson));

		// The flag defaults to true and is set false right after, so this cleanup runs only on the
		// first launch.
		if (Prefs.getInstance().getBoolean("PREF_FIRST_CONFIG", true)) {
			final EncryptedPreferences.Editor editor = new EncryptedPreferences(Crypto.getDefault(), application).edit();
			editor.remove("PREF_SETTING");
			editor.remove("PREF_MORE_APP");
			editor.apply();
			Prefs.getInstance().putBoolean("PREF_FIRST_CONFIG", false);
		}

		final MySetting setting = MySetting.load();

		// Ads are on only when a setting exists, the build is free, the delay is zero or has
		// passed since a fixed constant, the country flag saved by the remote config is set, and
		// the setting is enabled. Example: delayHours 24 needs more than 24 * 3600 * 1000 =
		// 86,400,000 ms past that constant.
		MyConstants.isAd = setting != null && MyUtils.isFreeVersion() && (setting.delayHours == 0 || System.currentTimeMillis() - 1624334641668L > setting.delayHours * 3600 * 1000L) && Prefs.getInstance().getBoolean("PREF_COUNTRY", false) && setting.enabled;

		KeepServiceJob.schedule(application);

	}

	public static void configureLogger() {
		final LogUtils.Config logConfig = LogUtils.getConfig();
		// With the log switch off, the other settings below only matter if logging is switched on
		// later.
		logConfig.setLogSwitch(false);
		logConfig.setConsoleSwitch(false);
		logConfig.setGlobalTag(null);
		logConfig.setLogHeadSwitch(true);
		logConfig.setLog2FileSwitch(false);
		logConfig.setDir("");
		logConfig.setFilePrefix("");
		logConfig.setBorderSwitch(true);
		logConfig.setSingleTagSwitch(true);
		logConfig.setConsoleFilter(LogUtils.V);
		logConfig.setFileFilter(LogUtils.V);
		logConfig.setStackDeep(1);
		logConfig.setStackOffset(0);
		logConfig.setSaveDays(3);
		// Adds a formatter so ArrayList arguments print their contents inside a labelled wrapper.
		logConfig.addFormatter(new LogUtils.IFormatter<ArrayList>() {
			@Override
			public String format(final ArrayList arrayList) {
				return "LogUtils Formatter ArrayList { " + arrayList.toString() + " }";
			}
		});
	}

	@SuppressLint("MissingPermission")
	public static void initCrashReporting() {
		// Every uncaught crash restarts the app instead of letting it close.
		CrashHandler.init((crashInfo, throwable) -> VersionHelper.restartApp());

	}

}
