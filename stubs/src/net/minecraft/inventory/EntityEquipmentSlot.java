// Stand-in (stubs/) for Minecraft 1.12.2: equipment slots.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    MAINHAND("mainhand"), OFFHAND("offhand"), FEET("feet"), LEGS("legs"), CHEST("chest"), HEAD("head");
    private final String name;
    EntityEquipmentSlot(String name) { this.name = name; }
    public String func_188450_d() { return name; }
}
