// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.config;

public enum HighwayGenerationMode {
    LEGACY, PLANNED
}
