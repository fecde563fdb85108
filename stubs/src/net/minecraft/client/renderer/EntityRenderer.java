// Stand-in (stubs/) for Minecraft 1.12.2's camera renderer; it holds the third-person distance the mod reaches by reflection.
package net.minecraft.client.renderer;

public class EntityRenderer {
    private float field_78490_B = 4.0F;
}
