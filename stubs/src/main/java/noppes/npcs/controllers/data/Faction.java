// Stand-in for Custom NPCs: only what jalrilor uses.
package noppes.npcs.controllers.data;

public class Faction {
    public int id;

    public Faction(int id) {
        this.id = id;
    }
}
