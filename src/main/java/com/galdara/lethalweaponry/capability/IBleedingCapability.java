/*
 * Exposes a bleeding state through a Forge capability; Impl creates one BleedingEffect with itself
 * and hands back that same instance on every call, so callers change it in place.
 */
package com.galdara.lethalweaponry.capability;

import com.galdara.lethalweaponry.effects.BleedingEffect;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;

/**
 * Bleeding carried by every living entity.
 */
public interface IBleedingCapability {
    @CapabilityInject(IBleedingCapability.class)
    Capability<IBleedingCapability> CAPABILITY = null;

    BleedingEffect getBleedingEffect();

    class Impl implements IBleedingCapability {
        private final BleedingEffect effect = new BleedingEffect();

        @Override
        public BleedingEffect getBleedingEffect() { return effect; }
    }
}
