// Stand-in for Minecraft 1.21.1's MutableText: a translation key with arguments, or a literal.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class class_5250 implements class_2561 {
    private static final Map<String, String> LANG = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();

    private final String key, literal;
    private final Object[] args;

    class_5250(String key, String literal, Object[] args) { this.key = key; this.literal = literal; this.args = args; }

    public String getKey() { return key; }
    public Object[] getArgs() { return args; }

    @Override public String getString() {
        if (literal != null) return literal;
        // Always looks keys up in the en_us files found on the classpath, unlike Minecraft, whose
        // text follows the selected language.
        String pattern = translate(key);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
        try {
            // Formats with String.format, which accepts conversions such as %d that Minecraft's
            // own parser rejects, since it allows only %s, %n$s and %%.
            return String.format(pattern, shown);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    @Override public String toString() { return getString(); }

    /** The en_us text of a key, from assets/<namespace>/lang/en_us.json of every namespace in use. */
    static synchronized String translate(String key) {
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        for (var reg : List.of(class_7923.field_41175, class_7923.field_41178, class_7923.field_41177, class_7923.field_44687)) {
            for (class_2960 id : reg.getIds()) namespaces.add(id.getNamespace());
        }
        for (String ns : namespaces) if (LOADED.add(ns)) load(ns);
        return LANG.getOrDefault(key, key);
    }

    private static void load(String ns) {
        try {
            Enumeration<URL> urls = class_5250.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json");
            while (urls.hasMoreElements()) {
                try (var in = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                        LANG.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the lang file of " + ns, e);
        }
    }
}
