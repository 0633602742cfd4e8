// Stand-in for TACZ: only what jalrilor uses.
package com.tacz.guns.client.resource.index;

public class ClientGunIndex {
    private final String name;

    public ClientGunIndex(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
