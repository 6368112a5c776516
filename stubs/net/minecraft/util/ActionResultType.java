// Stand-in for Minecraft's enum of the same name: what an item's use returns to the game.
package net.minecraft.util;

public enum ActionResultType {
    PASS
}
