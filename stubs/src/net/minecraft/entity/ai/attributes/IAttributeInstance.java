// Stand-in (stubs/) for Minecraft 1.12.2: an entity's value of one attribute.
package net.minecraft.entity.ai.attributes;

import java.util.Collection;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Lacks the game's hasModifier, removeAllModifiers and getModifiersByOperation.
 */
public interface IAttributeInstance {
    IAttribute func_111123_a();
    double func_111125_b();
    void func_111128_a(double baseValue);
    @Nullable AttributeModifier func_111127_a(UUID uuid);
    void func_111121_a(AttributeModifier modifier);
    void func_111124_b(AttributeModifier modifier);
    void func_188479_b(UUID uuid);
    Collection<AttributeModifier> func_111122_c();
    double func_111126_e();
}
