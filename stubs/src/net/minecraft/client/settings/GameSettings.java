// Stand-in (stubs/) for Minecraft 1.12.2: the settings the mod reads.
package net.minecraft.client.settings;

public class GameSettings {
    public KeyBinding field_74312_F = new KeyBinding("key.attack", -100);
    public KeyBinding field_74313_G = new KeyBinding("key.use", -99);
    public int field_74320_O;
    public int field_74335_Z;
}
