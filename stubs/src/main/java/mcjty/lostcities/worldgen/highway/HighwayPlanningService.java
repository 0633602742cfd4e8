// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.worldgen.highway;

public class HighwayPlanningService {
}
