/*
 * Checks, by exit status and printed output, how a launched game behaves with and without a mods
 * folder. start runs the given main class in a new java process with the stubs.jar agent and the
 * surefire class path, inside the JUnit temporary directory, and returns its status with stdout
 * and stderr merged as UTF-8 text.
 */
package jalrilor.transformer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each start runs in a child JVM with the host agent, in a fresh game directory.
 */
class JalriLorLocatorTest {
    @TempDir
    Path gameDir;

    private record Result(int status, String output) {}

    private Result start(String mainClass) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + System.getProperty("stubs.jar"), "-cp", System.getProperty("surefire.test.class.path"), mainClass)
                .directory(gameDir.toFile()).redirectErrorStream(true).start();
        // Closing stdin means any console read in the child ends at once instead of waiting.
        process.getOutputStream().close();
        // Draining the merged stream before waitFor keeps the child from blocking on a full pipe.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Fails after 60 seconds if the child is still running, before exitValue could throw.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        return new Result(process.exitValue(), output);
    }

    @Test
    void clientWithoutModsDirFails() throws IOException, InterruptedException {
        Result result = start("net.minecraft.client.main.Main");
        assertNotEquals(0, result.status());
        assertTrue(result.output().contains("No mod dir?"), result.output());
    }

    @Test
    void clientWithoutTheExpectedJarEndsWithStatusOne() throws IOException, InterruptedException {
        Files.createDirectories(gameDir.resolve("mods"));
        // Gives the mods folder one unrelated file, so it exists but is not empty.
        Files.writeString(gameDir.resolve("mods/other.jar"), "not the expected jar");
        Result result = start("net.minecraft.client.main.Main");
        assertEquals(1, result.status(), result.output());
        assertFalse(result.output().contains("Client started"), result.output());
    }

    @Test
    void dedicatedServerSkipsTheCheck() throws IOException, InterruptedException {
        Result result = start("net.minecraft.server.Main");
        assertEquals(0, result.status(), result.output());
        assertTrue(result.output().contains("Done"), result.output());
    }
}
