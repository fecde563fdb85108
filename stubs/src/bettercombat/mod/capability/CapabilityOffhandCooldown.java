// Stand-in (stubs/) for Better Combat (bettercombatmod): a player's offhand attack cooldown, counted down each tick.
package bettercombat.mod.capability;

public class CapabilityOffhandCooldown {
    private int offhandCooldown;
    private int syncs;

    public int getOffhandCooldown() { return offhandCooldown; }
    public void setOffhandCooldown(int ticks) { offhandCooldown = ticks; }
    public void sync() { syncs++; }
    public int getSyncCount() { return syncs; }
    public void tick() { if (offhandCooldown > 0) offhandCooldown--; }
}
