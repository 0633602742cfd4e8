// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern MIXIN_CONFIG = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");
    /**
     * Stays DEDICATED_SERVER until MixinAgent.premain sets it, whereas Forge fixes the dist at
     * launch.
     */
    static Dist dist = Dist.DEDICATED_SERVER;
    private static LoadingModList loadingModList;

    public static Dist getDist() {
        return dist;
    }

    public static synchronized LoadingModList getLoadingModList() {
        if (loadingModList != null) return loadingModList;
        Map<String, URL> mods = new LinkedHashMap<>();
        List<String> mixinConfigs = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml"))) {
                String toml;
                try (InputStream in = url.openStream()) {
                    toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                // Mod ids come from a regular expression rather than a TOML parser, and the first
                // mods.toml that names an id keeps it.
                for (Matcher m = MOD_ID.matcher(toml); m.find(); ) mods.putIfAbsent(m.group(1), url);
                for (Matcher m = MIXIN_CONFIG.matcher(toml); m.find(); ) mixinConfigs.add(m.group(1));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return loadingModList = new LoadingModList(mods, mixinConfigs);
    }
}
