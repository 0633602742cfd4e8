// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.hordeevent;

public interface Playtime {
    long getPlaytime();

    void setPlaytime(long playtime);
}
