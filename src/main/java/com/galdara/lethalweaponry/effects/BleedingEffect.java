/*
 * Keeps one bleed state per entity. apply() adds a level and refreshes the timers, and tick() runs
 * only on the server, where it deals damage on an interval, decays the level and ends the bleed.
 * The BleedingConfig from the latest hit is kept and saved with the state, so a loaded bleed keeps
 * the rules it had when it was saved.
 */
package com.galdara.lethalweaponry.effects;

import com.galdara.lethalweaponry.config.BleedingConfig;
import com.galdara.lethalweaponry.config.EnchantmentConfig;
import com.galdara.lethalweaponry.network.ModNetworkHandler;
import com.galdara.lethalweaponry.network.PacketBleedingVisual;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.network.NetworkRegistry;

/**
 * Stacking bleed: every tickInterval it deals damagePerLevel x level (plus the Hemophilia share of max health),
 * a level decays after decayTicks without a new hit, and it ends when its duration runs out.
 */
public class BleedingEffect implements IEffect<EntityLivingBase> {
    private int level;
    private int remainingTicks;
    private int ticksSinceHit;
    private int tickCounter;
    private int hemophiliaLevel;
    /**
     * The constructor arguments are, in order, 3 max levels, 100 ticks duration, 1.0 damage per
     * level, a 20-tick interval and 60 decay ticks. These apply until the first apply or load.
     */
    private BleedingConfig config = new BleedingConfig(3, 100, 1.0f, 20, 60);

    public void apply(EntityLivingBase target, BleedingConfig config) {
        apply(target, config, 0);
    }

    /**
     * Each hit raises the level by one up to maxLevels and resets the duration and the decay
     * timer. The hemophilia level is overwritten, so a hit through the two-argument overload sets
     * it back to 0.
     */
    public void apply(EntityLivingBase target, BleedingConfig config, int hemophiliaLevel) {
        this.config = config;
        if (level < config.maxLevels) level++;
        remainingTicks = config.baseDuration;
        ticksSinceHit = 0;
        this.hemophiliaLevel = hemophiliaLevel;
    }

    @Override
    public void tick(EntityLivingBase target) {
        if (!isActive() || target.field_70170_p.field_72995_K) return;
        tickCounter++;
        ticksSinceHit++;
        remainingTicks--;

        // tickCounter is never reset or saved. With an interval of 20, damage lands whenever the
        // running count reaches a multiple of 20, not 20 ticks after the hit.
        if (config.tickInterval > 0 && tickCounter % config.tickInterval == 0) {
            float damage = config.damagePerLevel * level;
            if (hemophiliaLevel > 0) {
                // For example, level 2, damagePerLevel 1.0, a hemophilia percent of 0.05 and
                // func_110138_aP() of 40 give 2.0 + 2.0 = 4.0. When func_184222_aU() is false,
                // hemophiliaBossModifier scales only the 2.0 share.
                float share = EnchantmentConfig.getHemophiliaDamagePercentForLevel(hemophiliaLevel) * target.func_110138_aP();
                if (!target.func_184222_aU()) share *= EnchantmentConfig.hemophiliaBossModifier;
                damage += share;
            }
            target.field_70172_ad = 0;
            target.func_70097_a(DamageSource.field_76376_m, damage);
            ModNetworkHandler.INSTANCE.sendToAllAround(new PacketBleedingVisual(target.func_145782_y()),
                    new NetworkRegistry.TargetPoint(target.field_71093_bK, target.field_70165_t, target.field_70163_u, target.field_70161_v, 32));
        }

        // With the defaults and no new hit, level 3 drops to 2 at tick 60. At tick 100 the
        // duration runs out and clears the bleed, so a second decay step never happens.
        if (ticksSinceHit >= config.decayTicks) {
            level--;
            ticksSinceHit = 0;
        }
        if (remainingTicks <= 0) level = 0;
        // Ending the bleed also clears the hemophilia level, so a later bleed has it only if its
        // hit supplies one.
        if (level <= 0) {
            level = 0;
            hemophiliaLevel = 0;
        }
    }

    @Override
    public boolean isActive() { return level > 0; }

    public int getLevel() { return level; }

    public void setLevel(int level) { this.level = level; }

    @Override
    public NBTTagCompound serializeNBT() {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74768_a("Level", level);
        nbt.func_74768_a("Remaining", remainingTicks);
        nbt.func_74768_a("SinceHit", ticksSinceHit);
        nbt.func_74768_a("Hemophilia", hemophiliaLevel);
        // The config values are stored next to the state so deserializeNBT can rebuild the
        // BleedingConfig without a config lookup.
        nbt.func_74768_a("MaxLevels", config.maxLevels);
        nbt.func_74768_a("BaseDuration", config.baseDuration);
        nbt.func_74776_a("DamagePerLevel", config.damagePerLevel);
        nbt.func_74768_a("TickInterval", config.tickInterval);
        nbt.func_74768_a("DecayTicks", config.decayTicks);
        return nbt;
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        level = nbt.func_74762_e("Level");
        remainingTicks = nbt.func_74762_e("Remaining");
        ticksSinceHit = nbt.func_74762_e("SinceHit");
        hemophiliaLevel = nbt.func_74762_e("Hemophilia");
        config = new BleedingConfig(nbt.func_74762_e("MaxLevels"), nbt.func_74762_e("BaseDuration"),
                nbt.func_74760_g("DamagePerLevel"), nbt.func_74762_e("TickInterval"), nbt.func_74762_e("DecayTicks"));
    }
}
