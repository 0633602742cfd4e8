// Stand-in for Curios: only what jalrilor uses.
package top.theillusivec4.curios.api;

import net.minecraftforge.common.capabilities.ICapabilityProvider;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class CuriosApi {
    public record CurioProvider(ICurio curio) implements ICapabilityProvider {}

    public static ICapabilityProvider createCurioProvider(ICurio curio) {
        return new CurioProvider(curio);
    }
}
