package com.renvatec.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks values out of JSON text with org.json.
 */
public class JSONParser {

    /** The JSON text of the key's value in the object, or null when the text or the key is not there. */
    public String getJsonData(String json, String key) {
        try {
            Object value = new JSONObject(json).opt(key);
            return value != null ? value.toString() : null;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /** The array in the text; an empty array when the text is not one. */
    public JSONArray getJsonArray(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONArray();
        }
    }
}
