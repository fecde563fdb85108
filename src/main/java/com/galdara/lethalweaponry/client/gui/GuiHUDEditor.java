/*
 * Lets the player drag placeholder boxes for each HUD overlay around the screen and stores their
 * positions in ClientConfig as offsets from the screen centre, which are saved when the screen
 * closes. initComponents rebuilds the element boxes, a sidebar with reset and snap buttons, a
 * properties panel and a drag handle that resizes the sidebar. Each element reads and writes its
 * position only through the getter and setter lambdas given to it, so the config fields are the
 * single shared state and each tick pulls the box back to them. Holding left shift swaps the boxes
 * for the real overlay previews.
 */
package com.galdara.lethalweaponry.client.gui;

import com.galdara.lethalweaponry.client.gui.overlay.GuiChainBladeCooldown;
import com.galdara.lethalweaponry.client.gui.overlay.GuiSkillOverlay;
import com.galdara.lethalweaponry.config.ClientConfig;
import com.galdara.lethalweaponry.config.ConfigManager;
import com.galdara.x4ui.client.gui.base.GuiBaseScreen;
import com.galdara.x4ui.client.gui.component.GuiButton;
import com.galdara.x4ui.client.gui.component.GuiComponent;
import com.galdara.x4ui.client.gui.component.GuiPanel;
import com.galdara.x4ui.client.gui.component.GuiToggle;
import com.galdara.x4ui.client.gui.component.layout.FlexDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.init.SoundEvents;

import org.lwjgl.input.Keyboard;

public class GuiHUDEditor extends GuiBaseScreen {

    /**
     * Switches dragging between a 10-pixel grid anchored at the screen centre and edge-snapping to
     * the other elements; it also turns on the grid drawing in func_73863_a.
     */
    private boolean snapToGrid = false;
    /**
     * Element whose properties are shown. initComponents swaps it for the rebuilt element with the
     * same name, because it builds new element objects each time.
     */
    private HudElementComponent selectedElement = null;
    /**
     * Every draggable element, used for edge snapping and alignment guides; cleared and refilled
     * by initComponents.
     */
    private final List<HudElementComponent> elements = new ArrayList<>();

    private GuiPanel sidebar;
    private GuiPanel propertiesPanel;

    /**
     * Current sidebar width in pixels, changed by SidebarResizer within 120 to half the screen
     * width. The grid, the resizer and a rebuilt sidebar all read it.
     */
    private int sidebarWidth = 140;

    public GuiHUDEditor() {
        super(null, "HUD Editor");
    }

    /**
     * Left empty so the base screen's title is not drawn over the canvas; the sidebar draws its
     * own label.
     */
    @Override
    protected void drawTitle() {
        // The sidebar draws the title instead
    }

    /**
     * Rebuilds the whole component tree from scratch, so it can run again (for example on resize)
     * without leaving duplicates.
     */
    @Override
    protected void initComponents() {
        components.clear();
        if (rootPanel != null) {
            rootPanel.clearChildren();
        }
        elements.clear();

        // The centre is captured once here and closed over by every element lambda below, so a
        // rebuilt screen is needed to pick up a new scaled size.
        net.minecraft.client.gui.ScaledResolution res = new net.minecraft.client.gui.ScaledResolution(field_146297_k);
        int cx = res.func_78326_a() / 2;
        int cy = res.func_78328_b() / 2;

        // The sidebar hugs the right edge; with width 480 and sidebarWidth 140 it starts at x 340.
        int sbLeft = this.field_146294_l - sidebarWidth;

        // 1. HUD elements, positioned relative to the screen centre
        elements.add(new HudElementComponent("ChainBlade (Main)", 16, 16,
            () -> cx + ClientConfig.hudChainBladeX, () -> cy + ClientConfig.hudChainBladeY,
            (x, y) -> { ClientConfig.hudChainBladeX = x - cx; ClientConfig.hudChainBladeY = y - cy; }) {
            // Each element subclass only supplies the real overlay preview drawn while shift is
            // held.
            @Override
            public void drawPreview(int absX, int absY) { GuiChainBladeCooldown.renderDummyCooldown(absX, absY); }
        });

        // The off-hand blade mirrors the main one across the vertical centre line and shares its
        // config fields. With cx 240 and hudChainBladeX 14, the main box sits at 254 and this one
        // at 240 - 14 - 16 = 210. The setter inverts that formula, so dragging either box moves
        // both.
        elements.add(new HudElementComponent("ChainBlade (Off)", 16, 16,
            () -> cx - ClientConfig.hudChainBladeX - 16, () -> cy + ClientConfig.hudChainBladeY,
            (x, y) -> { ClientConfig.hudChainBladeX = cx - x - 16; ClientConfig.hudChainBladeY = y - cy; }) {
            @Override
            public void drawPreview(int absX, int absY) { GuiChainBladeCooldown.renderDummyCooldown(absX, absY); }
        });

        elements.add(new HudElementComponent("Blood Pact", 16, 16,
            () -> cx + ClientConfig.hudBloodPactX, () -> cy + ClientConfig.hudBloodPactY,
            (x, y) -> { ClientConfig.hudBloodPactX = x - cx; ClientConfig.hudBloodPactY = y - cy; }) {
            @Override
            public void drawPreview(int absX, int absY) { GuiSkillOverlay.renderDummyBloodPact(absX, absY); }
        });

        elements.add(new HudElementComponent("WarHammer", 52, 24,
            () -> cx + ClientConfig.hudWarHammerX, () -> cy + ClientConfig.hudWarHammerY,
            (x, y) -> { ClientConfig.hudWarHammerX = x - cx; ClientConfig.hudWarHammerY = y - cy; }) {
            @Override
            public void drawPreview(int absX, int absY) { GuiSkillOverlay.renderDummyWarhammer(absX, absY); }
        });

        elements.add(new HudElementComponent("Scythe", 8, 30,
            () -> cx + ClientConfig.hudScytheX, () -> cy + ClientConfig.hudScytheY,
            (x, y) -> { ClientConfig.hudScytheX = x - cx; ClientConfig.hudScytheY = y - cy; }) {
            @Override
            public void drawPreview(int absX, int absY) { GuiSkillOverlay.renderDummyScytheEssence(absX, absY); }
        });

        // Elements are added to the root before the sidebar, so the sidebar, on a higher layer, is
        // drawn above any element dragged under it.
        for (HudElementComponent el : elements) {
            rootPanel.addChild(el);
        }

        // 2. Main Sidebar Panel
        sidebar = new GuiPanel(sbLeft, 0, sidebarWidth, this.field_146295_m) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                // Translucent dark background over the sidebar's full height.
                drawRect(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + width, getAbsoluteY() + height, 0xDD0B0B0D);
                // One-pixel accent strip on the sidebar's left edge.
                drawRect(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + 1, getAbsoluteY() + height, 0xFF00C853);
                // The label's y is an absolute 10, not relative to the panel, which works because
                // the sidebar starts at y 0.
                drawString("HUD Editor", getAbsoluteX() + 10, 10, 0xFFFFFFFF);
            }
        };
        // Layer 10 puts the sidebar above the elements; the resizer uses 11 so its grab strip
        // stays above the sidebar edge it overlaps.
        sidebar.setLayer(10);
        rootPanel.addChild(sidebar);

        // 3. Resizer Handle for Sidebar
        SidebarResizer resizer = new SidebarResizer();
        resizer.setLayer(11);
        rootPanel.addChild(resizer);

        // 4. Reset Button
        GuiButton btnReset = new GuiButton(10, 30, sidebarWidth - 20, 20, "Reset Positions", () -> {
            // Only the config fields are reset; each element's tick reads them back, so the boxes
            // jump to the defaults on the next frame without a rebuild.
            playClickSound();
            ClientConfig.hudChainBladeX = 14;
            ClientConfig.hudChainBladeY = 5;
            ClientConfig.hudBloodPactX = -151;
            ClientConfig.hudBloodPactY = 108;
            ClientConfig.hudWarHammerX = 208;
            ClientConfig.hudWarHammerY = 119;
            ClientConfig.hudScytheX = -4;
            ClientConfig.hudScytheY = 80;
        }) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                boolean hovered = isMouseOver(mouseX, mouseY);
                int absX = getAbsoluteX(); int absY = getAbsoluteY();
                // Hovering inverts the colours: orange fill with a white border, otherwise a dark
                // fill with an orange label.
                drawRect(absX, absY, absX + width, absY + height, hovered ? 0xFFFF3D00 : 0xFF16161E);
                drawBorder(absX, absY, absX + width, absY + height, hovered ? 0xFFFFFFFF : 0xFF2C2C36);
                // Centres the label by subtracting the font's measured text width from the button
                // width and halving the rest.
                drawString(getText(), absX + (width - mc.field_71466_p.func_78256_a(getText())) / 2, absY + 6, hovered ? 0xFFFFFFFF : 0xFFFF3D00);
            }
        };
        sidebar.addChild(btnReset);

        // 5. Snap Button
        GuiButton btnSnap = new GuiButton(10, 55, sidebarWidth - 20, 20, "Snap to Grid: " + (snapToGrid ? "ON" : "OFF"), null);
        // The handler is set after construction because it refers to btnSnap itself to rewrite its
        // label.
        btnSnap.setOnClick(() -> {
            playClickSound();
            snapToGrid = !snapToGrid;
            btnSnap.setText("Snap to Grid: " + (snapToGrid ? "ON" : "OFF"));
        });
        sidebar.addChild(btnSnap);

        // 6. Properties Panel
        propertiesPanel = new GuiPanel(10, 85, sidebarWidth - 20, this.field_146295_m - 90);
        // Stacks the property rows top to bottom, 8 pixels apart.
        propertiesPanel.setFlexDirection(FlexDirection.VERTICAL);
        propertiesPanel.setGap(8);
        sidebar.addChild(propertiesPanel);

        // Re-bind the selection to the freshly created element with the same name
        if (selectedElement != null) {
            // Matching is by name, so element names must stay unique or the wrong element could be
            // re-selected.
            for (HudElementComponent el : elements) {
                if (el.name.equals(selectedElement.name)) {
                    selectedElement = el;
                    break;
                }
            }
        }
        // Always called, so the panel shows either the selection or the empty-state row after a
        // rebuild.
        updatePropertiesPanel();
    }

    /**
     * Clears and refills the properties panel for the current selection. It runs on selection,
     * rebuild and setPos, not every frame; the rows themselves read live values when they render.
     */
    private void updatePropertiesPanel() {
        propertiesPanel.clearChildren();

        if (selectedElement != null) {
            GuiPanel title = new GuiPanel(0, 0, propertiesPanel.getWidth(), 12) {
                @Override
                protected void renderSelf(int mx, int my, float pt) {
                    // Reads selectedElement on each render, not a copy taken when the row was
                    // built.
                    drawString("Selected: " + selectedElement.name, getAbsoluteX(), getAbsoluteY(), 0xFF00C853);
                }
            };
            propertiesPanel.addChild(title);

            GuiPanel coords = new GuiPanel(0, 0, propertiesPanel.getWidth(), 12) {
                @Override
                protected void renderSelf(int mx, int my, float pt) {
                    net.minecraft.client.gui.ScaledResolution res = new net.minecraft.client.gui.ScaledResolution(mc);
                    int cx = res.func_78326_a() / 2;
                    int cy = res.func_78328_b() / 2;
                    // Recomputes the offset from the live box position and the current centre, so
                    // the numbers follow a drag without rebuilding the panel; they match the
                    // config offsets for every element except the mirrored off-hand blade.
                    int dx = selectedElement.getX() - cx;
                    int dy = selectedElement.getY() - cy;
                    drawString("X: " + dx + "  Y: " + dy, getAbsoluteX(), getAbsoluteY(), 0xFFFFFFFF);
                }
            };
            propertiesPanel.addChild(coords);

            // Runs only when selectedElement is non-null, which addContextualTweaks relies on.
            addContextualTweaks();

        } else {
            GuiPanel title = new GuiPanel(0, 0, propertiesPanel.getWidth(), 12) {
                @Override
                protected void renderSelf(int mx, int my, float pt) {
                    drawString("No element selected", getAbsoluteX(), getAbsoluteY(), 0xFFAAAAAA);
                }
            };
            propertiesPanel.addChild(title);
        }
    }

    /**
     * Adds a toggle row only for elements whose name contains "Blood Pact" or "Scythe"; other
     * elements get no extra rows.
     */
    private void addContextualTweaks() {
        int w = propertiesPanel.getWidth();

        if (selectedElement.name.contains("Blood Pact")) {
            // The toggle starts from the current config value and writes each change straight back
            // into ClientConfig, which ConfigManager.save persists when the screen closes.
            GuiToggle togglePact = new GuiToggle(0, 0, w, 12, "Enabled", ClientConfig.bloodPactEnabled, val -> {
                playClickSound();
                ClientConfig.bloodPactEnabled = val;
            }) {
                @Override
                protected void renderSelf(int mx, int my, float pt) {
                    int absX = getAbsoluteX();
                    int absY = getAbsoluteY();
                    boolean hovered = isMouseOver(mx, my);

                    // Label on the left, brightened on hover; the ON/OFF badge is a fixed 24
                    // pixels wide at the right edge of the row.
                    drawString(label, absX, absY + 2, hovered ? 0xFFFFFFFF : 0xFFB0B0BB);

                    int badgeW = 24;
                    int badgeX = absX + width - badgeW;

                    if (state) {
                        drawRect(badgeX, absY, badgeX + badgeW, absY + height, 0xFF00C853);
                        drawString("ON", badgeX + 6, absY + 2, 0xFFFFFFFF);
                    } else {
                        drawRect(badgeX, absY, badgeX + badgeW, absY + height, 0xFF424248);
                        drawString("OFF", badgeX + 4, absY + 2, 0xFFFFFFFF);
                    }
                }
            };
            propertiesPanel.addChild(togglePact);
        }
        else if (selectedElement.name.contains("Scythe")) {
            // Same toggle and badge layout as the Blood Pact row, bound to the scythe's skull
            // indicator setting instead.
            GuiToggle toggleSkull = new GuiToggle(0, 0, w, 12, "Skull Indicator", ClientConfig.scytheEnableSkullIndicator, val -> {
                playClickSound();
                ClientConfig.scytheEnableSkullIndicator = val;
            }) {
                @Override
                protected void renderSelf(int mx, int my, float pt) {
                    int absX = getAbsoluteX();
                    int absY = getAbsoluteY();
                    boolean hovered = isMouseOver(mx, my);

                    drawString(label, absX, absY + 2, hovered ? 0xFFFFFFFF : 0xFFB0B0BB);

                    int badgeW = 24;
                    int badgeX = absX + width - badgeW;

                    if (state) {
                        drawRect(badgeX, absY, badgeX + badgeW, absY + height, 0xFF00C853);
                        drawString("ON", badgeX + 6, absY + 2, 0xFFFFFFFF);
                    } else {
                        drawRect(badgeX, absY, badgeX + badgeW, absY + height, 0xFF424248);
                        drawString("OFF", badgeX + 4, absY + 2, 0xFFFFFFFF);
                    }
                }
            };
            propertiesPanel.addChild(toggleSkull);
        }
    }

    /**
     * Draws a one-pixel frame inside the given rectangle from four strips. The side strips skip
     * the top and bottom rows so translucent colours do not double up at the corners.
     */
    private void drawBorder(int left, int top, int right, int bottom, int color) {
        this.func_73734_a(left, top, right, top + 1, color);
        this.func_73734_a(left, bottom - 1, right, bottom, color);
        this.func_73734_a(left, top + 1, left + 1, bottom - 1, color);
        this.func_73734_a(right - 1, top + 1, right, bottom - 1, color);
    }

    /**
     * Plays the standard UI click at full pitch through the client's sound handler.
     */
    private void playClickSound() {
        this.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
    }

    /**
     * Draws the background, centre crosshair and optional grid, then the components, then the
     * preview hint on top.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        net.minecraft.client.gui.ScaledResolution res = new net.minecraft.client.gui.ScaledResolution(field_146297_k);
        int cx = res.func_78326_a() / 2;
        int cy = res.func_78328_b() / 2;

        // Two thin bars, 3 by 11 and 11 by 3 pixels, form a cross on the screen centre that all
        // offsets are measured from.
        this.func_73734_a(cx - 1, cy - 5, cx + 2, cy + 6, 0x88FFFFFF);
        this.func_73734_a(cx - 5, cy - 1, cx + 6, cy + 2, 0x88FFFFFF);

        if (snapToGrid) {
            GlStateManager.func_179147_l();
            // Starting at cx % 10 puts a grid line exactly on the centre, matching the snap
            // rounding in HudElementComponent; with cx 213 the lines fall at 3, 13, ..., 213, ...
            // and stop at the sidebar's left edge.
            for (int x = cx % 10; x < this.field_146294_l - sidebarWidth; x += 10) {
                this.func_73734_a(x, 0, x + 1, this.field_146295_m, 0x22FFFFFF);
            }
            for (int y = cy % 10; y < this.field_146295_m; y += 10) {
                this.func_73734_a(0, y, this.field_146294_l - sidebarWidth, y + 1, 0x22FFFFFF);
            }
            GlStateManager.func_179084_k();
        }

        // Components are drawn after the grid so the boxes sit on top of it.
        super.func_73863_a(mouseX, mouseY, partialTicks);

        // Shift shows the real overlays, so the hint is drawn only while it is not held.
        boolean showPreview = org.lwjgl.input.Keyboard.isKeyDown(org.lwjgl.input.Keyboard.KEY_LSHIFT);
        if (!showPreview) {
            field_146289_q.func_175063_a("Hold SHIFT to Preview", 10, 10, 0xAAAAAA);
        }
    }

    /**
     * Saves the config on close, so positions and toggles changed here persist; until then they
     * exist only in ClientConfig's fields.
     */
    @Override
    public void func_146281_b() {
        super.func_146281_b();
        ConfigManager.save();
    }

    /**
     * An 8-pixel-wide invisible strip straddling the sidebar's left edge; dragging it changes
     * sidebarWidth and resizes the sidebar and its children in place.
     */
    public class SidebarResizer extends GuiComponent {
        private boolean isDragging = false;
        private int dragOffsetX = 0;

        public SidebarResizer() {
            // Starts 4 pixels left of the sidebar edge so the strip covers 4 pixels on each side
            // of it.
            super(GuiHUDEditor.this.field_146294_l - sidebarWidth - 4, 0, 8, GuiHUDEditor.this.field_146295_m);
        }

        @Override
        public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) {
            if (mouseButton == 0 && isMouseOver(mouseX, mouseY)) {
                isDragging = true;
                // Storing where in the strip the press landed keeps the edge from jumping to the
                // cursor when dragging starts.
                dragOffsetX = mouseX - getAbsoluteX();
                return true;
            }
            return super.onMouseClick(mouseX, mouseY, mouseButton);
        }

        @Override
        public boolean onMouseRelease(int mouseX, int mouseY, int state) {
            // Only a left-button release ends the drag, matching the left-button press that starts
            // it.
            if (state == 0) isDragging = false;
            return super.onMouseRelease(mouseX, mouseY, state);
        }

        @Override
        public void tick(float deltaTime) {
            super.tick(deltaTime);
            // Height and x are re-derived each tick so the handle follows screen resizes and width
            // changes made elsewhere; x is left alone mid-drag.
            this.height = GuiHUDEditor.this.field_146295_m;
            if (!isDragging) {
                setX(GuiHUDEditor.this.field_146294_l - sidebarWidth - 4);
            }
        }

        @Override
        public boolean onMouseDrag(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
            if (isDragging) {
                // Turns the handle's new left position back into a width; with screen width 480,
                // dragOffsetX 4 and mouseX 300 the handle sits at 296, giving 480 - 296 - 4 = 180.
                int newWidth = GuiHUDEditor.this.field_146294_l - (mouseX - dragOffsetX) - 4;
                // The lower bound runs first and the upper bound last, so on a screen narrower
                // than 240 the half-width cap wins.
                if (newWidth < 120) newWidth = 120;
                if (newWidth > GuiHUDEditor.this.field_146294_l / 2) newWidth = GuiHUDEditor.this.field_146294_l / 2;

                // Skips relayout when the width is unchanged, which happens on most drag events
                // once a clamp is hit.
                if (sidebarWidth != newWidth) {
                    sidebarWidth = newWidth;

                    setX(GuiHUDEditor.this.field_146294_l - sidebarWidth - 4);
                    sidebar.setX(GuiHUDEditor.this.field_146294_l - sidebarWidth);
                    sidebar.setWidth(sidebarWidth);

                    // Children are given the width minus 10 pixels of padding on each side, and
                    // each panel's own children are stretched to the panel's new width; deeper
                    // nesting is not resized.
                    for (GuiComponent c : sidebar.getChildren()) {
                        c.setWidth(sidebarWidth - 20);
                        if (c instanceof GuiPanel) {
                            for(GuiComponent subC : ((GuiPanel) c).getChildren()) {
                                subC.setWidth(c.getWidth());
                            }
                        }
                    }
                }
                // The drag is consumed even when the width did not change, so it does not reach
                // components underneath.
                return true;
            }
            return super.onMouseDrag(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        }

        @Override
        protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
            // A 2-pixel line in the middle of the strip appears only on hover or during a drag, as
            // the visible grab affordance.
            boolean hovered = isMouseOver(mouseX, mouseY);
            if (hovered || isDragging) {
                drawRect(getAbsoluteX() + 3, getAbsoluteY(), getAbsoluteX() + 5, getAbsoluteY() + height, 0x88FFFFFF);
            }
        }
    }

    /**
     * One draggable box per HUD overlay; its on-screen position is always derived from config
     * through the getter lambdas, and drags write back through setXY.
     */
    public abstract class HudElementComponent extends GuiComponent {
        private String name;
        private boolean isDragging = false;
        private int dragOffsetX = 0, dragOffsetY = 0;
        /**
         * Return absolute screen coordinates computed from config offsets and the captured centre.
         */
        private Supplier<Integer> getX, getY;
        /**
         * Takes absolute screen coordinates and converts them back into config offsets.
         */
        private BiConsumer<Integer, Integer> setXY;

        public HudElementComponent(String name, int w, int h, Supplier<Integer> getX, Supplier<Integer> getY, BiConsumer<Integer, Integer> setXY) {
            // The initial position comes from the getters, so a new box opens where the overlay is
            // configured.
            super(getX.get(), getY.get(), w, h);
            this.name = name;
            this.getX = getX;
            this.getY = getY;
            this.setXY = setXY;
        }

        public abstract void drawPreview(int absX, int absY);

        /**
         * Writes a position through the setter and refreshes the properties panel; the box itself
         * moves on its next tick.
         */
        public void setPos(int nx, int ny) {
            setXY.accept(nx, ny);
            GuiHUDEditor.this.updatePropertiesPanel();
        }

        @Override
        public void tick(float deltaTime) {
            super.tick(deltaTime);
            if (!isDragging) {
                // Re-reading config while idle makes outside changes, such as the Reset button or
                // the shared fields of the mirrored blades, show up without a rebuild.
                this.x = getX.get();
                this.y = getY.get();
            }
        }

        @Override
        public boolean onMouseDrag(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
            if (isDragging) {
                // Subtracting the press offset keeps the grabbed point under the cursor.
                int nx = mouseX - dragOffsetX;
                int ny = mouseY - dragOffsetY;

                if (snapToGrid) {
                    net.minecraft.client.gui.ScaledResolution res = new net.minecraft.client.gui.ScaledResolution(mc);
                    int cx = res.func_78326_a() / 2;
                    int cy = res.func_78328_b() / 2;
                    // Rounds the offset from centre to the nearest 10; with cx 213 and nx 230 the
                    // offset 17 becomes 20, giving x 233 on a grid line drawn in func_73863_a.
                    nx = Math.round((nx - cx) / 10f) * 10 + cx;
                    ny = Math.round((ny - cy) / 10f) * 10 + cy;
                } else {
                    // Snap edges to nearby edges of the other elements
                    for (HudElementComponent other : elements) {
                        // Elements are checked in list order and each can overwrite the previous
                        // snap, so the last element within range wins.
                        if (other == this) continue;
                        // Within 5 pixels, the box snaps to the other element's left or right
                        // edge, by its own left or right edge; the first match among these four is
                        // used, and y below follows the same rule with top and bottom edges.
                        if (Math.abs(nx - other.x) < 5) nx = other.x;
                        else if (Math.abs((nx + width) - other.x) < 5) nx = other.x - width;
                        else if (Math.abs(nx - (other.x + other.width)) < 5) nx = other.x + other.width;
                        else if (Math.abs((nx + width) - (other.x + other.width)) < 5) nx = other.x + other.width - width;

                        if (Math.abs(ny - other.y) < 5) ny = other.y;
                        else if (Math.abs((ny + height) - other.y) < 5) ny = other.y - height;
                        else if (Math.abs(ny - (other.y + other.height)) < 5) ny = other.y + other.height;
                        else if (Math.abs((ny + height) - (other.y + other.height)) < 5) ny = other.y + other.height - height;
                    }
                }

                // The box position is read back through the getters, not set to nx and ny, so it
                // always matches what the config will produce.
                setXY.accept(nx, ny);
                this.x = getX.get();
                this.y = getY.get();

                return true;
            }
            return super.onMouseDrag(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        }

        @Override
        public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) {
            // Child components get the click first; the box starts a drag only if none of them
            // handled it.
            boolean handled = super.onMouseClick(mouseX, mouseY, mouseButton);

            if (!handled && mouseButton == 0 && isMouseOver(mouseX, mouseY)) {
                isDragging = true;
                // Offsets are taken from the box's absolute origin, used by onMouseDrag to keep
                // the grab point fixed.
                dragOffsetX = mouseX - getAbsoluteX();
                dragOffsetY = mouseY - getAbsoluteY();
                handled = true;
            }

            // Selection changes only when a drag started here, not when a child consumed the
            // click.
            if (handled && isDragging) {
                selectedElement = this;
                updatePropertiesPanel();
            }
            return handled;
        }

        @Override
        public boolean onMouseRelease(int mouseX, int mouseY, int state) {
            // Only the left button ends the drag; tick then resumes syncing from config.
            if (state == 0) isDragging = false;
            return super.onMouseRelease(mouseX, mouseY, state);
        }

        @Override
        protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
            // Preview mode is read from the keyboard each frame, so it needs no state and ends as
            // soon as shift is released.
            boolean showPreview = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT);
            int ax = getAbsoluteX();
            int ay = getAbsoluteY();

            if (showPreview) {
                drawPreview(ax, ay);
            } else {
                boolean hovered = isMouseOver(mouseX, mouseY);
                boolean selected = (selectedElement == this);

                // Selected boxes are green, hovered ones blue, the rest faint white.
                int color = selected ? 0xAA00FF00 : (hovered ? 0xAA00AAFF : 0x66FFFFFF);
                drawRect(ax, ay, ax + width, ay + height, color);
                drawBorder(ax, ay, ax + width, ay + height, selected ? 0xFF00FF00 : 0xFFFFFFFF);

                // The label is drawn at 80% scale between push and pop, so the scale does not leak
                // into later drawing.
                GlStateManager.func_179094_E();
                GlStateManager.func_179152_a(0.8f, 0.8f, 1.0f);
                int txtW = mc.field_71466_p.func_78256_a(name);
                // Screen coordinates are divided by 0.8 to cancel the scale; with ax 100 and width
                // 16 the centre 108 becomes 135 in scaled space, then half the text width is
                // subtracted to centre the label.
                int txtX = (int) ((ax + width / 2) / 0.8f) - (txtW / 2);
                // Puts the label 8 pixels above the box, in screen terms before scaling.
                int txtY = (int) ((ay - 8) / 0.8f);
                mc.field_71466_p.func_175063_a(name, txtX, txtY, 0xFFFFFFFF);
                GlStateManager.func_179121_F();

                // Alignment guides are shown only for the box being dragged, comparing its edges
                // with every other element.
                if (isDragging) {
                    for (HudElementComponent other : elements) {
                        if (other == this) continue;
                        if (ax == other.x || ax + width == other.x || ax == other.x + other.width || ax + width == other.x + other.width ||
                                ay == other.y || ay + height == other.y || ay == other.y + other.height || ay + height == other.y + other.height) {
                            // Of the matched edges, only a shared left edge or shared top edge
                            // draws a full-length green guide line.
                            if (ax == other.x) drawRect(ax, 0, ax + 1, mc.field_71440_d, 0xFF00FF00);
                            if (ay == other.y) drawRect(0, ay, mc.field_71443_c, ay + 1, 0xFF00FF00);
                        }
                    }
                }
            }
        }
    }
}
