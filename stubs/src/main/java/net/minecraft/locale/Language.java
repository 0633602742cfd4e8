// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Language {
    private static final List<String> NAMESPACES = List.of("minecraft", "jalrilor", "deceased_expansion", "deceasedcraft");
    private static volatile Language instance;
    private final Map<String, String> entries;

    private Language(Map<String, String> entries) {
        this.entries = entries;
    }

    public static Language m_128107_() {
        if (instance == null) instance = load();
        return instance;
    }

    private static Language load() {
        Map<String, String> entries = new HashMap<>();
        try {
            for (String namespace : NAMESPACES) {
                // Merges every en_us.json of the four namespaces found on the classpath, and later
                // files override earlier keys. Minecraft's default language reads only its own
                // minecraft file.
                for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        entries.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Language(entries);
    }

    public String m_118919_(String key, String fallback) {
        return entries.getOrDefault(key, fallback);
    }

    public String m_6834_(String key) {
        return m_118919_(key, key);
    }

    public boolean m_6722_(String key) {
        return entries.containsKey(key);
    }
}
