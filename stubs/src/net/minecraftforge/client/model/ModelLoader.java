// Stand-in (stubs/) for Forge 1.12.2: item model locations (the renderer never loads them here); a location set after the
// models are baked is not used.
package net.minecraftforge.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {
    public static final Map<String, ModelResourceLocation> MODELS = new LinkedHashMap<>();
    private static boolean baked;

    /** Host side: the models are baked from the locations set so far. */
    public static void bake() { baked = true; }

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        if (!baked) MODELS.put(item.getRegistryName() + "#" + metadata, model);
    }
}
