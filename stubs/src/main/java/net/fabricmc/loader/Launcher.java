// Stand-in for Fabric Loader: reads fabric.mod.json, boots Mixin, loads the game through a transforming loader, runs entrypoints.
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launcher {
    static final ClassLoader PARENT = Launcher.class.getClassLoader();
    static final String[] SHARED = {"java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.", "com.google.",
        "org.slf4j.", "org.lwjgl.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "net.fabricmc.loader."};
    static IMixinTransformer transformer; // null until booted
    static JsonObject mod;
    static boolean ran;

    /** The game class loader: child-first, defines game, mod and test classes itself, as Mixin transformed them. */
    static final ClassLoader GAME = new ClassLoader("game", PARENT) {
        @Override
        protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
            synchronized (getClassLoadingLock(n)) {
                Class<?> c = findLoadedClass(n);
                if (c != null) return c;
                byte[] b = Arrays.stream(SHARED).anyMatch(n::startsWith) ? null : bytes(n);
                if (b == null) return super.loadClass(n, resolve);
                if (transformer != null) b = transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), n, b);
                return defineClass(n, b, 0, b.length);
            }
        }
    };

    /** Class file bytes from the parent's resources, or null (also for JDK classes). */
    static byte[] bytes(String n) {
        URL u = PARENT.getResource(n.replace('.', '/') + ".class");
        if (u == null || "jrt".equals(u.getProtocol())) return null;
        try (InputStream in = u.openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Boots once (reads fabric.mod.json, starts Mixin); makes the game loader this thread's context loader. */
    public static synchronized ClassLoader boot() throws IOException {
        if (transformer == null) {
            try (Reader r = new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"), "UTF-8")) {
                mod = JsonParser.parseReader(r).getAsJsonObject();
            }
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT); // the DEFAULT phase has its own environment
            for (JsonElement e : list(mod, "mixins")) Mixins.addConfiguration(str(e, "config"));
            MixinService.phase.accept(MixinEnvironment.Phase.DEFAULT);
            transformer = MixinService.factory.createTransformer();
        }
        Thread.currentThread().setContextClassLoader(GAME);
        return GAME;
    }

    /** Once: each "main" entrypoint's onInitialize, then each "client" entrypoint's onInitializeClient. */
    public static synchronized void runEntrypoints(ClassLoader l) throws Exception {
        if (ran) return;
        ran = true;
        for (Object o : create(l, "main")) call(o, "onInitialize");
        for (Object o : create(l, "client")) call(o, "onInitializeClient");
    }

    /** Calls each "fabric-datagen" entrypoint with a new FabricDataGenerator; returns the generators. */
    public static List<Object> runDataGenerators(ClassLoader l) throws Exception {
        List<Object> gens = new ArrayList<>();
        for (Object o : create(l, "fabric-datagen")) {
            Object g = Class.forName("net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator", true, l).getConstructor().newInstance();
            gens.add(g);
            call(o, "onInitializeDataGenerator", g);
        }
        return gens;
    }

    public static void main(String[] args) throws Exception {
        ClassLoader l = boot();
        if (Boolean.getBoolean("fabric-api.datagen")) {
            runDataGenerators(l);
            return;
        }
        runEntrypoints(l);
        call(Class.forName("net.minecraft.client.main.Main", true, l), "main", (Object) args);
    }

    static List<Object> create(ClassLoader l, String key) throws Exception {
        List<Object> r = new ArrayList<>();
        for (JsonElement e : list(mod.getAsJsonObject("entrypoints"), key))
            r.add(Class.forName(str(e, "value"), true, l).getDeclaredConstructor().newInstance());
        return r;
    }

    /** Calls o's public method m taking a.length parameters (o a Class: a static one). */
    static Object call(Object o, String m, Object... a) throws Exception {
        Class<?> c = o instanceof Class<?> k ? k : o.getClass();
        for (Method x : c.getMethods())
            if (x.getName().equals(m) && x.getParameterCount() == a.length) {
                try {
                    return x.invoke(o, a);
                } catch (InvocationTargetException e) { // rethrow what the callee threw
                    if (e.getCause() instanceof Error er) throw er;
                    throw (Exception) e.getCause();
                }
            }
        throw new NoSuchMethodException(c.getName() + "." + m);
    }

    static JsonArray list(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** An entry: a string, or an object whose field key holds it. */
    static String str(JsonElement e, String key) {
        return e.isJsonObject() ? e.getAsJsonObject().get(key).getAsString() : e.getAsString();
    }
}
