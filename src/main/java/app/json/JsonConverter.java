package app.json;

import com.google.gson.Gson;

/** Turns objects into JSON with Gson (Gson itself is final). */
public class JsonConverter {

    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
