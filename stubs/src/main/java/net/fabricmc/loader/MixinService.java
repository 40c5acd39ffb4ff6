// Stand-in for Fabric Loader's Mixin service: lets sponge-mixin run here without a mod launcher.
package net.fabricmc.loader;

import java.io.InputStream;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    static IMixinTransformerFactory factory;
    static IConsumer<Phase> phase;

    public String getName() { return "Launcher"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String n) { return Launcher.PARENT.getResourceAsStream(n); }
    public URL[] getClassPath() { return new URL[0]; }

    // Mixin's default logger drops everything, apply failures included
    @Override protected ILogger createLogger(String n) { return new LoggerAdapterConsole(n); }

    @Override public void offer(IMixinInternal i) {
        if (i instanceof IMixinTransformerFactory f) factory = f;
        super.offer(i);
    }

    // kept so the launcher can move Mixin to its DEFAULT phase
    @Override public void wire(Phase p, IConsumer<Phase> c) {
        super.wire(p, c);
        phase = c;
    }

    public Class<?> findClass(String n) throws ClassNotFoundException { return findClass(n, true); }
    public Class<?> findClass(String n, boolean init) throws ClassNotFoundException { return Class.forName(n, init, Launcher.GAME); }
    public Class<?> findAgentClass(String n, boolean init) throws ClassNotFoundException { return Class.forName(n, init, Launcher.PARENT); }
    public ClassNode getClassNode(String n) throws ClassNotFoundException { return getClassNode(n, true, 0); }
    public ClassNode getClassNode(String n, boolean t) throws ClassNotFoundException { return getClassNode(n, t, 0); }

    /**
     * The flag t, which Mixin uses to ask for transformed bytes, is ignored here: the bytes always
     * come untransformed from the parent's resources.
     */
    public ClassNode getClassNode(String n, boolean t, int flags) throws ClassNotFoundException {
        byte[] b = Launcher.bytes(n.replace('/', '.'));
        if (b == null) throw new ClassNotFoundException(n);
        ClassNode node = new ClassNode();
        new ClassReader(b).accept(node, flags);
        return node;
    }

    /** Mixin's global properties, over a map. */
    public static class Props implements IGlobalPropertyService {
        record Key(String name) implements IPropertyKey {}
        final Map<IPropertyKey, Object> map = new HashMap<>();
        public IPropertyKey resolveKey(String n) { return new Key(n); }
        @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey k) { return (T) map.get(k); }
        public void setProperty(IPropertyKey k, Object v) { map.put(k, v); }
        @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey k, T d) { return (T) map.getOrDefault(k, d); }
        public String getPropertyString(IPropertyKey k, String d) { return Objects.toString(map.get(k), d); }
    }
}
