// Stand-in for Fabric Loader's launcher: a Java agent that boots Mixin and applies the mods' mixins to Minecraft's classes.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class MixinAgent implements ClassFileTransformer
{
    private static IMixinTransformer transformer;

    public static void premain(String arguments, Instrumentation instrumentation) throws ReflectiveOperationException
    {
        MixinBootstrap.init();
        FabricLoader.getInstance().getMixinConfigs().forEach(Mixins::addConfiguration);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes)
    {
        // Only classes under net/minecraft/ reach Mixin here; Fabric Loader's class loader passes
        // mod classes to it as well, so mixins that target another mod's classes are not applied
        // here.
        if (name == null || !name.startsWith("net/minecraft/")) { return null; }
        try
        {
            String className = name.replace('/', '.');
            return transformer.transformClassBytes(className, className, bytes);
        }
        catch (Throwable t)
        {
            // the JVM would load the class untransformed without a word
            t.printStackTrace();
            throw t;
        }
    }

    /**
     * The Mixin service: classes and their bytes come from the system class loader.
     */
    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider
    {
        @Override
        public String getName() { return "Fabric stand-in"; }

        @Override
        public boolean isValid() { return true; }

        @Override
        public void offer(IMixinInternal internal)
        {
            if (internal instanceof IMixinTransformerFactory factory) { transformer = factory.createTransformer(); }
            super.offer(internal);
        }

        @Override
        public IClassProvider getClassProvider() { return this; }

        @Override
        public IClassBytecodeProvider getBytecodeProvider() { return this; }

        @Override
        public ITransformerProvider getTransformerProvider() { return null; }

        @Override
        public IClassTracker getClassTracker() { return null; }

        @Override
        public IMixinAuditTrail getAuditTrail() { return null; }

        @Override
        public Collection<String> getPlatformAgents() { return List.of("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault"); }

        @Override
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(this.getName()); }

        @Override
        public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

        @Override
        public URL[] getClassPath() { return new URL[0]; }

        @Override
        public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name); }

        @Override
        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, ClassLoader.getSystemClassLoader()); }

        @Override
        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return this.findClass(name, initialize); }

        @Override
        public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return this.getClassNode(name, true, 0); }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return this.getClassNode(name, runTransformers, 0); }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException
        {
            try (InputStream stream = this.getResourceAsStream(name.replace('.', '/') + ".class"))
            {
                if (stream == null) { throw new ClassNotFoundException(name); }
                ClassNode node = new ClassNode();
                new ClassReader(stream).accept(node, readerFlags);
                return node;
            }
        }
    }

    /**
     * Mixin's global properties, kept in memory.
     */
    public static class Properties implements IGlobalPropertyService
    {
        private final Map<IPropertyKey, Object> values = new HashMap<>();

        private record Key(String name) implements IPropertyKey {}

        @Override
        public IPropertyKey resolveKey(String name) { return new Key(name); }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) { return (T) this.values.get(key); }

        @Override
        public void setProperty(IPropertyKey key, Object value) { this.values.put(key, value); }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) this.values.getOrDefault(key, defaultValue); }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) { return String.valueOf(this.values.getOrDefault(key, defaultValue)); }
    }
}
