// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.fml.loading;

import java.net.URL;
import java.util.List;
import java.util.Map;

public record LoadingModList(Map<String, URL> modFiles, List<String> mixinConfigs) {
    /**
     * Forge returns a ModFileInfo here; this stub returns a URL.
     */
    public URL getModFileById(String modId) {
        return modFiles.get(modId);
    }
}
