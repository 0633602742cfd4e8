// Stand-in for Binoculars: only what jalrilor uses.
package com.keerdm.binocularsmod.client;

public class BinocularsZoom {
    private static boolean zooming;

    public static void setZooming(boolean zooming) {
        BinocularsZoom.zooming = zooming;
    }

    public static boolean isZooming() {
        return zooming;
    }
}
