// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.jsondefs;

import java.util.List;

public class JSONSubDefinition {
    public String subName;
    public List<List<String>> extraMaterialLists;
    public List<List<String>> extraRepairMaterialLists;
    public List<List<String>> extraReturnedMaterialLists;
}
