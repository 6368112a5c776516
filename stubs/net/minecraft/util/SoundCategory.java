// Stand-in for Minecraft's enum of the same name: the volume slider a sound plays under.
package net.minecraft.util;

public enum SoundCategory {
    PLAYERS
}
