// Stand-in (stubs/) for Minecraft 1.12.2: an attribute value with its modifiers.
package net.minecraft.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Unlike the game, it has no attribute map to notify on change and recomputes the value on each
 * read instead of caching it.
 */
public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public ModifiableAttributeInstance(IAttribute attribute) { this.attribute = attribute; this.baseValue = attribute.func_111110_b(); }

    @Override public IAttribute func_111123_a() { return attribute; }
    @Override public double func_111125_b() { return baseValue; }
    @Override public void func_111128_a(double v) { baseValue = v; }
    @Override public AttributeModifier func_111127_a(UUID uuid) { return modifiers.get(uuid); }

    @Override public void func_111121_a(AttributeModifier m) {
        if (modifiers.containsKey(m.func_111167_a())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(m.func_111167_a(), m);
    }

    @Override public void func_111124_b(AttributeModifier m) { modifiers.remove(m.func_111167_a()); }
    @Override public void func_188479_b(UUID uuid) { modifiers.remove(uuid); }
    @Override public Collection<AttributeModifier> func_111122_c() { return new ArrayList<>(modifiers.values()); }

    @Override public double func_111126_e() {
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 0) base += m.func_111164_d();
        double value = base;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 1) value += base * m.func_111164_d();
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 2) value *= 1.0D + m.func_111164_d();
        return attribute.func_111109_a(value);
    }
}
