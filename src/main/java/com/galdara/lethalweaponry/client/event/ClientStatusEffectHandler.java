/*
 * Applies a stun effect on the client by freezing the player's movement input and camera while the
 * player has ModPotions.STUN. Input is zeroed on each input update, while the look angles are
 * locked each render tick: the first stunned render tick records the player's yaw and pitch, and
 * later ones write them back. A separate handler installs StunMouseHelper as the mouse helper
 * during client-side living updates.
 */
package com.galdara.lethalweaponry.client.event;

import com.galdara.lethalweaponry.client.input.StunMouseHelper;
import com.galdara.lethalweaponry.init.ModPotions;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MovementInput;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Handles client-side status effects like disabling camera and
 * movement.
 */
public class ClientStatusEffectHandler {
    /**
     * Angles recorded on the first stunned render tick and restored until the stun ends.
     */
    private float lockedYaw = 0;
    private float lockedPitch = 0;
    /**
     * Marks that the locked angles are current; cleared on any render tick without the stun so the
     * next stun records fresh angles.
     */
    private boolean wasStunned = false;

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        // Returns unless entity.field_70170_p.field_72995_K is true.
        if (entity == null || !entity.field_70170_p.field_72995_K)
            return;

        Minecraft mc = FMLClientHandler.instance().getClient();
        // The instanceof check makes this wrap the current helper once, so repeated living updates
        // do not nest wrappers.
        if (mc.field_71417_B != null && !(mc.field_71417_B instanceof StunMouseHelper)) {
            mc.field_71417_B = new StunMouseHelper(mc.field_71417_B);
        }
    }

    @SubscribeEvent
    public void onInputUpdate(InputUpdateEvent event) {
        if (ModPotions.STUN != null &&
                event.getEntityPlayer().func_70644_a(ModPotions.STUN)) {
            MovementInput input = event.getMovementInput();
            // Both float inputs are set to 0 and all six boolean inputs cleared, so the stunned
            // player neither moves nor triggers any of these inputs.
            input.field_192832_b = 0;
            input.field_78902_a = 0;
            input.field_187255_c = false;
            input.field_187256_d = false;
            input.field_187257_e = false;
            input.field_187258_f = false;
            input.field_78901_c = false;
            input.field_78899_d = false;
        }
    }

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        Minecraft mc = FMLClientHandler.instance().getClient();
        if (mc.field_71439_g != null) {
            // Check for Stun effect
            if (ModPotions.STUN != null
                    && mc.field_71439_g.func_70644_a(ModPotions.STUN)) {
                if (mc.field_71417_B != null) {
                    // Zeroing these two mouse-helper values each render tick discards accumulated
                    // mouse movement while stunned.
                    mc.field_71417_B.field_74377_a = 0;
                    mc.field_71417_B.field_74375_b = 0;
                }

                if (!wasStunned) {
                    lockedYaw = mc.field_71439_g.field_70177_z;
                    lockedPitch = mc.field_71439_g.field_70125_A;
                    wasStunned = true;
                }

                mc.field_71439_g.field_70177_z = lockedYaw;
                mc.field_71439_g.field_70125_A = lockedPitch;
                // Previous-tick angles are set to the locked values too, so interpolating between
                // previous and current shows no rotation.
                mc.field_71439_g.field_70126_B = lockedYaw;
                mc.field_71439_g.field_70127_C = lockedPitch;
            } else {
                wasStunned = false;
            }
        }
    }
}
