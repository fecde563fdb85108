// Stand-in (stubs/) for Minecraft 1.12.2: an attribute with a default and a range.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue, min, max;
    /**
     * Keeps no parent and, unlike the game, accepts a default outside min to max.
     */
    public RangedAttribute(IAttribute parent, String name, double defaultValue, double min, double max) { this.name = name; this.defaultValue = defaultValue; this.min = min; this.max = max; }
    public RangedAttribute func_111112_a(String description) { return this; }
    @Override public String func_111108_a() { return name; }
    @Override public double func_111110_b() { return defaultValue; }
    @Override public double func_111109_a(double value) { return Math.max(min, Math.min(max, value)); }
}
