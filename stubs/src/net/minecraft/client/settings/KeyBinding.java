// Stand-in (stubs/) for Minecraft 1.12.2: a key binding.
package net.minecraft.client.settings;

public class KeyBinding {
    private final String description;
    private final int keyCode;
    public KeyBinding(String description, int keyCode) { this.description = description; this.keyCode = keyCode; }
}
