// Stand-in for FML/ModLauncher (the host): boots Mixin in a plain JVM and applies it to the system class loader's classes.
package net.minecraftforge.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import com.bawnorton.mixinsquared.api.MixinAnnotationAdjuster;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import net.minecraftforge.api.distmarker.Dist;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "com/llamalad7/", "org/objectweb/",
            "com/google/", "org/slf4j/", "org/apache/", "net/jodah/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "io/netty/", "it/unimi/",
            "org/joml/", "net/minecraftforge/fml/loading/"};
    static final List<MixinAnnotationAdjuster> ADJUSTERS = new ArrayList<>();

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        boolean client = "client".equals(args) || System.getProperty("sun.java.command", "").startsWith("net.minecraft.client.main.Main");
        FMLLoader.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;

        MixinBootstrap.init();
        ServiceLoader.load(MixinAnnotationAdjuster.class).forEach(ADJUSTERS::add);
        FMLLoader.getLoadingModList().mixinConfigs().forEach(Mixins::addConfiguration);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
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
                    return transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return new byte[0];
                }
            }
        });
    }
}
