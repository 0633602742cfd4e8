// Stand-in for FML/ModLauncher (the host): boots Mixin in a plain JVM and applies it to the system class loader's classes.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import com.bawnorton.mixinsquared.api.MixinAnnotationAdjuster;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import net.minecraftforge.api.distmarker.Dist;
import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "com/llamalad7/", "org/objectweb/",
            "com/google/", "org/slf4j/", "org/apache/", "net/jodah/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "io/netty/", "it/unimi/",
            "org/joml/", "net/minecraftforge/fml/loading/"};
    static final List<MixinAnnotationAdjuster> ADJUSTERS = new ArrayList<>();
    private static final Set<String> SYNTHETIC = ConcurrentHashMap.newKeySet();

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException, IOException {
        Files.createDirectories(FMLPaths.CONFIGDIR.get());
        // Chooses the client side when the agent argument is client or the JVM's main class is the
        // vanilla client entry point, and the dedicated server otherwise.
        boolean client = "client".equals(args) || System.getProperty("sun.java.command", "").startsWith("net.minecraft.client.main.Main");
        FMLLoader.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;

        MixinBootstrap.init();
        ServiceLoader.load(MixinAnnotationAdjuster.class).forEach(ADJUSTERS::add);
        FMLLoader.getLoadingModList().mixinConfigs().forEach(Mixins::addConfiguration);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        // Under ModLauncher, Mixin's phases are advanced by the launcher. Here they are stepped to
        // INIT and then DEFAULT by reflection before the transformer is created.
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getDefaultEnvironment().setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        IMixinTransformer transformer = HostMixinService.createTransformer();
        MixinExtrasBootstrap.init();

        ClassLoader system = ClassLoader.getSystemClassLoader();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != system || className == null) return null;
                for (String prefix : SKIPPED) if (className.startsWith(prefix)) return null;
                try {
                    String name = className.replace('/', '.');
                    byte[] transformed = transformer.transformClassBytes(name, name, bytes);
                    defineSynthetics(transformed, transformer, instrumentation);
                    return transformed;
                } catch (Throwable t) {
                    t.printStackTrace();
                    // A one-byte array makes the JVM reject the class with a ClassFormatError
                    // instead of loading it untransformed, which is what returning null would do.
                    return new byte[]{0};
                }
            }
        });
    }

    /**
     * Mixin turns anonymous classes of mixins into generated classes that no class loader can find
     * (ModLauncher defines them on request): each one a transformed class refers to goes into a jar
     * on the system class path.
     */
    private static void defineSynthetics(byte[] classBytes, IMixinTransformer transformer, Instrumentation instrumentation) throws IOException {
        ClassReader reader = new ClassReader(classBytes);
        char[] buffer = new char[reader.getMaxStringLength()];
        for (int item = 1; item < reader.getItemCount(); item++) {
            int offset = reader.getItem(item);
            // Tag 7 is CONSTANT_Class.
            if (offset == 0 || classBytes[offset - 1] != 7) continue;
            String synthetic = reader.readUTF8(offset, buffer);
            if (!synthetic.contains("$Anonymous$") || !SYNTHETIC.add(synthetic)) continue;
            Path jar = Files.createTempFile("jalrilor-synthetic", ".jar");
            jar.toFile().deleteOnExit();
            try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
                out.putNextEntry(new JarEntry(synthetic + ".class"));
                out.write(transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), synthetic.replace('/', '.')));
            }
            instrumentation.appendToSystemClassLoaderSearch(new JarFile(jar.toFile()));
        }
    }
}
