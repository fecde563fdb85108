/*
 * Static client-side state shared between handlers: pending blood-pact particles, tether renderers
 * keyed by integer, and chain-blade dash ticks and speed. clearAll empties both collections and
 * zeroes the dash ticks.
 */
package com.galdara.lethalweaponry.client.event;

import com.galdara.lethalweaponry.client.particle.ParticleBloodPact;
import com.galdara.lethalweaponry.client.render.TetherRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientStateManager {
    public static final List<ParticleBloodPact> bloodParticles = new ArrayList<>();
    public static final Map<Integer, TetherRenderer> tethers = new HashMap<>();
    public static int chainBladeDashTicks = 0;
    public static float chainBladeDashSpeed = 0.6F;

    public static void clearAll() {
        bloodParticles.clear();
        tethers.clear();
        // chainBladeDashSpeed is left at its current value by clearAll.
        chainBladeDashTicks = 0;
    }

}
