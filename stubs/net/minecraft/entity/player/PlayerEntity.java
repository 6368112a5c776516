// Stand-in for Minecraft's class of the same name: a player, who keeps the chat lines sent to it.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;

public class PlayerEntity extends LivingEntity {
    private final BlockPos position;
    private final List<StringTextComponent> chat = new ArrayList<>();

    public PlayerEntity(BlockPos position) {
        this.position = position;
    }

    public void func_145747_a(StringTextComponent message) {
        chat.add(message);
    }

    public BlockPos func_180425_c() {
        return position;
    }

    public List<StringTextComponent> getChat() {
        return chat;
    }
}
