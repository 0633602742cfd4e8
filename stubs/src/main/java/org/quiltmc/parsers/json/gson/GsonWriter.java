// Stand-in for Quilt Parsers: only what jalrilor uses.
package org.quiltmc.parsers.json.gson;

import java.io.IOException;
import java.io.Writer;
import org.quiltmc.parsers.json.JsonWriter;

public final class GsonWriter extends com.google.gson.stream.JsonWriter {
    private final JsonWriter delegate;

    public GsonWriter(JsonWriter delegate) {
        super(Writer.nullWriter());
        this.delegate = delegate;
    }

    @Override public GsonWriter beginArray() throws IOException { delegate.beginArray(); return this; }
    @Override public GsonWriter endArray() throws IOException { delegate.endArray(); return this; }
    @Override public GsonWriter beginObject() throws IOException { delegate.beginObject(); return this; }
    @Override public GsonWriter endObject() throws IOException { delegate.endObject(); return this; }
    @Override public GsonWriter name(String name) throws IOException { delegate.name(name); return this; }
    @Override public GsonWriter value(String value) throws IOException { delegate.value(value); return this; }
    @Override public GsonWriter value(boolean value) throws IOException { delegate.value(value); return this; }
    @Override public GsonWriter value(Boolean value) throws IOException { if (value == null) delegate.nullValue(); else delegate.value((boolean) value); return this; }
    @Override public GsonWriter value(float value) throws IOException { delegate.value(Float.valueOf(value)); return this; }
    @Override public GsonWriter value(double value) throws IOException { delegate.value(value); return this; }
    @Override public GsonWriter value(long value) throws IOException { delegate.value(value); return this; }
    @Override public GsonWriter value(Number value) throws IOException { delegate.value(value); return this; }
    @Override public GsonWriter nullValue() throws IOException { delegate.nullValue(); return this; }
    @Override public void flush() throws IOException { delegate.flush(); }
    @Override public void close() throws IOException { delegate.close(); }
}
