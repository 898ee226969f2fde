// Stand-in for Minecraft 1.20.1: not the real library; reads members of a JSON object with type checks and defaults.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {

    private static JsonElement need(JsonObject o, String name) {
        if (o == null || !o.has(name)) throw new JsonSyntaxException("Missing " + name + ", expected to find a value");
        return o.get(name);
    }

    public static String m_13906_(JsonObject o, String name) {
        JsonElement e = need(o, name);
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + name + " to be a string, was " + e);
        return e.getAsString();
    }

    public static String m_13851_(JsonObject o, String name, String def) {
        return o != null && o.has(name) ? m_13906_(o, name) : def;
    }

    public static int m_13927_(JsonObject o, String name) {
        JsonElement e = need(o, name);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + name + " to be a Int, was " + e);
        return e.getAsInt();
    }

    public static int m_13824_(JsonObject o, String name, int def) { return o != null && o.has(name) ? m_13927_(o, name) : def; }

    public static float m_13915_(JsonObject o, String name) {
        JsonElement e = need(o, name);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + name + " to be a Float, was " + e);
        return e.getAsFloat();
    }

    public static float m_13820_(JsonObject o, String name, float def) { return o != null && o.has(name) ? m_13915_(o, name) : def; }

    public static JsonObject m_13930_(JsonObject o, String name) {
        JsonElement e = need(o, name);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + e);
        return e.getAsJsonObject();
    }

    public static JsonArray m_13933_(JsonObject o, String name) {
        JsonElement e = need(o, name);
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + name + " to be a JsonArray, was " + e);
        return e.getAsJsonArray();
    }

}
