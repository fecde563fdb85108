// Stand-in (stubs/) for Minecraft 1.12.2: the client's own player; each tick it reads the movement keys and fires InputUpdateEvent.
package net.minecraft.client.entity;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovementInput;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public class EntityPlayerSP extends EntityPlayer {
    public MovementInput field_71158_b = new MovementInput();

    public EntityPlayerSP(WorldClient world) { super(world); }

    @Override
    public void func_70636_d() {
        field_71158_b.func_78898_a();
        MinecraftForge.EVENT_BUS.post(new InputUpdateEvent(this, field_71158_b));
        field_70702_br = field_71158_b.field_78902_a;
        field_191988_bg = field_71158_b.field_192832_b;
        field_70703_bu = field_71158_b.field_78901_c;
        func_70095_a(field_71158_b.field_78899_d);
        super.func_70636_d();
    }
}
