// Stand-in for Minecraft's GsonHelper: typed JSON reads that fail with JsonSyntaxException.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {
    }

    public static JsonObject convertToJsonObject(JsonElement json, String name) {
        if (!json.isJsonObject()) throw new JsonSyntaxException("Expected " + name + " to be a JsonObject");
        return json.getAsJsonObject();
    }

    public static JsonArray getAsJsonArray(JsonObject json, String name) {
        if (!json.has(name) || !json.get(name).isJsonArray()) throw new JsonSyntaxException("Missing " + name + ", expected to find a JsonArray");
        return json.getAsJsonArray(name);
    }

    public static String convertToString(JsonElement json, String name) {
        if (!json.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + name + " to be a string");
        return json.getAsString();
    }

    public static String getAsString(JsonObject json, String name) {
        if (!json.has(name)) throw new JsonSyntaxException("Missing " + name + ", expected to find a string");
        return convertToString(json.get(name), name);
    }

    public static boolean getAsBoolean(JsonObject json, String name, boolean fallback) {
        // A value that is not a primitive fails with Gson's own exception here, not the
        // JsonSyntaxException the game's GsonHelper throws.
        return json.has(name) ? json.get(name).getAsBoolean() : fallback;
    }
}
