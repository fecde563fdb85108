// Stand-in (stubs/) for Minecraft 1.12.2: a block kind, with one state.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    protected final Material field_149764_J;
    protected float field_149782_v;
    /**
     * This stub gives a block a single fixed state, unlike Minecraft, where states come from the
     * block's state container.
     */
    private final IBlockState defaultState = new IBlockState() {
        @Override public Block func_177230_c() { return Block.this; }
        @Override public Material func_185904_a() { return field_149764_J; }
        @Override public float func_185887_b(World world, BlockPos pos) { return field_149782_v; }
    };

    public Block(Material material) { this.field_149764_J = material; }
    public Block func_149711_c(float hardness) { field_149782_v = hardness; return this; }
    public final IBlockState func_176223_P() { return defaultState; }
    public boolean isAir(IBlockState state, World world, BlockPos pos) { return state.func_185904_a() == Material.field_151579_a; }
}
