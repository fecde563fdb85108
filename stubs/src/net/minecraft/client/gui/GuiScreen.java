// Stand-in (stubs/) for Minecraft 1.12.2: a screen. setWorldAndResolution fires Forge's InitGuiEvent around initGui; input comes
// from the LWJGL stand-in's queues, in scaled coordinates.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;
    private int eventButton = -1;
    private long lastMouseEvent;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Pre(this, field_146292_n))) {
            field_146292_n.clear();
            func_73866_w_();
        }
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, field_146292_n));
    }

    public void func_73866_w_() {}
    public void func_73876_c() {}
    public void func_146281_b() {}
    public void func_146276_q_() {}
    public boolean func_73868_f() { return true; }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton b : field_146292_n) b.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
    }

    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    /**
     * Unlike Minecraft, a click posts no Forge ActionPerformedEvent, plays no press sound, and
     * stops at the first pressed button.
     */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) return;
        for (GuiButton b : new ArrayList<>(field_146292_n)) {
            if (b.func_146116_c(field_146297_k, mouseX, mouseY)) { func_146284_a(b); return; }
        }
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {}
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {}
    protected void func_146284_a(GuiButton button) {}

    /**
     * Unlike Minecraft, no Forge MouseInputEvent or KeyboardInputEvent is posted, and reading the
     * queues stops once the screen changes.
     */
    public void func_146269_k() {
        while (Mouse.next()) { func_146274_d(); if (field_146297_k.field_71462_r != this) return; }
        while (Keyboard.next()) { func_146282_l(); if (field_146297_k.field_71462_r != this) return; }
    }

    public void func_146274_d() {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            eventButton = button;
            lastMouseEvent = Minecraft.func_71386_F();
            func_73864_a(x, y, button);
        } else if (button != -1) {
            eventButton = -1;
            func_146286_b(x, y, button);
        } else if (eventButton != -1 && lastMouseEvent > 0L) {
            func_146273_a(x, y, eventButton, Minecraft.func_71386_F() - lastMouseEvent);
        }
    }

    public void func_146282_l() {
        char c = Keyboard.getEventCharacter();
        if ((Keyboard.getEventKey() == 0 && c >= ' ') || Keyboard.getEventKeyState()) func_73869_a(c, Keyboard.getEventKey());
    }
}
