/*
 * Six client-only impact kinds, with no data or behaviour of their own.
 */
package com.galdara.lethalweaponry.client.particle;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)

public enum ImpactType {
    NORMAL,         


    SMASH,          



    SKYBREAKER,     
    GROUND_SLAM,
    SHOCKWAVE,
    HEAVY_IMPACT
}
