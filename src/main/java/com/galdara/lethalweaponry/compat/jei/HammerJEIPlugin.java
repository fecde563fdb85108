/*
 * Registers the lethal forge recipes with JEI. A forge category is added first. Then register maps
 * HammerForgeRecipe to its wrapper under the same category id, adds the recipe list from
 * HammerRecipeManager, and registers the forge block as the catalyst item.
 */
package com.galdara.lethalweaponry.compat.jei;

import com.galdara.lethalweaponry.crafting.HammerForgeRecipe;
import com.galdara.lethalweaponry.crafting.HammerRecipeManager;
import com.galdara.lethalweaponry.init.ModBlocks;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeCategoryRegistration;

import net.minecraft.item.ItemStack;

@JEIPlugin
public class HammerJEIPlugin implements IModPlugin {

    /**
     * One id links the recipe handler, the recipe list and the catalyst in register.
     */
    public static final String FORGE_CATEGORY = "lethalweaponry.lethal_forge";

    @Override
    public void registerCategories(IRecipeCategoryRegistration registry) {
        registry.addRecipeCategories(new IRecipeCategory[] {
                new HammerForgeRecipeCategory(registry.getJeiHelpers().getGuiHelper()) });
    }

    @Override
    public void register(IModRegistry registry) {
        // Every HammerForgeRecipe added to this category is shown through a
        // HammerForgeRecipeWrapper built from it.
        registry.handleRecipes(HammerForgeRecipe.class, HammerForgeRecipeWrapper::new, FORGE_CATEGORY);

        List<HammerForgeRecipe> recipes = HammerRecipeManager.getRecipes();
        registry.addRecipes(recipes, FORGE_CATEGORY);

        registry.addRecipeCatalyst(new ItemStack(ModBlocks.LETHAL_FORGE), FORGE_CATEGORY);
    }
}
