// Stand-in for Minecraft's class of the same name: what a block is made of.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, false);

    private final boolean solid;
    private final boolean opaque;

    public Material(boolean solid, boolean opaque) {
        this.solid = solid;
        this.opaque = opaque;
    }

    public boolean func_76220_a() {
        return solid;
    }

    public boolean func_76218_k() {
        return opaque;
    }
}
