// Stand-in (stubs/) for Scape and Run: Parasites (srparasites): an adapting parasite, whose adaptation points
// Devolution lowers.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

public class EntityPMalleable extends EntityMob {
    private int adaptationPoints = 50;

    public EntityPMalleable(World worldIn) { super(worldIn); }

    public int getAdaptationPoints() { return adaptationPoints; }
    public void removeAllResistance(int amount) { adaptationPoints = Math.max(0, adaptationPoints - amount); }
}
