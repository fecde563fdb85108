/*
 * Static helpers shared by the test classes. boot starts the launcher from a directory and a list
 * of mods and keeps the player it ends up with. reset clears the world back to that player between
 * tests. The other helpers spawn zombies, put items in hand, queue mouse and key events on the
 * device layer and run client ticks or frames. boot must run before any other helper, since reset
 * and hold use player and the rest use the launcher's server and client.
 */
package com.galdara.lethalweaponry;

import host.Launcher;

import java.io.File;
import java.lang.reflect.Field;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Boots the mod through the launcher once per test class (each class runs in its own JVM) and drives it. */
final class TestGame {
    /**
     * Set only by boot and shared through static import by the tests. It stays null until boot has
     * run.
     */
    static EntityPlayerMP player;

    /**
     * The launcher is made quiet before booting, and player is copied only after startWorld, so it
     * holds whatever player that call left in the launcher. mods may be empty, as the war hammer
     * tests pass none.
     */
    static void boot(String dir, String... mods) throws Exception {
        Launcher.verbose = false;
        Launcher.boot(new File(dir), mods);
        Launcher.startWorld();
        player = Launcher.player;
    }

    /** Back to a bare world: only the player, at full health, empty hands, standing. */
    static void reset() {
        // Keeps only the player in the server's list. The next line does the same for the client
        // world's list, where the client's own player is the one kept.
        Launcher.server.field_72996_f.removeIf(e -> e != player);
        Launcher.mc.field_71441_e.field_72996_f.removeIf(e -> e != Launcher.mc.field_71439_g);
        // Places the player at 0.5, 64, 0.5 with both angles 0. The zombie helpers also spawn at
        // height 64, so targets stand level with the player.
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
        player.func_70606_j(20f);
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        player.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        // Zeroes the values that hit tests change, such as field_70143_R, field_70122_E and the
        // sprint flag, so a falling or sprinting hit in one test cannot carry into the next.
        player.field_70143_R = 0;
        player.field_70122_E = true;
        player.field_70159_w = player.field_70181_x = player.field_70179_y = 0;
        player.func_70095_a(false);
        player.func_70031_b(false);
        player.field_70172_ad = 0;
        // One tick runs after all the resets, so each test starts from a state that has already
        // passed through a tick.
        Launcher.tick(1);
    }

    /**
     * Spawns on the server world. The overload below takes any world.
     */
    static EntityZombie zombie(double x, double z) { return zombie(Launcher.server, x, z); }

    static EntityZombie zombie(World world, double x, double z) {
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70012_b(x, 64, z, 0, 0);
        world.func_72838_d(zombie);
        return zombie;
    }

    /**
     * Returns the new stack so a test can read or change the item it just put in hand.
     */
    static ItemStack hold(Item item) { return hold(EnumHand.MAIN_HAND, item); }

    static ItemStack hold(EnumHand hand, Item item) {
        ItemStack stack = new ItemStack(item);
        player.func_184611_a(hand, stack);
        return stack;
    }

    /** A left click at a point of the scaled screen, through the device layer, read by the next client tick. */
    static void click(int x, int y) {
        // Scaled coordinates are doubled and y is flipped, because the device layer counts y up
        // from the bottom. For example, (10, 20) becomes (20, 438) and y 239 becomes 0. Press and
        // release are both queued before the single client tick that reads them.
        Mouse.button(0, true, x * 2, (239 - y) * 2);
        Mouse.button(0, false, x * 2, (239 - y) * 2);
        Launcher.mc.func_71407_l();
    }

    /**
     * Uses the same mapping as click. The press goes to the start point, and the move and release
     * go to the end point, all queued before one client tick.
     */
    static void drag(int fromX, int fromY, int toX, int toY) {
        Mouse.button(0, true, fromX * 2, (239 - fromY) * 2);
        Mouse.move(toX * 2, (239 - toY) * 2);
        Mouse.button(0, false, toX * 2, (239 - toY) * 2);
        Launcher.mc.func_71407_l();
    }

    /**
     * Each character is queued as a press with key code 0 and no release, and then one tick reads
     * them all.
     */
    static void type(String text) {
        for (char c : text.toCharArray()) Keyboard.press(0, c, true);
        Launcher.mc.func_71407_l();
    }

    /**
     * A press and a release with no character, read by one tick.
     */
    static void key(int key) {
        Keyboard.press(key, '\0', true);
        Keyboard.press(key, '\0', false);
        Launcher.mc.func_71407_l();
    }

    /**
     * Renders n frames at a partial tick of 0.5 without ticking the game, for checks that happen
     * per frame rather than per tick.
     */
    static void frames(int n) { for (int i = 0; i < n; i++) Launcher.mc.render(0.5f); }

    /**
     * Searches the owner's class and then each superclass, so a private field declared in a parent
     * is found. When names repeat, the first match going upward wins. NoSuchFieldException is
     * thrown only after the search has passed Object.
     */
    static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    private TestGame() {}
}
