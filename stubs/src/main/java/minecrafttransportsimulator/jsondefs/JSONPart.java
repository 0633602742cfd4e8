// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.jsondefs;

import java.util.List;

public class JSONPart extends AJSONMultiModelProvider {
    public JSONPartEffector effector;

    public static class JSONPartEffector {
        public List<String> crafterInputs;
        public List<String> crafterOutputs;
    }
}
