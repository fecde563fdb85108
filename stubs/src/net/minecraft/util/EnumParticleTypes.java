// Stand-in (stubs/) for Minecraft 1.12.2: particle kinds.
package net.minecraft.util;

public enum EnumParticleTypes { EXPLOSION_NORMAL, EXPLOSION_LARGE, CRIT, CRIT_MAGIC, SMOKE_NORMAL, SPELL, SPELL_WITCH, DRIP_LAVA, CLOUD, REDSTONE, SWEEP_ATTACK, BLOCK_DUST, DAMAGE_INDICATOR, PORTAL, FALLING_DUST }
