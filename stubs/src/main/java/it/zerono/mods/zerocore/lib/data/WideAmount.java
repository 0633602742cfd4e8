// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.lib.data;

public record WideAmount(long value) {
    public static WideAmount from(long value) {
        return new WideAmount(value);
    }
}
