// Stand-in (stubs/) for Minecraft 1.12.2: plays sounds (a renderer: it keeps what was played).
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

public class SoundHandler {
    public final List<String> played = new ArrayList<>();
    public void func_147682_a(ISound sound) { played.add(sound.func_147650_b().toString()); }
}
