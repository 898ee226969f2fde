// Stand-in for Minecraft 1.20.1: not the real library; keeps an advancement's icon, texts, background, frame and flags.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import javax.annotation.Nullable;

/**
 * Keeps an advancement's icon, title, description, background, frame and toast, chat and hidden
 * flags, and writes them as its display JSON.
 */
public class DisplayInfo {
    private final Item icon;
    private final Component title;
    private final Component description;
    @Nullable
    private final ResourceLocation background;
    private final FrameType frame;
    private final boolean showToast;
    private final boolean announceChat;
    private final boolean hidden;

    public DisplayInfo(Item icon, Component title, Component description, @Nullable ResourceLocation background,
                       FrameType frame, boolean showToast, boolean announceChat, boolean hidden) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.background = background;
        this.frame = frame;
        this.showToast = showToast;
        this.announceChat = announceChat;
        this.hidden = hidden;
    }

    /** serializeToJson */
    public JsonElement m_14998_() {
        JsonObject json = new JsonObject();
        JsonObject iconJson = new JsonObject();
        iconJson.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(icon).toString());
        json.add("icon", iconJson);
        json.add("title", componentJson(title));
        json.add("description", componentJson(description));
        json.addProperty("frame", frame.m_15548_());
        json.addProperty("show_toast", showToast);
        json.addProperty("announce_to_chat", announceChat);
        json.addProperty("hidden", hidden);
        if (background != null) {
            json.addProperty("background", background.toString());
        }
        return json;
    }

    /** A chat component as JSON: {"text": ...} or {"translate": ..., "with": [...]}, siblings in "extra". */
    static JsonElement componentJson(Component component) {
        // Only translatable and literal contents are written as such, other contents become plain
        // text, and no style such as colour or bold is written; Minecraft's component serializer
        // writes styles and the other content kinds.
        JsonObject json = new JsonObject();
        ComponentContents contents = component.m_214077_();
        if (contents instanceof TranslatableContents t) {
            json.addProperty("translate", t.m_237508_());
            if (t.m_237523_().length > 0) {
                JsonArray with = new JsonArray();
                for (Object arg : t.m_237523_()) {
                    if (arg instanceof Component c) {
                        with.add(componentJson(c));
                    } else {
                        with.add(String.valueOf(arg));
                    }
                }
                json.add("with", with);
            }
        } else if (contents instanceof LiteralContents l) {
            json.addProperty("text", l.f_237368_());
        } else {
            json.addProperty("text", contents.text());
        }
        if (!component.m_7360_().isEmpty()) {
            JsonArray extra = new JsonArray();
            component.m_7360_().forEach(c -> extra.add(componentJson(c)));
            json.add("extra", extra);
        }
        return json;
    }
}
