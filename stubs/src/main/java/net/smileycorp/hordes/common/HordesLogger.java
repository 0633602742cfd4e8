// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class HordesLogger {
    public static final Path LOG_FILE = Path.of("logs", "hordes.log");

    public static void logInfo(Object message) {
        write("[INFO] " + message);
    }

    public static void logError(Object message, Exception e) {
        write("[ERROR] " + message + ": " + e);
    }

    private static synchronized void write(String line) {
        try {
            Files.createDirectories(LOG_FILE.getParent());
            Files.writeString(LOG_FILE, line + System.lineSeparator(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
