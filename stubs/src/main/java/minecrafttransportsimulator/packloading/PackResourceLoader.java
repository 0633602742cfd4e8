// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.packloading;

import minecrafttransportsimulator.jsondefs.AJSONBase;
import minecrafttransportsimulator.jsondefs.JSONPart;

public class PackResourceLoader {
    /**
     * Only PART exists here; Immersive Vehicles also classifies vehicles, decor and more.
     */
    public enum ItemClassification {
        PART(JSONPart.class);

        public final String directoryName = name().toLowerCase();
        public final Class<? extends AJSONBase> representingClass;

        ItemClassification(Class<? extends AJSONBase> representingClass) {
            this.representingClass = representingClass;
        }

        public static ItemClassification fromDirectory(String directoryName) {
            for (ItemClassification classification : values()) {
                if (classification.directoryName.equals(directoryName)) return classification;
            }
            return null;
        }
    }
}
