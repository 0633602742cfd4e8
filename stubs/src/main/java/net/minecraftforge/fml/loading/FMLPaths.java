// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), MODSDIR("mods"), CONFIGDIR("config");

    private final Path relative;

    FMLPaths(String relative) {
        this.relative = Path.of(relative);
    }

    public Path relative() {
        return relative;
    }

    public Path get() {
        // Resolved against the working directory, not a game directory given at launch as in
        // Forge.
        return Path.of("").toAbsolutePath().resolve(relative);
    }
}
