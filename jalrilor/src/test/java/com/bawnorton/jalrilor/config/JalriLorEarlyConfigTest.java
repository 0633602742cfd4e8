/*
 * Checks where JalriLorEarlyConfig gets its three flags by starting a child JVM per case in a
 * temporary game directory, where main prints the flags and flags() returns that line. A
 * jalrilor_early.cfg is read and rewritten with every key. The legacy jalrilor.cfg is used once
 * the early file is deleted, and the jalrilor.merge property sets MERGE.
 */
package com.bawnorton.jalrilor.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The flags are read once per JVM, so each case starts one in its own game directory.
 */
class JalriLorEarlyConfigTest {
    @TempDir
    Path gameDir;

    public static void main(String[] args) {
        System.out.println(JalriLorEarlyConfig.CONVERT + " " + JalriLorEarlyConfig.NO_SPLIT + " " + JalriLorEarlyConfig.MERGE);
    }

    private String flags(String... jvmArgs) throws IOException, InterruptedException {
        ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString());
        builder.command().addAll(java.util.List.of(jvmArgs));
        // The class path comes from surefire when set, else from java.class.path, so the child
        // sees the same classes.
        builder.command().addAll(java.util.List.of("-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), JalriLorEarlyConfigTest.class.getName()));
        // The child's working directory is gameDir, which holds its config folder, and stderr is
        // dropped so only the printed flags are read.
        Process process = builder.directory(gameDir.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).strip();
        assertEquals(0, process.waitFor());
        return output;
    }

    @Test
    void flagsComeFromTheFileTheLegacyFileOrAProperty() throws IOException, InterruptedException {
        Path config = Files.createDirectories(gameDir.resolve("config"));
        // Leading spaces are tolerated and the #-line is a comment, so merge stays false.
        Files.writeString(config.resolve("jalrilor_early.cfg"), "  convert = true\n#merge=true\n");
        assertEquals("true false false", flags());
        String rewritten = Files.readString(config.resolve("jalrilor_early.cfg"));
        assertTrue(rewritten.contains("convert=true") && rewritten.contains("no_split=false") && rewritten.contains("merge=false"), rewritten);

        Files.delete(config.resolve("jalrilor_early.cfg"));
        Files.writeString(config.resolve("jalrilor.cfg"), "no_split=true\n");
        assertEquals("false true false", flags());

        assertEquals("false true true", flags("-Djalrilor.merge=true"));
    }
}
