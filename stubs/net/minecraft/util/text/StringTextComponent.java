// Stand-in for Minecraft's class of the same name: a chat line of plain text with its style.
package net.minecraft.util.text;

public class StringTextComponent {
    private final String text;
    private final Style style = new Style();

    public StringTextComponent(String text) {
        this.text = text;
    }

    public Style func_150256_b() {
        return style;
    }

    public String getString() {
        return text;
    }
}
