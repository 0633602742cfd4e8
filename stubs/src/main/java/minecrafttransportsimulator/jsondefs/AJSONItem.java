// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.jsondefs;

import java.util.List;

public abstract class AJSONItem extends AJSONBase {
    public General general = new General();

    public static class General {
        public String name;
        public List<List<String>> materialLists;
        public List<List<String>> repairMaterialLists;
        public List<List<String>> returnedMaterialLists;
    }
}
