// Stand-in (stubs/) for Minecraft 1.12.2: a sound at a place, or a UI sound.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord implements ISound {
    private final ResourceLocation location;
    private PositionedSoundRecord(ResourceLocation location) { this.location = location; }
    /**
     * The pitch is dropped here, while the game's record keeps it.
     */
    public static PositionedSoundRecord func_184371_a(SoundEvent sound, float pitch) { return new PositionedSoundRecord(sound.func_187503_a()); }
    @Override public ResourceLocation func_147650_b() { return location; }
}
