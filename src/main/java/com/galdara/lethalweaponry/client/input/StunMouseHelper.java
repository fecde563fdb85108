/*
 * Wraps another mouse helper and forwards grab and ungrab calls to it unchanged. When the movement
 * update runs, it always polls the wrapped helper first. It then either zeroes its own two
 * movement fields while the client player has the STUN effect, or copies the wrapped helper's
 * values.
 */
package com.galdara.lethalweaponry.client.input;

import com.galdara.lethalweaponry.init.ModPotions;

import net.minecraft.client.Minecraft;
import net.minecraft.util.MouseHelper;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class StunMouseHelper extends MouseHelper {
    private final MouseHelper parent;

    public StunMouseHelper(MouseHelper parent) {
        this.parent = parent;
    }

    @Override
    public void func_74374_c() {

        Minecraft mc = FMLClientHandler.instance().getClient();

        // The null checks skip the stun branch before a player exists or if the effect was never
        // registered.
        if (mc.field_71439_g != null && ModPotions.STUN != null && mc.field_71439_g.func_70644_a(ModPotions.STUN)) {

            parent.func_74374_c(); // read and drop the movement made while stunned

            // Polling the wrapped helper and then zeroing here means movement made while stunned
            // is used up, not saved and applied once the stun ends.
            this.field_74377_a = 0;

            this.field_74375_b = 0;

        } else {

            parent.func_74374_c();

            // Anyone holding this wrapper reads its own fields, so the wrapped helper's deltas
            // must be copied across.
            this.field_74377_a = parent.field_74377_a;

            this.field_74375_b = parent.field_74375_b;

        }

    }

    @Override
    public void func_74372_a() {
        parent.func_74372_a();

    }

    @Override
    public void func_74373_b() {
        parent.func_74373_b();

    }

}
