/*
 * Holds a player's BloodPactEffect behind a Forge capability; Impl keeps one instance for its
 * whole lifetime and returns it each time, so state changes go straight into that object.
 */
package com.galdara.lethalweaponry.capability;

import com.galdara.lethalweaponry.effects.BloodPactEffect;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;

/**
 * A player's Blood Pact.
 */
public interface IBloodPactCapability {
    @CapabilityInject(IBloodPactCapability.class)
    Capability<IBloodPactCapability> CAPABILITY = null;

    BloodPactEffect getBloodPactEffect();

    class Impl implements IBloodPactCapability {
        private final BloodPactEffect effect = new BloodPactEffect();

        @Override
        public BloodPactEffect getBloodPactEffect() { return effect; }
    }
}
