// Stand-in (stubs/) for Minecraft 1.12.2: an item model's location.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

/**
 * The game lowercases the variant; this keeps it as given.
 */
public class ModelResourceLocation extends ResourceLocation {
    private final String variant;
    public ModelResourceLocation(ResourceLocation location, String variant) { super(location.func_110624_b(), location.func_110623_a()); this.variant = variant; }
    public ModelResourceLocation(String location, String variant) { this(new ResourceLocation(location), variant); }
    @Override public String toString() { return super.toString() + "#" + variant; }
}
