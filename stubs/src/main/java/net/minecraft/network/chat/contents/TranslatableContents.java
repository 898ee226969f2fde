// Stand-in for Minecraft 1.20.1: not the real library; keeps the translation key and its arguments, its text from the class path's en_us.json files.
package net.minecraft.network.chat.contents;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private static final Pattern PLACEHOLDER = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private static Map<String, String> english;

    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String m_237508_() { return key; }
    public Object[] m_237523_() { return args; }

    /** The English text of the key (the key itself when no lang file names it), its arguments put in. */
    @Override public String text() {
        // The template comes only from en_us.json files on the class path, unlike Minecraft, which
        // looks the key up in the current Language instance, the selected language on a client.
        String template = english().getOrDefault(key, key);
        StringBuilder sb = new StringBuilder();
        Matcher m = PLACEHOLDER.matcher(template);
        int next = 0;
        int end = 0;
        while (m.find()) {
            String plain = template.substring(end, m.start());
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next;
            boolean percent = m.group().equals("%%");
            // a stray %, another conversion or a missing argument: the text is shown as written
            if (plain.indexOf('%') >= 0 || !percent && (!"s".equals(m.group(2)) || index < 0 || index >= args.length)) {
                return template;
            }
            sb.append(plain);
            end = m.end();
            if (percent) {
                sb.append('%');
                continue;
            }
            if (m.group(1) == null) next++;
            Object arg = args[index];
            sb.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        }
        String rest = template.substring(end);
        return rest.indexOf('%') >= 0 ? template : sb.append(rest).toString();
    }

    /** Every namespace's assets/<namespace>/lang/en_us.json on the class path, read once. */
    private static synchronized Map<String, String> english() {
        if (english == null) {
            Map<String, String> map = new HashMap<>();
            try {
                Enumeration<URL> roots = TranslatableContents.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    try (Stream<Path> namespaces = Files.list(Paths.get(root.toURI()))) {
                        for (Path ns : (Iterable<Path>) namespaces::iterator) {
                            Path file = ns.resolve("lang/en_us.json");
                            if (Files.isRegularFile(file)) {
                                try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                                    read(in, map);
                                }
                            }
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot read the English lang files", e);
            }
            english = map;
        }
        return english;
    }

    private static void read(Reader in, Map<String, String> into) {
        Map<String, String> entries = new Gson().fromJson(in, new TypeToken<Map<String, String>>() {}.getType());
        if (entries != null) into.putAll(entries);
    }

    @Override public boolean equals(Object o) {
        return o instanceof TranslatableContents t && t.key.equals(key) && Arrays.equals(t.args, args);
    }
    @Override public int hashCode() { return 31 * key.hashCode() + Arrays.hashCode(args); }
    @Override public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
