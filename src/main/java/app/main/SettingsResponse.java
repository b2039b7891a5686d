package app.main;

import com.google.gson.JsonObject;

/**
 * Reply of the settings fetch: the backend's envelope.
 */
public class SettingsResponse {
    public int code;
    public String message;
    public JsonObject data;
}
