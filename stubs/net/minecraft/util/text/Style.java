// Stand-in for Minecraft's class of the same name: how a chat line is drawn.
package net.minecraft.util.text;

public class Style {
    private TextFormatting color;

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    public TextFormatting getColor() {
        return color;
    }
}
