/*
 * Stores one invulnerability tick counter for a player as a Forge capability; Impl keeps it in a
 * plain int field that starts at 0.
 */
package com.galdara.lethalweaponry.capability;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;

/**
 * A player's combat state: the ticks left of invulnerability.
 */
public interface ICombatStateCapability {
    @CapabilityInject(ICombatStateCapability.class)
    Capability<ICombatStateCapability> CAPABILITY = null;

    int getInvulnerabilityTicks();

    /**
     * Stores the value exactly as given with no clamping, so a zero or negative count is kept as
     * is.
     */
    void setInvulnerabilityTicks(int ticks);

    class Impl implements ICombatStateCapability {
        private int invulnerabilityTicks;

        @Override
        public int getInvulnerabilityTicks() { return invulnerabilityTicks; }

        @Override
        public void setInvulnerabilityTicks(int ticks) { invulnerabilityTicks = ticks; }
    }
}
