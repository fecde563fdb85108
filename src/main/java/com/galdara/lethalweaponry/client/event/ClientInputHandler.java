/*
 * Watches the local player's clicks and sends PacketHitSlash to the server for near-fully-charged
 * scythe or katana swings. Without Better Combat, each of the three left-click events goes to
 * handleClientLeftClick. With Better Combat, that path only handles clicks aimed at a block.
 * onMouseEvent then handles other left clicks, plus right-click offhand slashes, which send true
 * instead of false. An offhand chain blade on right click sets the offhand cooldown and sends
 * nothing.
 */
package com.galdara.lethalweaponry.client.event;

import com.galdara.lethalweaponry.compat.BetterCombatCompat;
import com.galdara.lethalweaponry.item.chainblade.ChainBladeItem;
import com.galdara.lethalweaponry.item.katana.KatanaItem;
import com.galdara.lethalweaponry.item.scythe.ScytheItem;
import com.galdara.lethalweaponry.network.ModNetworkHandler;
import com.galdara.lethalweaponry.network.PacketHitSlash;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ClientInputHandler {

    @SubscribeEvent
    public void onLeftClickAir(PlayerInteractEvent.LeftClickEmpty event) {
        // Events for any player other than the client's own are ignored.
        if (event.getEntityPlayer() == FMLClientHandler.instance().getClient().field_71439_g) {
            handleClientLeftClick(null);
        }
    }

    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Acts only when the event comes from the client-side world.
        if (event.getEntityPlayer() == FMLClientHandler.instance().getClient().field_71439_g && event.getWorld().field_72995_K) {
            handleClientLeftClick(null);
        }
    }

    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        if (event.getEntityPlayer() == FMLClientHandler.instance().getClient().field_71439_g && event.getEntityPlayer().field_70170_p.field_72995_K) {
            handleClientLeftClick(event.getTarget());
        }
    }

    private void handleClientLeftClick(Entity target) {
        EntityPlayer player = FMLClientHandler.instance().getClient().field_71439_g;
        if (player == null) return;

        // With Better Combat, non-block clicks are handled in onMouseEvent instead
        if (BetterCombatCompat.isLoaded()) {
            // Under Better Combat, return unless the crosshair is on a block, so entity and air
            // clicks are not sent a second time through onMouseEvent.
            if (Minecraft.func_71410_x().field_71476_x == null || Minecraft.func_71410_x().field_71476_x.field_72313_a != RayTraceResult.Type.BLOCK) {
                return;
            }
        }

        // Attack charge is read with a 0.5 partial tick; a swing below 90% charge sends no slash.
        if (player.func_184825_o(0.5F) < 0.9F) return;

        ItemStack held = player.func_184614_ca();
        if (held.func_190926_b()) return;

        if (held.func_77973_b() instanceof ScytheItem || held.func_77973_b() instanceof KatanaItem) {
            // false marks a main-hand slash; offhand right-clicks below send true.
            ModNetworkHandler.INSTANCE.sendToServer(new PacketHitSlash(false));
        }
    }

    /**
     * Runs first and even on cancelled events, so clicks another handler cancels still reach this
     * code; the whole body applies only when Better Combat is loaded.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public void onMouseEvent(MouseEvent event) {
        if (BetterCombatCompat.isLoaded()) {
            KeyBinding useItem = Minecraft.func_71410_x().field_71474_y.field_74313_G;
            KeyBinding attack = Minecraft.func_71410_x().field_71474_y.field_74312_F;
            EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
            if(player == null) return;

            // Button 0 with button state true is the left button going down.
            if (event.getButton() == 0 && event.isButtonstate()) {
                if (Minecraft.func_71410_x().field_71476_x == null || Minecraft.func_71410_x().field_71476_x.field_72313_a != RayTraceResult.Type.BLOCK) {
                    ItemStack heldMain = player.func_184614_ca();
                    if (!heldMain.func_190926_b() && (heldMain.func_77973_b() instanceof ScytheItem || heldMain.func_77973_b() instanceof KatanaItem)) {
                        float strength = player.func_184825_o(0.5F);
                        if (strength >= 0.9F) {
                            ModNetworkHandler.INSTANCE.sendToServer(new PacketHitSlash(false));
                        }
                    }
                }
            }

            // Button 1 going down is a right click, checked against the offhand item.
            if (event.getButton() == 1 && event.isButtonstate()) {
                ItemStack held = player.func_184592_cb();
                if (!held.func_190926_b() && held.func_77973_b() instanceof ChainBladeItem) {
                    // A chain blade in the offhand sets the offhand cooldown to 1000 and returns
                    // before any slash check.
                    BetterCombatCompat.setOffhandCooldown(player, 1000);
                    return;
                }

                if (!held.func_190926_b() && (held.func_77973_b() instanceof ScytheItem || held.func_77973_b() instanceof KatanaItem)) {

                    float itemSpeed = 0;
                    if (held.func_77973_b() instanceof ScytheItem) {
                        itemSpeed = ((ScytheItem)held.func_77973_b()).getAttackSpeed();
                    } else {
                        itemSpeed = ((KatanaItem)held.func_77973_b()).getAttackSpeed();
                    }

                    // The item's speed is added to a base of 4; e.g. itemSpeed -2.4 gives 1.6, and
                    // 20 / 1.6 = 12.5 truncates to 12 ticks.
                    float realSpeed = 4.0F + itemSpeed;

                    int maxTicks = (int) (20.0f / realSpeed);

                    int currentCooldown = BetterCombatCompat.getOffhandCooldown(player);

                    // Sends only when the remaining offhand cooldown is at most 10% of the full
                    // cycle; with maxTicks 12 the limit is 1.2, so the cooldown must be 1 or less.
                    if (currentCooldown <= maxTicks * 0.1f) {
                        ModNetworkHandler.INSTANCE.sendToServer(new PacketHitSlash(true));
                    }
                }
            }
        }
    }
}
