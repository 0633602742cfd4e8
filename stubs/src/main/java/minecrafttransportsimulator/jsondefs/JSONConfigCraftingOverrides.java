// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.jsondefs;

import java.util.List;
import java.util.Map;

public class JSONConfigCraftingOverrides {
    public Map<String, Map<String, JSONCraftingOverride>> overrides;

    public static class JSONCraftingOverride {
        public List<List<String>> commonMaterialLists;
        public Map<String, List<List<String>>> extraMaterialLists;
        public Map<String, List<List<String>>> extraRepairMaterialLists;
        public Map<String, List<List<String>>> extraReturnedMaterialLists;
        public List<List<String>> repairMaterialLists;
        public List<List<String>> returnedMaterialLists;
        public List<String> autocrafterInputs;
        public List<String> autocrafterOutputs;
    }
}
