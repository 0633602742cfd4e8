// Stand-in for Legendary Survival Overhaul: only what jalrilor uses.
package sfiomn.legendarysurvivaloverhaul.api.bodydamage;

public enum BodyPartEnum { HEAD, CHEST, RIGHT_ARM, LEFT_ARM, RIGHT_LEG, LEFT_LEG, RIGHT_FOOT, LEFT_FOOT }
