// Stand-in for Minecraft 1.21.1's TagKey: a block tag read from data/<ns>/tags/block/<name>.json,
// every such file on the classpath merged.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public final class class_6862 {
    private final class_2960 id;
    private Set<class_2960> values;

    public class_6862(class_2960 id) { this.id = id; }

    public class_2960 id() { return id; }

    public boolean contains(class_2248 block) {
        if (values == null) values = load();
        return values.contains(class_7923.field_41175.method_10221(block));
    }

    private Set<class_2960> load() {
        Set<class_2960> set = new HashSet<>();
        String file = "data/" + id.getNamespace() + "/tags/block/" + id.getPath() + ".json";
        try {
            Enumeration<URL> urls = class_6862.class.getClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                try (var in = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("values")) {
                        // Entries are taken as plain block ids; Minecraft also resolves #-prefixed
                        // tag references and object entries, and honours the replace flag.
                        set.add(class_2960.parse(e.getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read tag " + file, e);
        }
        return set;
    }
}
