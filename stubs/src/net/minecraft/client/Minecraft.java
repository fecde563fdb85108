// Stand-in (stubs/) for Minecraft 1.12.2: the client. displayGuiScreen fires GuiOpenEvent and inits the screen; runTick ticks the
// client world and reads the LWJGL stand-in's queues into the open screen (or, with none open, into MouseEvents);
// render fires the render-time events, turns the player by the mouse movement when no screen is open, and draws the screen.
// Drawing itself is a renderer's no-op.
package net.minecraft.client;

import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.MouseHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Mouse;

public class Minecraft {
    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    public GameSettings field_71474_y = new GameSettings();
    public MouseHelper field_71417_B = new MouseHelper();
    public EntityRenderer field_71460_t = new EntityRenderer();
    public RayTraceResult field_71476_x;
    public FontRenderer field_71466_p = new FontRenderer();
    public ParticleManager field_71452_i = new ParticleManager();
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    private final TextureManager textureManager = new TextureManager();
    private final RenderItem renderItem = new RenderItem();
    private final RenderManager renderManager = new RenderManager();
    private final SoundHandler soundHandler = new SoundHandler();
    private Entity renderViewEntity;

    public Minecraft() { instance = this; }

    public static Minecraft func_71410_x() { return instance; }
    public static long func_71386_F() { return System.nanoTime() / 1000000L; }

    public TextureManager func_110434_K() { return textureManager; }
    public RenderItem func_175599_af() { return renderItem; }
    public RenderManager func_175598_ae() { return renderManager; }
    public SoundHandler func_147118_V() { return soundHandler; }
    public Entity func_175606_aa() { return renderViewEntity != null ? renderViewEntity : field_71439_g; }

    /** Runs the task now: the host runs the client and its network on one thread. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        // Here the task always runs at once on the caller's thread and the method returns null;
        // Minecraft queues the task for the client thread when called from another thread, and it
        // returns a future.
        task.run();
        return null;
    }

    public void func_147108_a(GuiScreen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        screen = event.getGui();
        GuiScreen old = field_71462_r;
        if (old != null && screen != old) old.func_146281_b();
        field_71462_r = screen;
        // A null screen stays null here, so no screen is shown; Minecraft instead opens the main
        // menu when no world is loaded, or the game-over screen when the player is dead.
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this);
            screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
        }
    }

    /** One client tick. */
    public void func_71407_l() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) {
            field_71462_r.func_146269_k();
            if (field_71462_r != null) field_71462_r.func_73876_c();
        } else {
            while (Mouse.next()) MinecraftForge.EVENT_BUS.post(new MouseEvent(Mouse.getEventButton(), Mouse.getEventButtonState()));
        }
        if (field_71441_e != null) field_71441_e.tick();
        field_71452_i.func_78868_a();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame. */
    public void render(float partialTicks) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTicks));
        if (field_71462_r == null && field_71439_g != null) {
            field_71417_B.func_74374_c();
            field_71439_g.func_70082_c(field_71417_B.field_74377_a, field_71417_B.field_74375_b);
        }
        if (field_71441_e != null && func_175606_aa() != null) {
            MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.CameraSetup(field_71460_t, func_175606_aa(), partialTicks));
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
            if (field_71474_y.field_74320_O == 0 && field_71439_g != null) {
                for (EnumHand hand : EnumHand.values()) MinecraftForge.EVENT_BUS.post(new RenderSpecificHandEvent(hand, partialTicks, field_71439_g.func_184586_b(hand)));
            }
            ScaledResolution res = new ScaledResolution(this);
            for (RenderGameOverlayEvent.ElementType type : RenderGameOverlayEvent.ElementType.values()) {
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partialTicks, res, type));
            }
        }
        if (field_71462_r != null) {
            ScaledResolution res = new ScaledResolution(this);
            int mx = Mouse.getX() * res.func_78326_a() / field_71443_c;
            int my = res.func_78328_b() - Mouse.getY() * res.func_78328_b() / field_71440_d - 1;
            field_71462_r.func_73863_a(mx, my, partialTicks);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTicks));
    }
}
