// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.common.capabilities;

import java.util.function.Supplier;

public class Capability<T> {
    private final Supplier<T> factory;

    public Capability(Supplier<T> factory) {
        this.factory = factory;
    }

    public T create() {
        return factory.get();
    }
}
