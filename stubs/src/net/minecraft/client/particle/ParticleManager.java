// Stand-in (stubs/) for Minecraft 1.12.2: the particle engine (a renderer: it ticks and keeps the particles added).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {
    public final List<Particle> particles = new ArrayList<>();
    public void func_78873_a(Particle effect) { particles.add(effect); }
    public void func_78868_a() { particles.removeIf(p -> { p.func_189213_a(); return !p.func_187113_k(); }); }
}
