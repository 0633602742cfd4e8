// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class ModLoader {
    private static final List<FMLJavaModLoadingContext> CONTEXTS = new ArrayList<>();

    public static void loadMods() {
        Set<URL> roots = new HashSet<>(FMLLoader.getLoadingModList().modFiles().values());
        try {
            for (URL toml : roots) {
                String uri = toml.toString().replace("META-INF/mods.toml", "");
                if (uri.startsWith("jar:")) {
                    try (FileSystem fs = FileSystems.newFileSystem(Path.of(URI.create(uri.substring(4, uri.length() - 2))))) {
                        construct(fs.getPath("/"));
                    }
                } else {
                    construct(Path.of(URI.create(uri)));
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new RuntimeException("Mod construction failed", e);
        }
        // Forge posts a RegisterEvent for every registry, but this stub posts one only for each
        // registry in ForgeRegistries.ALL, once, after all mods are constructed.
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) postModEvent(new RegisterEvent(registry.getRegistryKey(), registry));
        postModEvent(new EntityAttributeModificationEvent());
    }

    private static void construct(Path root) throws IOException, ReflectiveOperationException {
        List<String> modClasses = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod;")) modClasses.add(root.relativize(file).toString().replace(".class", "").replace('/', '.'));
                        return null;
                    }
                }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            }
        }
        for (String name : modClasses) {
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
            CONTEXTS.add(context);
            Class<?> modClass = Class.forName(name, true, ClassLoader.getSystemClassLoader());
            try {
                modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            } catch (NoSuchMethodException e) {
                modClass.getConstructor().newInstance();
            }
        }
    }

    public static void postModEvent(Event event) {
        for (FMLJavaModLoadingContext context : CONTEXTS) context.getModEventBus().post(event);
    }
}
