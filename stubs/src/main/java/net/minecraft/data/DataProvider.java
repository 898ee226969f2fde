// Stand-in for Minecraft 1.20.1: not the real library; a data generator step, and the stable JSON writer.
package net.minecraft.data;

import com.google.common.hash.Hashing;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    /** "type" first, "parent" second, then the other keys in natural order. */
    Comparator<String> f_236068_ = Comparator.<String>comparingInt(key -> key.equals("type") ? 0 : key.equals("parent") ? 1 : 2)
            .thenComparing(Comparator.naturalOrder());

    /** run */
    CompletableFuture<?> m_213708_(CachedOutput output);

    /** getName */
    String m_6055_();

    /** saveStable: pretty JSON with sorted keys, nulls left out. */
    static CompletableFuture<?> m_253162_(CachedOutput output, JsonElement json, Path path) {
        // This stub builds and writes the file at once and returns an already completed future,
        // while the real method does this on a background executor and, on an IOException, logs
        // the error and completes normally instead of failing the future.
        try {
            StringWriter text = new StringWriter();
            JsonWriter writer = new JsonWriter(text);
            writer.setSerializeNulls(false);
            writer.setIndent("  ");
            write(writer, json);
            writer.close();
            byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
            output.m_213871_(path, bytes, Hashing.sha256().hashBytes(bytes));
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    private static void write(JsonWriter writer, JsonElement json) throws IOException {
        if (json == null || json.isJsonNull()) {
            writer.nullValue();
        } else if (json instanceof JsonPrimitive p) {
            if (p.isNumber()) {
                writer.value(p.getAsNumber());
            } else if (p.isBoolean()) {
                writer.value(p.getAsBoolean());
            } else {
                writer.value(p.getAsString());
            }
        } else if (json instanceof JsonArray array) {
            writer.beginArray();
            for (JsonElement e : array) {
                write(writer, e);
            }
            writer.endArray();
        } else {
            JsonObject object = (JsonObject) json;
            List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(object.entrySet());
            entries.sort(Map.Entry.comparingByKey(f_236068_));
            writer.beginObject();
            for (Map.Entry<String, JsonElement> e : entries) {
                if (e.getValue() == null || e.getValue().isJsonNull()) {
                    continue;
                }
                writer.name(e.getKey());
                write(writer, e.getValue());
            }
            writer.endObject();
        }
    }
}
