// Stand-in for Minecraft's enum of the same name: the four compass directions the mod uses.
package net.minecraft.util;

public enum Direction {
    NORTH, SOUTH, WEST, EAST
}
