// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.api;

import net.minecraft.world.level.Level;

public interface ILostCities {
    ILostCityInformation getLostInfo(Level level);
}
