// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.worldgen.highway;

import java.util.List;

public record HighwayInfo(HighwayHub hub, List<HighwayRoute> routes) {
}
