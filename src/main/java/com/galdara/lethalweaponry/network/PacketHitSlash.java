/*
 * Handles a client request to perform a katana or scythe sweep. The handler checks whether that
 * hand is ready to attack, then hits entities through HitscanSlashHandler. For katanas it applies
 * bleeding and blood pact to each target. It then harvests up to 15 soft blocks, plays a sound and
 * makes two final player calls. All of this is queued to run on the world's thread.
 */
package com.galdara.lethalweaponry.network;

import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.item.katana.KatanaItem;
import com.galdara.lethalweaponry.item.scythe.ScytheItem;
import com.galdara.lethalweaponry.util.HitscanSlashHandler;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client → Server packet that validates the attack cooldown,
 * executes the Hitscan slash and clears soft blocks around the player.
 */
public class PacketHitSlash implements IMessage {

    /**
     * Whether the swing came from the off hand; this selects both the readiness check and the
     * stack whose item supplies damage.
     */
    private boolean isOffhand;

    public PacketHitSlash() {}

    public PacketHitSlash(boolean isOffhand) {
        this.isOffhand = isOffhand;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.isOffhand = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(this.isOffhand);
    }

    public static class Handler implements IMessageHandler<PacketHitSlash, IMessage> {
        @Override
        public IMessage onMessage(PacketHitSlash message, MessageContext ctx) {
            // The sending player comes from the server connection, so the request cannot name
            // another player.
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            // The handler runs on the network thread, while world and entity state belong to the
            // server thread, so the work is queued there.
            player.func_71121_q().func_152344_a(() -> {

                // --- COOLDOWN VALIDATION ---
                boolean canAttack = true;

                if (!message.isOffhand) {
                    // The main hand needs at least 0.9 of the readiness value the player reports
                    // for argument 0.5.
                    canAttack = player.func_184825_o(0.5f) >= 0.9f;
                } else {
                    ItemStack offhandStack = player.func_184592_cb();
                    // Stays 0 for an empty off hand or any other item, which gives realSpeed 4 and
                    // maxTicks 5.
                    float attackSpeed = 0f;

                    if (!offhandStack.func_190926_b()) {
                        if (offhandStack.func_77973_b() instanceof ScytheItem) {
                            attackSpeed = ((ScytheItem) offhandStack.func_77973_b()).getAttackSpeed();
                        } else if (offhandStack.func_77973_b() instanceof KatanaItem) {
                            attackSpeed = ((KatanaItem) offhandStack.func_77973_b()).getAttackSpeed();
                        }
                    }

                    float realSpeed = 4.0f + attackSpeed;
                    // The truncated ticks per attack: for attackSpeed -2.4, realSpeed is 1.6 and
                    // maxTicks is (int) 12.5 = 12.
                    int maxTicks = (int) (20.0f / realSpeed);

                    long currentTime = player.field_70170_p.func_82737_E();
                    // The off hand uses its own timestamp in the player's entity data, because the
                    // reported readiness value only follows the main hand.
                    long lastOffhandAttack = player.getEntityData().func_74763_f("HitscanLastOffhand");

                    // With maxTicks 12, at least 10.8 ticks must pass, so 11 ticks passes and 10
                    // fails. A world time below the stored value also passes, so a stored time
                    // from the future cannot lock the hand.
                    if (currentTime < lastOffhandAttack || (currentTime - lastOffhandAttack) >= (maxTicks * 0.9f)) {
                        canAttack = true;
                        // The timestamp is written only when the check passes, even if the held
                        // item later turns out not to be a scythe or katana.
                        player.getEntityData().func_74772_a("HitscanLastOffhand", currentTime);
                    } else {
                        canAttack = false;
                    }
                }

                if (canAttack) {
                    // Use the stack from the hand the swing came from
                    ItemStack stack = message.isOffhand ? player.func_184592_cb() : player.func_184614_ca();

                    if (!stack.func_190926_b()) {
                        float damage = 0.0F;
                        boolean isKatana = false;
                        boolean valid = false;

                        // Any other item leaves valid false, so no slash, harvesting or sound
                        // happens, although the off-hand timestamp may already be updated.
                        if (stack.func_77973_b() instanceof ScytheItem) {
                            damage = ((ScytheItem) stack.func_77973_b()).func_150931_i();
                            valid = true;
                        } else if (stack.func_77973_b() instanceof KatanaItem) {
                            damage = ((KatanaItem) stack.func_77973_b()).func_150931_i();
                            isKatana = true;
                            valid = true;
                        }

                        if (valid) {
                            // Hit all enemies in the Hitscan range and retrieve them to apply effects
                            List<EntityLivingBase> targets = HitscanSlashHandler.executeSlash(
                                    player,
                                    3.5,
                                    2.5,
                                    0.25,
                                    damage,
                                    0.4f,
                                    -1
                            );

                            // Apply Custom Mechanics to each hit target only if the item is a Katana
                            for (EntityLivingBase target : targets) {
                                // Apply Bleeding scaled by the ServerConfig multipliers
                                if (isKatana && ServerConfig.katanaEnableBleeding) {
                                    // The enchantment level is read from the swinging stack once
                                    // per target and passed along with the config multipliers.
                                    int hemophiliaLevel = net.minecraft.enchantment.EnchantmentHelper.func_77506_a(com.galdara.lethalweaponry.init.ModEnchantments.HEMOPHILIA, stack);
                                    ((KatanaItem) stack.func_77973_b()).applyBleeding(target, com.galdara.lethalweaponry.config.ServerConfig.katanaBleedingDurationMultiplier, com.galdara.lethalweaponry.config.ServerConfig.katanaBleedingDamageMultiplier, hemophiliaLevel, 1);
                                }

                                // Apply Blood Pact
                                if (isKatana && ServerConfig.katanaEnableBloodPact) {
                                    ((KatanaItem) stack.func_77973_b()).applyBloodPactDamage(target, player);
                                }
                            }

                            // Harvest up to 15 soft blocks (plants, vines, instant-break) around the player
                            AxisAlignedBB blockBreakAABB = player.func_174813_aQ().func_72314_b(2.5, 1.0, 2.5);
                            // Block bounds are the floored corners of the player's box grown by
                            // 2.5 blocks horizontally and 1 vertically, with both ends inclusive.
                            int minX = net.minecraft.util.math.MathHelper.func_76128_c(blockBreakAABB.field_72340_a);
                            int maxX = net.minecraft.util.math.MathHelper.func_76128_c(blockBreakAABB.field_72336_d);
                            int minY = net.minecraft.util.math.MathHelper.func_76128_c(blockBreakAABB.field_72338_b);
                            int maxY = net.minecraft.util.math.MathHelper.func_76128_c(blockBreakAABB.field_72337_e);
                            int minZ = net.minecraft.util.math.MathHelper.func_76128_c(blockBreakAABB.field_72339_c);
                            int maxZ = net.minecraft.util.math.MathHelper.func_76128_c(blockBreakAABB.field_72334_f);

                            int blocksBroken = 0;
                            for (int x = minX; x <= maxX; ++x) {
                                for (int y = minY; y <= maxY; ++y) {
                                    // The cap sits in the innermost condition and in the two
                                    // breaks below, so scanning stops as soon as 15 blocks are
                                    // harvested.
                                    for (int z = minZ; z <= maxZ && blocksBroken < 15; ++z) {
                                        net.minecraft.util.math.BlockPos pos = new net.minecraft.util.math.BlockPos(x, y, z);
                                        net.minecraft.block.state.IBlockState state = player.field_70170_p.func_180495_p(pos);
                                        net.minecraft.block.Block block = state.func_177230_c();

                                        if (!block.isAir(state, player.field_70170_p, pos)) {
                                            net.minecraft.block.material.Material mat = state.func_185904_a();
                                            // A block qualifies if it has one of three listed
                                            // materials or zero hardness at this position.
                                            if (mat == net.minecraft.block.material.Material.field_151582_l ||
                                                    mat == net.minecraft.block.material.Material.field_151585_k ||
                                                    mat == net.minecraft.block.material.Material.field_151569_G ||
                                                    state.func_185887_b(player.field_70170_p, pos) == 0.0F) {

                                                // The count rises only when the interaction manager
                                                // reports a successful harvest, so failed harvests
                                                // do not use up the cap of 15.
                                                if (player.field_71134_c.func_180237_b(pos)) {
                                                    blocksBroken++;
                                                }
                                            }
                                        }
                                    }
                                    if (blocksBroken >= 15) break;
                                }
                                if (blocksBroken >= 15) break;
                            }

                            // Audio effect
                            player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                                    net.minecraft.init.SoundEvents.field_187730_dW, net.minecraft.util.SoundCategory.PLAYERS,
                                    1.0F, 1.2F);

                            player.func_184810_cG();
                            player.func_184821_cY();
                        }
                    }
                }
            });
            // Returns immediately with no reply; the queued task does the work later on the server
            // thread.
            return null;
        }
    }
}
