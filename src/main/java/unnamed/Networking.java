/*
 * Holds the process-wide HTTP client and JSON parser factory in static fields, and creates
 * defaults lazily when none was supplied.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

/**
 * The HTTP client and JSON parser that the library's requests use (set by UtilLib).
 */
public class Networking {

    private static OkHttpClient client;
    private static JsonParserFactory parserFactory;

    /**
     * The context is not used; passing a null client makes getClient build a default one later.
     */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setParserFactory(JsonParserFactory factory) {
        parserFactory = factory;
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * The default factory wraps a plain Gson instance.
     */
    public static JsonParserFactory getParserFactory() {
        if (parserFactory == null) {
            parserFactory = new JsonParserFactory(new Gson());
        }
        return parserFactory;
    }
}
