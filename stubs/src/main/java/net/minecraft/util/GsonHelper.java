// Stand-in for Minecraft 1.20.1: not the real library; reads members of a JSON object, with defaults for absent ones.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * An absent member gives NullPointerException here, or null for objects and arrays; the real class
 * throws JsonSyntaxException.
 */
public class GsonHelper {

    public static String m_13906_(JsonObject o, String name) {
        return o.get(name).getAsString();
    }

    public static String m_13851_(JsonObject o, String name, String def) {
        return o.has(name) ? m_13906_(o, name) : def;
    }

    public static int m_13927_(JsonObject o, String name) {
        return o.get(name).getAsInt();
    }

    public static int m_13824_(JsonObject o, String name, int def) { return o.has(name) ? m_13927_(o, name) : def; }

    public static float m_13915_(JsonObject o, String name) {
        return o.get(name).getAsFloat();
    }

    public static float m_13820_(JsonObject o, String name, float def) { return o.has(name) ? m_13915_(o, name) : def; }

    public static JsonObject m_13930_(JsonObject o, String name) {
        return o.getAsJsonObject(name);
    }

    public static JsonArray m_13933_(JsonObject o, String name) {
        return o.getAsJsonArray(name);
    }

}
