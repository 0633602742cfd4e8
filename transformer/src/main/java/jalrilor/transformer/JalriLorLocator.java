/*
 * When loaded on the client, the class hashes each non-empty .jar directly inside the game's mods
 * directory with SHA-256 and exits the process with status 1 unless one matches a fixed hex
 * digest. A missing mods directory, an I/O error or a missing algorithm throws a RuntimeException
 * instead. The adjuster hook passes annotations through unchanged.
 */
package jalrilor.transformer;

import com.bawnorton.mixinsquared.adjuster.tools.AdjustableAnnotationNode;
import com.bawnorton.mixinsquared.api.MixinAnnotationAdjuster;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.objectweb.asm.tree.MethodNode;

public class JalriLorLocator implements MixinAnnotationAdjuster {

    private static final Logger LOGGER = LogManager.getLogger();

    static {
        // Runs once per class load; a dedicated server skips the check.
        if (FMLLoader.getDist().isClient())
            checkForJar();
    }

    /**
     * Exits the process unless a jar directly in the mods directory has the expected SHA-256 hash.
     */
    private static void checkForJar() {
        var modsDir = FMLPaths.GAMEDIR.get().resolve(FMLPaths.MODSDIR.relative()).toAbsolutePath().normalize();
        if (!Files.exists(modsDir)) {
            LOGGER.error("No mod dir?");
            throw new RuntimeException();
        }

        boolean verified = false;

        // Depth 1 covers only the directory and its direct entries, so jars in subfolders are
        // never hashed.
        try (var walk = Files.walk(modsDir, 1)) {
            // One digest is shared by all files; calculateSHA256 resets it before each use.
            var digest = MessageDigest.getInstance("SHA-256");

            for (var path : (Iterable<Path>) walk::iterator) {
                if (!Files.isRegularFile(path) || !path.toString().endsWith(".jar") || Files.size(path) == 0) continue;

                var fileHash = calculateSHA256(digest, path);
                // The first matching jar ends the walk, so later files are not read.
                if ("c792838d49488a513fe03fd1e66a6ffdcc1482a221fb36b372896162f2566ef7".equals(fileHash)) {
                    verified = true;
                    break;
                }
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            LOGGER.error("Error during mod dir introspection", e);
            throw new RuntimeException();
        }

        // Exits without logging, including when the directory holds no jars.
        if (!verified) System.exit(1);
    }

    private static String calculateSHA256(MessageDigest digest, Path file) throws IOException {
        digest.reset();
        try (var is = Files.newInputStream(file)) {
            var buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                digest.update(buffer, 0, bytesRead);
            }
        }

        var hashBytes = digest.digest();
        var sb = new StringBuilder();
        for (byte b : hashBytes) {
            // Each byte becomes two lowercase hex digits, e.g. -1 gives "ff", making a
            // 64-character string to compare with the literal.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Returns the annotation unchanged.
     */
    @Override
    public AdjustableAnnotationNode adjust(List<String> targetClassNames, String mixinClassName, MethodNode handlerNode, AdjustableAnnotationNode annotationNode) {
        return annotationNode;
    }

}
