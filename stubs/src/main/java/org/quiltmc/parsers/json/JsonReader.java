// Stand-in for Quilt Parsers: only what jalrilor uses.
package org.quiltmc.parsers.json;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

public final class JsonReader implements Closeable {
    private final Reader in;

    private JsonReader(Reader in) {
        this.in = in;
    }

    public static JsonReader json(Path path) throws IOException {
        return new JsonReader(Files.newBufferedReader(path));
    }

    public static JsonReader json5(Path path) throws IOException {
        return new JsonReader(Files.newBufferedReader(path));
    }

    public Reader reader() {
        return in;
    }

    public void close() throws IOException {
        in.close();
    }
}
