// Stand-in for Quilt Parsers: only what jalrilor uses.
package org.quiltmc.parsers.json.gson;

import org.quiltmc.parsers.json.JsonReader;

public final class GsonReader extends com.google.gson.stream.JsonReader {
    public GsonReader(JsonReader reader) {
        super(reader.reader());
        setLenient(true);
    }
}
