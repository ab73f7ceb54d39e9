// Stand-in for Fabric Loader: reads fabric.mod.json files, has sponge-mixin weave their configs, runs entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.mixin.HostMixinService;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class ModLoader {
    private static final String[] SKIP = {"java.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.",
        "net.bytebuddy.", "com.google.", "org.slf4j.", "org.junit.", "org.apache.maven.", "net.fabricmc.loader."};
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static final List<String> CONFIGS = new ArrayList<>();
    private static final Set<String> TRANSFORMED = ConcurrentHashMap.newKeySet();
    private static boolean booted, mainDone, clientDone;

    private ModLoader() {}

    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        ClassLoader cl = ModLoader.class.getClassLoader();
        try {
            // Every fabric.mod.json resource on the class loader counts as a mod here, with no
            // schema check or dependency resolution such as Fabric Loader performs.
            for (URL url : Collections.list(cl.getResources("fabric.mod.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(r).getAsJsonObject();
                    MODS.add(mod);
                    if (mod.has("mixins")) for (JsonElement e : mod.getAsJsonArray("mixins")) CONFIGS.add(str(e, "config"));
                }
            }
            MixinBootstrap.init();
            CONFIGS.forEach(Mixins::addConfiguration);
            Method go = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            go.setAccessible(true);
            go.invoke(null, MixinEnvironment.Phase.INIT);
            go.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (Exception e) {
            throw new IllegalStateException("mod loading failed", e);
        }
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader loader, String internal, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                if (internal == null || loader == null) return null;
                String name = internal.replace('/', '.');
                for (String p : SKIP) if (name.startsWith(p)) return null;
                byte[] out = HostMixinService.transformer.transformClassBytes(name, name, bytes);
                if (out == null || Arrays.equals(out, bytes)) return null;
                TRANSFORMED.add(name);
                return out;
            }
        });
    }

    public static synchronized void init(EnvType env) {
        boot();
        if (!mainDone) {
            mainDone = true;
            run("main", o -> ((ModInitializer) o).onInitialize());
        }
        if (env == EnvType.CLIENT && !clientDone) {
            clientDone = true;
            run("client", o -> ((ClientModInitializer) o).onInitializeClient());
        }
    }

    public static Set<String> transformedClasses() { return Collections.unmodifiableSet(TRANSFORMED); }

    private static void run(String key, Consumer<Object> call) {
        for (JsonObject mod : MODS) {
            JsonObject eps = mod.getAsJsonObject("entrypoints");
            if (eps == null || !eps.has(key)) continue;
            for (JsonElement e : eps.getAsJsonArray(key)) {
                try {
                    // An entrypoint value is taken only as a class name and built with its
                    // no-argument constructor, whereas Fabric Loader's default adapter also
                    // accepts Class::member references.
                    call.accept(Class.forName(str(e, "value"), true, ModLoader.class.getClassLoader()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("entrypoint " + e, ex);
                }
            }
        }
    }

    private static String str(JsonElement e, String key) {
        return e.isJsonObject() ? e.getAsJsonObject().get(key).getAsString() : e.getAsString();
    }
}
