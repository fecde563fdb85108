// Stand-in (stubs/) for Better Combat (bettercombatmod): its client's offhand attack.
package bettercombat.mod.client.handler;

public class EventHandlersClient {
    public static int offhandAttacks;
    public static void onMouseRightClick() { offhandAttacks++; }
}
