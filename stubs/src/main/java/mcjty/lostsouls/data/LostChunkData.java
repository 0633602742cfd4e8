// Stand-in for Lost Souls: only what jalrilor uses.
package mcjty.lostsouls.data;

public class LostChunkData {
    private boolean haunted;
    private int totalMobs;
    private int numberKilled;
    private int numberSpawned;

    public boolean isHaunted() {
        return haunted;
    }

    public void setHaunted(boolean haunted) {
        this.haunted = haunted;
    }

    public int getTotalMobs() {
        return totalMobs;
    }

    public void setTotalMobs(int totalMobs) {
        this.totalMobs = totalMobs;
    }

    public int getNumberKilled() {
        return numberKilled;
    }

    public void newKill() {
        numberKilled++;
    }

    public int getNumberSpawned() {
        return numberSpawned;
    }

    public void newSpawn() {
        numberSpawned++;
    }
}
