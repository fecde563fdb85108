// Stand-in (stubs/) for Minecraft 1.12.2: the vanilla blocks the world uses.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class Blocks {
    public static final Block field_150350_a = new Block(Material.field_151579_a);
    public static final Block field_150348_b = new Block(Material.field_151576_e).func_149711_c(1.5F);
    public static final Block field_150329_H = new Block(Material.field_151582_l).func_149711_c(0.0F);
}
