// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.jsondefs;

import minecrafttransportsimulator.packloading.PackResourceLoader.ItemClassification;

public abstract class AJSONBase {
    public transient String packID;
    public transient String systemName;
    public transient ItemClassification classification;
    public transient String prefixFolders;
}
