// Stand-in for Minecraft's enum of the same name: the chat colours the mod uses.
package net.minecraft.util.text;

public enum TextFormatting {
    YELLOW, DARK_RED, LIGHT_PURPLE, DARK_GREEN
}
