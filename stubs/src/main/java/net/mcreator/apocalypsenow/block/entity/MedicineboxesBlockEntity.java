// Stand-in for Apocalypse Now: only what jalrilor uses.
package net.mcreator.apocalypsenow.block.entity;

public class MedicineboxesBlockEntity extends ApocalypseNowContainerBlockEntity {
}
