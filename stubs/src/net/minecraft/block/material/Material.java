// Stand-in (stubs/) for Minecraft 1.12.2: block materials.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false);
    public static final Material field_151578_c = new Material(true);
    public static final Material field_151576_e = new Material(true);
    public static final Material field_151585_k = new Material(false);
    public static final Material field_151582_l = new Material(false);
    public static final Material field_151569_G = new Material(false);

    private final boolean solid;
    public Material(boolean solid) { this.solid = solid; }
    public boolean func_76220_a() { return solid; }
}
