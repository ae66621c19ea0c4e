package unnamed;

import com.google.gson.Gson;

/** Turns the JSON of a response into an object, with the Gson that UtilLib builds. */
public class JsonParserFactory {

    private final Gson gson;

    public JsonParserFactory(Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(String json, Class<T> type) {
        // Gson returns null for an empty string and throws JsonSyntaxException on malformed JSON.
        return gson.fromJson(json, type);
    }
}
