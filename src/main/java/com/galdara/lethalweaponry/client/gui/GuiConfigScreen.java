/*
 * Builds and runs a configuration window: a header with a search box, a sidebar of section tabs
 * and shortcut buttons, a scrolling content panel of setting rows, and a footer with save, cancel
 * and reset. initComponents lays out the fixed frame for the current screen size and then calls
 * buildContent, which refills only the scroll panel from ConfigSection for the selected section
 * and search text. Controls that change the listing update the shared fields currentSection,
 * searchQuery, savedScrollY and savedTargetScrollY before calling buildContent, which restores the
 * scroll position from the saved pair. Expanded subsections are tracked by id and their heights
 * animated per tick through subSectionHeights, so expansion survives rebuilds. Structure changes
 * reported through ConfigSection.onStructureChanged are deferred to the next draw in func_73863_a.
 */
package com.galdara.lethalweaponry.client.gui;

import com.galdara.lethalweaponry.config.ClientConfig;
import com.galdara.lethalweaponry.config.ConfigManager;
import com.galdara.x4ui.client.gui.base.GuiBaseScreen;
import com.galdara.x4ui.client.gui.component.GuiButton;
import com.galdara.x4ui.client.gui.component.GuiComponent;
import com.galdara.x4ui.client.gui.component.GuiPanel;
import com.galdara.x4ui.client.gui.component.GuiScrollPanel;
import com.galdara.x4ui.client.gui.component.GuiSlider;
import com.galdara.x4ui.client.gui.component.GuiTextInput;
import com.galdara.x4ui.client.gui.component.GuiToggle;
import com.galdara.x4ui.client.gui.component.layout.FlexDirection;
import com.galdara.x4ui.client.gui.utils.ScissorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Configuration screen for the mod's settings.
 */
public class GuiConfigScreen extends GuiBaseScreen {

    /**
     * Section whose subsections buildContent lists; tab buttons set it and compare against it to
     * draw the active tab.
     */
    private ConfigSection.Section currentSection = ConfigSection.Section.ITEMS;
    /**
     * Ids of subsections the user has opened. Header clicks toggle them and the field wrappers
     * read them each tick, so opening or closing needs no rebuild; a tab change clears the list.
     */
    private final List<String> expandedSubSections = new ArrayList<>();
    /**
     * Created in initComponents; buildContent does nothing while it is still null.
     */
    private GuiScrollPanel contentScroll;

    /**
     * Scroll position and scroll target handed to the scroll panel at the start of every
     * buildContent. Callers copy the live values in first to keep the view in place, or set both
     * to 0 to jump to the top.
     */
    private float savedScrollY = 0;
    private float savedTargetScrollY = 0;
    /**
     * Arms the two-click reset: the first click on the reset button sets it and swaps the label to
     * a prompt, and the second performs the reset and clears it.
     */
    private boolean resetConfirm = false;
    private GuiTextInput searchBox;
    /**
     * Raised by the ConfigSection callback and consumed in func_73863_a, where the rebuild waits
     * until the left mouse button is up.
     */
    private boolean pendingStructureChange = false;
    /**
     * Current search text, kept outside the text input so it survives initComponents recreating
     * the box.
     */
    private String searchQuery = "";

    /**
     * Animated visible height per subsection id, carried across rebuilds so a rebuilt wrapper
     * resumes from its last height instead of starting over.
     */
    private Map<String, Float> subSectionHeights = new HashMap<>();
    private Map<String, Float> targetSubSectionHeights = new HashMap<>();

    public GuiConfigScreen(GuiScreen parent) {
        super(parent, "LethalWeaponry - Configuration");
        // Sections are built here, before initComponents runs, because buildContent reads them.
        ConfigSection.buildSections();
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();
        // The screen is not shown again: release the callback that holds it
        ConfigSection.onStructureChanged = null;
    }

    @Override
    protected void drawTitle() {
        // The title is drawn by the window panel
    }

    @Override
    protected void initComponents() {
        // Re-registered on every layout pass. The callback only raises a flag, so the rebuild
        // happens during drawing rather than inside whatever code changed the structure.
        ConfigSection.onStructureChanged = () -> pendingStructureChange = true;
        // Preserve states
        boolean searchWasFocused = searchBox != null && searchBox.isFocused();

        // The layout is rebuilt from scratch, so focus of the old search box is read first and
        // reapplied to the new one further down.
        components.clear();
        if (rootPanel != null) {
            rootPanel.clearChildren();
        }

        // Window size depends on the scale setting: 0 or 4 and above leaves a 4-pixel margin on
        // each side, any other value a 20-pixel margin. Example on a 480 by 270 screen with
        // guiScale 2: 440 by 230, placed at (20, 20).
        int guiScale = field_146297_k.field_71474_y.field_74335_Z;
        int totalW = 460, totalH = 240;
        if (guiScale == 0 || guiScale >= 4) {
            totalW = field_146294_l - 8;
            totalH = field_146295_m - 8;
        }
        else if (guiScale <= 3) {
            totalW = field_146294_l - 20 * 2;
            totalH = field_146295_m - 20 * 2;
        }

        // Minimum size is 300 by 200; on a screen smaller than that the window is larger than the
        // screen and x or y goes negative.
        totalW = Math.max(300, totalW);
        totalH = Math.max(200, totalH);

        int x = (field_146294_l - totalW) / 2;
        int y = (field_146295_m - totalH) / 2;
        // Fixed header, footer and sidebar sizes; the content panel gets the rest, panelW = totalW
        // - 110 and panelH = totalH - 48. For a 440 by 230 window that is 330 by 182.
        int headerH = 22, footerH = 26, sidebarW = 110;
        int panelW = totalW - sidebarW, panelH = totalH - headerH - footerH;

        // Main window panel with shadow
        GuiPanel windowPanel = new GuiPanel(x, y, totalW, totalH) {
            // Draws the whole frame in one pass (shadow, body, header, footer, sidebar and content
            // backgrounds, and the search box backing), using the same headerH, footerH and
            // sidebarW that position the child components.
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                int px = getAbsoluteX(), py = getAbsoluteY();

                // Shadow
                drawRect(px - 2, py - 2, px + width + 2, py + height + 2, 0x55000000);

                // Main background
                drawRect(px, py, px + width, py + height, 0xFF0B0B0D);

                // Header bar
                drawRect(px, py, px + width, py + headerH, 0xFF08080A);
                drawRect(px, py + headerH - 1, px + width, py + headerH, 0xFF222228);

                drawString(I18n.func_135052_a("gui.lethalweaponry.title"), px + 8, py + 7, 0xFFFFFFFF);
                drawString("r1.0b10", px + 105, py + 7, 0xFF707077);

                // Footer bar
                drawRect(px, py + height - footerH, px + width, py + height, 0xFF0E0E12);
                drawRect(px, py + height - footerH, px + width, py + height - footerH + 1, 0xFF222228);

                // Sidebar background
                drawRect(px, py + headerH, px + sidebarW, py + height - footerH, 0xFF0F0F12);
                drawRect(px + sidebarW - 1, py + headerH, px + sidebarW, py + height - footerH, 0xFF222228);

                // Content area background
                drawRect(px + sidebarW, py + headerH, px + width, py + height - footerH, 0xFF070708);

                // Must match searchW and searchX used when placing the text input, so the backing
                // sits under it.
                int searchW = 100;
                int searchX = px + width - searchW - 24;
                // Search box background
                int searchBg = 0xFF14141A;
                drawRect(searchX - 2, py + 2, searchX + searchW + 2, py + 20, searchBg);
            }
        };
        // The components added below use coordinates relative to this panel's corner.
        rootPanel.addChild(windowPanel);

        // Close button
        GuiButton closeBtn = new GuiButton(totalW - 18, 4, 12, 12, "x", this::closeScreen) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                int c = isMouseOver(mouseX, mouseY) ? 0xFFFF3D00 : 0xFF888892;
                drawString(getText(), getAbsoluteX() + 4, getAbsoluteY() + 2, c);
            }
        };
        windowPanel.addChild(closeBtn);

        // Footer buttons
        int btnY = totalH - footerH + 4;

        // Footer buttons sit 4 pixels below the footer's top edge, btnY = totalH - 26 + 4, in
        // coordinates relative to the window panel.
        GuiButton saveBtn =
                new GuiButton(8, btnY, 100, 18, I18n.func_135052_a("gui.lethalweaponry.save_close"), this::saveAndClose) {
                    @Override
                    protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                        boolean hovered = isMouseOver(mouseX, mouseY);
                        int px = getAbsoluteX(), py = getAbsoluteY();
                        drawRect(px, py, px + width, py + height, hovered ? 0xFF00C853 : 0xFF16161E);
                        drawBorder(px, py, px + width, py + height, hovered ? 0xFFFFFFFF : 0xFF2C2C36);
                        drawString(getText(), px + (width - mc.field_71466_p.func_78256_a(getText())) / 2, py + 5,
                                hovered ? 0xFFFFFFFF : 0xFF00C853);
                    }
                };
        windowPanel.addChild(saveBtn);

        GuiButton cancelBtn2 = new GuiButton(115, btnY, 70, 18, I18n.func_135052_a("gui.lethalweaponry.cancel"), this::closeScreen) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                boolean hovered = isMouseOver(mouseX, mouseY);
                int px = getAbsoluteX(), py = getAbsoluteY();
                drawRect(px, py, px + width, py + height, hovered ? 0xFFFF3D00 : 0xFF16161E);
                drawBorder(px, py, px + width, py + height, hovered ? 0xFFFFFFFF : 0xFF2C2C36);
                drawString(getText(), px + (width - mc.field_71466_p.func_78256_a(getText())) / 2, py + 5,
                        hovered ? 0xFFFFFFFF : 0xFFFF3D00);
            }
        };
        windowPanel.addChild(cancelBtn2);

        // The first click only arms the confirmation. The second resets every field in every
        // section, calls ConfigManager.resetAll, rebuilds the sections and scrolls the content
        // back to the top. The armed state stays until the next click on this button.
        GuiButton resetBtn = new GuiButton(190, btnY, 110, 18, "Reset to Defaults", () -> {
            if (!resetConfirm) {
                resetConfirm = true;
                playClickSound();
            } else {
                playClickSound();
                for (List<ConfigSection.SubSection> subs : ConfigSection.getSections().values()) {
                    for (ConfigSection.SubSection sub : subs) {
                        for (ConfigSection.ConfigGroup group : sub.getGroups()) {
                            for (ConfigSection.ConfigField field : group.getFields()) field.resetToDefault();
                        }
                    }
                }
                ConfigManager.resetAll();
                resetConfirm = false;
                ConfigSection.buildSections();
                savedScrollY = 0;
                savedTargetScrollY = 0;
                buildContent();
            }
        }) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                boolean hovered = isMouseOver(mouseX, mouseY);
                // The prompt is chosen at draw time from resetConfirm, so the button's own text
                // never changes.
                String display = resetConfirm ? "Are you sure?" : getText();
                int px = getAbsoluteX(), py = getAbsoluteY();
                drawRect(px, py, px + width, py + height, hovered ? 0xFFFF1744 : 0xFF16161E);
                drawBorder(px, py, px + width, py + height, hovered ? 0xFFFFFFFF : (resetConfirm ? 0xFFFF1744 : 0xFF2C2C36));
                drawString(display, px + (width - mc.field_71466_p.func_78256_a(display)) / 2, py + 5,
                        hovered ? 0xFFFFFFFF : (resetConfirm ? 0xFFFF1744 : 0xFFFF5252));
            }
        };
        windowPanel.addChild(resetBtn);

        int searchW = 100;
        int searchX = x + totalW - searchW - 24;
        // Its x is relative to the window panel and is derived from the same absolute searchX that
        // the frame draws its backing at.
        searchBox = new GuiTextInput(searchX - x, 4, searchW, 14) {
            @Override
            public boolean onKeyPress(char typedChar, int keyCode) {
                // Rebuilds only when a handled key actually changed the text, so keys that leave
                // the text as it was do not reset the scroll position.
                boolean res = super.onKeyPress(typedChar, keyCode);
                if (res && !getText().equals(searchQuery)) {
                    searchQuery = getText();
                    savedScrollY = 0;
                    savedTargetScrollY = 0;
                    buildContent();
                }
                return res;
            }
        };
        searchBox.setPlaceholder("Search...");
        searchBox.setMaxLength(30);
        // Restores the query kept in searchQuery after a layout pass.
        searchBox.setText(searchQuery);
        windowPanel.addChild(searchBox);
        if (searchWasFocused) searchBox.requestFocus();

        // Sidebar panel using Flexbox

        GuiPanel sidebarPanel = new GuiPanel(0, headerH + 6, sidebarW, totalH - headerH - footerH - 6);
        // Tabs stack vertically with a 2-pixel gap, so each 22-high tab takes 24 pixels of the
        // sidebar.
        sidebarPanel.setFlexDirection(FlexDirection.VERTICAL);
        sidebarPanel.setGap(2);
        windowPanel.addChild(sidebarPanel);

        for (ConfigSection.Section section : ConfigSection.Section.values()) {
            // One tab per Section value, labelled from a translation key built from the lowercase
            // enum name.
            GuiButton tabBtn = new GuiButton(0, 0, sidebarW, 22,
                    I18n.func_135052_a("gui.lethalweaponry.section." + section.name().toLowerCase()), () -> {
                playClickSound();
                // Switching tab collapses all subsections and returns to the top, since the open
                // ids and scroll offset belong to the old section.
                currentSection = section;
                expandedSubSections.clear();
                savedScrollY = 0;
                savedTargetScrollY = 0;
                buildContent();
            }) {
                @Override
                protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                    int px = getAbsoluteX(), py = getAbsoluteY();
                    boolean hovered = isMouseOver(mouseX, mouseY);
                    boolean active = (section == currentSection);

                    if (active) {
                        drawRect(px, py, px + width - 1, py + height, 0xFF18181F);
                        drawRect(px, py, px + 2, py + height, 0xFF00C853);
                        drawString(getText(), px + 12, py + 7, 0xFFFFFFFF);
                    } else {
                        if (hovered) drawRect(px, py, px + width - 1, py + height, 0xFF121217);
                        drawString(getText(), px + 12, py + 7, hovered ? 0xFFE0E0E6 : 0xFF888892);
                    }
                }
            };
            sidebarPanel.addChild(tabBtn);
        }

        // Bottom-anchored buttons in sidebar
        int sidebarInternalH = totalH - headerH - footerH;

        // The three shortcut buttons are anchored 68, 46 and 24 pixels above the sidebar's bottom
        // edge. Each is 18 high with 4-pixel gaps, and the last ends 6 pixels above the footer.
        GuiButton guideBtn = new GuiButton(8, headerH + sidebarInternalH - 68, sidebarW - 16, 18,
                "Guide", () -> {
                    playClickSound();
                    // The guide and changelog screens receive this screen's parent, not this
                    // screen.
                    field_146297_k.func_147108_a(new GuiGuideScreen(parentScreen));
                }) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                boolean hovered = isMouseOver(mouseX, mouseY);
                int px = getAbsoluteX(), py = getAbsoluteY();
                drawRect(px, py, px + width, py + height, hovered ? 0xFF00796B : 0xFF16161E);
                drawBorder(px, py, px + width, py + height, hovered ? 0xFFFFFFFF : 0xFF2C2C36);
                drawString(getText(), px + (width - mc.field_71466_p.func_78256_a(getText())) / 2, py + 5,
                        hovered ? 0xFFFFFFFF : 0xFF4DB6AC);
            }
        };
        windowPanel.addChild(guideBtn);

        GuiButton changeBtn = new GuiButton(8, headerH + sidebarInternalH - 46, sidebarW - 16, 18,
                I18n.func_135052_a("gui.lethalweaponry.changelog"), () -> {
            playClickSound();
            field_146297_k.func_147108_a(new GuiChangelogScreen(parentScreen));
        }) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                boolean hovered = isMouseOver(mouseX, mouseY);
                int px = getAbsoluteX(), py = getAbsoluteY();
                drawRect(px, py, px + width, py + height, hovered ? 0xFF6A1B9A : 0xFF16161E);
                drawBorder(px, py, px + width, py + height, hovered ? 0xFFFFFFFF : 0xFF2C2C36);
                drawString(getText(), px + (width - mc.field_71466_p.func_78256_a(getText())) / 2, py + 5,
                        hovered ? 0xFFFFFFFF : 0xFFB580D8);
            }
        };
        windowPanel.addChild(changeBtn);

        GuiButton hudEditorBtn = new GuiButton(8, headerH + sidebarInternalH - 24, sidebarW - 16, 18,
                "HUD Editor", () -> {
            playClickSound();
            field_146297_k.func_147108_a(new GuiHUDEditor());
        }) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                boolean hovered = isMouseOver(mouseX, mouseY);
                int px = getAbsoluteX(), py = getAbsoluteY();
                drawRect(px, py, px + width, py + height, hovered ? 0xFF0088AA : 0xFF16161E);
                drawBorder(px, py, px + width, py + height, hovered ? 0xFFFFFFFF : 0xFF2C2C36);
                drawString(getText(), px + (width - mc.field_71466_p.func_78256_a(getText())) / 2, py + 5,
                        hovered ? 0xFFFFFFFF : 0xFF0088AA);
            }
        };
        windowPanel.addChild(hudEditorBtn);

        // Debug mode toggle, only shown and clickable while Right Ctrl is held
        GuiButton debugBtn = new GuiButton(field_146294_l - 120, 10, 110, 18,
                "Modo Debug: " + (ClientConfig.debugModeEnabled ? "ON" : "OFF"), () -> {
            // Flips the static ClientConfig flag at once; it is not one of the ConfigSection
            // fields the rows edit.
            playClickSound();
            ClientConfig.debugModeEnabled = !ClientConfig.debugModeEnabled;
        }) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                if (!Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) return;
                // The text is refreshed at draw time because the label passed to the constructor
                // reflects only the state when the layout was built.
                this.setText(
                        "Modo Debug: " + (ClientConfig.debugModeEnabled ? "ON" : "OFF"));
                boolean hovered = isMouseOver(mouseX, mouseY);
                int px = getAbsoluteX(), py = getAbsoluteY();
                drawRect(px, py, px + width, py + height,
                        hovered ? (ClientConfig.debugModeEnabled ? 0xFF00C853 : 0xFFFF3D00)
                                : 0xFF16161E);
                drawBorder(px, py, px + width, py + height, hovered ? 0xFFFFFFFF : 0xFF2C2C36);
                drawString(getText(), px + (width - mc.field_71466_p.func_78256_a(getText())) / 2, py + 5,
                        hovered ? 0xFFFFFFFF : (ClientConfig.debugModeEnabled ? 0xFF00C853
                                : 0xFFFF3D00));
            }

            @Override
            public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) {
                // Without this guard the hidden button would still take clicks at its position.
                if (!Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) return false;
                return super.onMouseClick(mouseX, mouseY, mouseButton);
            }
        };
        // Added to the root panel rather than the window, so its x is measured from the screen's
        // right edge, not from the window.
        rootPanel.addChild(debugBtn);

        // Scroll area using GuiScrollPanel
        contentScroll = new GuiScrollPanel(sidebarW, headerH, panelW, panelH) {
            @Override
            public void render(int mouseX, int mouseY, float partialTicks) {
                // Hide the mouse from the content while it is outside the panel
                if (!isMouseOver(mouseX, mouseY)) {
                    // Passing (-1, -1) makes the rows show no hover while the pointer is outside
                    // the panel, for example over the sidebar beside a row.
                    super.render(-1, -1, partialTicks);
                    return;
                }
                super.render(mouseX, mouseY, partialTicks);
            }

            @Override
            public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) {
                // Ignore clicks outside the panel
                if (!isMouseOver(mouseX, mouseY)) {
                    // Rejecting outside clicks stops rows scrolled out of view from reacting to
                    // clicks on the header or footer.
                    return false;
                }
                return super.onMouseClick(mouseX, mouseY, mouseButton);
            }
        };
        contentScroll.getContentPanel().setGap(2);
        windowPanel.addChild(contentScroll);

        // Fills the scroll panel for the current section and query.
        buildContent();
    }

    /**
     * Clears and refills the scroll panel only; the frame from initComponents stays as it is. The
     * scroll position is restored first from the saved values. With an empty search, each
     * subsection becomes a clickable header plus an animated wrapper of its rows. With a query,
     * each subsection that has a matching field gets a plain centered header followed by only the
     * matching rows.
     */
    private void buildContent() {
        // Guards calls made before initComponents has created the panel.
        if (contentScroll == null) return;
        contentScroll.clearChildren();
        contentScroll.setScrollY(savedScrollY);
        contentScroll.setTargetScrollY(savedTargetScrollY);

        int panelW = contentScroll.getWidth();

        List<ConfigSection.SubSection> subs = ConfigSection.getSubSections(currentSection);
        for (ConfigSection.SubSection sub : subs) {
            boolean hasMatchingFields = false;
            // The query is lowercased and trimmed, so a query of only spaces counts as empty and
            // shows the normal collapsible view.
            String query = searchQuery.toLowerCase().trim();
            for (ConfigSection.ConfigGroup group : sub.getGroups()) {
                for (ConfigSection.ConfigField field : group.getFields()) {
                    // Matches on the label or the translated tooltip, ignoring case. The first hit
                    // ends both loops, since only the existence of a match matters here.
                    if (query.isEmpty() || field.getLabel().toLowerCase().contains(query) || I18n.func_135052_a(field.getTooltip()).toLowerCase().contains(query)) {
                        hasMatchingFields = true;
                        break;
                    }
                }
                if (hasMatchingFields) break;
            }

            // Subsections with no match are left out entirely, header included.
            if (query.isEmpty() || hasMatchingFields) {
                if (query.isEmpty()) {
                    boolean expanded = expandedSubSections.contains(sub.getId());

                    // Sub-section header
                    GuiPanel subHeader = new GuiPanel(0, 0, panelW, 20) {
                        @Override
                        protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                            boolean hovered = isMouseOver(mouseX, mouseY);
                            int px = getAbsoluteX(), py = getAbsoluteY();

                            // The header box is inset 4 pixels on the left and 8 on the right of
                            // the row.
                            drawRect(px + 4, py, px + width - 8, py + height, hovered ? 0xFF282835 : 0xFF1A1A22);
                            drawBorder(px + 4, py, px + width - 8, py + height, 0xFF2C2C38);

                            // The arrow follows the animated height, not the expanded set, so it
                            // flips only once the wrapper is more than 5 pixels open.
                            float currentH = subSectionHeights.getOrDefault(sub.getId(), 0f);
                            boolean isExp = currentH > 5f;
                            drawString(isExp ? "v" : ">", px + 12, py + 6, 0xFF00C853);
                            drawString(sub.getDisplayName(), px + 24, py + 6, 0xFFFFFFFF);
                        }

                        @Override
                        public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) {
                            // Children go first, so a click on the R button resets the subsection
                            // instead of toggling it.
                            if (super.onMouseClick(mouseX, mouseY, mouseButton)) return true;
                            if (mouseButton == 0 && isMouseOver(mouseX, mouseY)) {
                                // The toggle area stops 15 pixels before the right edge; clicks to
                                // the right of it are not consumed.
                                if (mouseX >= getAbsoluteX() + 4 && mouseX <= getAbsoluteX() + width - 15) {
                                    playClickSound();
                                    // Only the set changes; the wrapper's next tick picks it up
                                    // and animates, with no rebuild.
                                    if (expandedSubSections.contains(sub.getId()))
                                        expandedSubSections.remove(sub.getId());
                                    else expandedSubSections.add(sub.getId());
                                    return true;
                                }
                            }
                            return false;
                        }
                    };

                    // Subsection reset
                    GuiButton subReset = new GuiButton(panelW - 25, 5, 12, 10, "R", () -> {
                        // Resets each field in this subsection, then rebuilds with the current
                        // scroll kept so the view does not jump.
                        playClickSound();
                        for (ConfigSection.ConfigGroup group : sub.getGroups()) {
                            for (ConfigSection.ConfigField field : group.getFields()) {
                                field.resetToDefault();
                            }
                        }
                        if (contentScroll != null) {
                            savedScrollY = contentScroll.getScrollY();
                            savedTargetScrollY = contentScroll.getTargetScrollY();
                        }
                        buildContent();
                    }) {
                        @Override
                        protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                            boolean hovered = isMouseOver(mouseX, mouseY);
                            int px = getAbsoluteX(), py = getAbsoluteY();
                            drawRect(px, py, px + width, py + height, hovered ? 0xFFFF3D00 : 0xFF2A2A35);
                            drawString("R", px + 3, py + 1, 0xFFFFFFFF);
                        }
                    };
                    subHeader.addChild(subReset);
                    contentScroll.addChild(subHeader);

                    // Fields wrapper inside ContentPanel
                    GuiPanel fieldsWrapper = new GuiPanel(0, 0, panelW, 0) {
                        @Override
                        public void tick(float deltaTime) {
                            // Each tick the wrapper measures the full height of its rows, then
                            // eases its visible height toward that height when expanded, or toward
                            // 0 when collapsed.
                            super.tick(deltaTime);

                            boolean isExpanded = expandedSubSections.contains(sub.getId());
                            // Sums child heights plus the 2-pixel gap and then removes the
                            // trailing gap: three 20-high rows give 3 * 22 - 2 = 64.
                            int totalH = 0;
                            for (GuiComponent child : children) {
                                totalH += child.getHeight() + 2; // child height plus gap
                            }
                            if (totalH > 0) {
                                totalH -= 2;
                            }
                            targetSubSectionHeights.put(sub.getId(), (float)totalH);

                            float target = isExpanded ? totalH : 0f;
                            // A wrapper with no stored height starts at its target, so a newly
                            // shown subsection appears at its final size without animating.
                            float current = subSectionHeights.getOrDefault(sub.getId(), target);

                            float speed = 15f;
                            // Exponential ease using the screen-wide GuiBaseScreen.deltaTime
                            // rather than the tick argument. Example: target 64, current 0 and
                            // deltaTime 0.016 give 0 + 64 * 0.24 = 15.36 after one tick.
                            current += (target - current) * speed * GuiBaseScreen.deltaTime;

                            // Snapping within half a pixel ends the animation, so the height
                            // settles exactly at 0 or at the full height.
                            if (Math.abs(current - target) < 0.5f) current = target;
                            subSectionHeights.put(sub.getId(), current);
                            // The rounded height is what the content panel lays out, so rows below
                            // slide down as this grows.
                            setHeight(Math.round(current));
                        }

                        @Override
                        public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) {
                            // A collapsed or partly open wrapper still holds every row; these
                            // checks stop clicks on rows outside its visible height.
                            if (getHeight() <= 0) return false;
                            int py = getAbsoluteY();
                            if (mouseY < py || mouseY > py + getHeight()) return false;

                            return super.onMouseClick(mouseX, mouseY, mouseButton);
                        }

                        @Override
                        public boolean onMouseRelease(int mouseX, int mouseY, int state) {
                            // Same zero-height guard as for clicks, so a collapsed wrapper passes
                            // no releases to its rows.
                            if (getHeight() <= 0) return false;
                            return super.onMouseRelease(mouseX, mouseY, state);
                        }

                        @Override
                        public void render(int mouseX, int mouseY, float partialTicks) {
                            // Clips drawing to the current animated height so rows past the opened
                            // part stay hidden.
                            if (getHeight() <= 0) return;

                            // Hardware scissor clip
                            int sf = GuiBaseScreen.currentScaleFactor;
                            // Converts the GUI rectangle to pixel units with the scale factor and
                            // flips y against mc.field_71440_d, since GL scissor boxes count from
                            // the bottom edge. Example: scale 2, top 50 and height 64 give sy =
                            // field_71440_d - 228 and sh = 128.
                            int px = getAbsoluteX(), py = getAbsoluteY();
                            int sx = px * sf;
                            int sy = mc.field_71440_d - (py + getHeight()) * sf;
                            int sw = getWidth() * sf;
                            int sh = getHeight() * sf;

                            // Push and pop are paired around the child draw so any enclosing clip
                            // is restored afterwards.
                            ScissorHelper.pushScissor(sx, sy, sw, sh);
                            super.render(mouseX, mouseY, partialTicks);
                            ScissorHelper.popScissor();
                        }
                    };

                    fieldsWrapper.setFlexDirection(FlexDirection.VERTICAL);
                    fieldsWrapper.setGap(2);

                    contentScroll.addChild(fieldsWrapper);

                    for (ConfigSection.ConfigGroup group : sub.getGroups()) {
                        for (ConfigSection.ConfigField field : group.getFields()) {
                            GuiPanel fieldRow = createFieldRow(field, panelW);
                            fieldsWrapper.addChild(fieldRow);
                        }
                    }
                } else {
                    // Flat layout with a centered header while searching
                    GuiPanel flatHeader = new GuiPanel(0,0,panelW,14) {
                        @Override
                        protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                            int px = getAbsoluteX(), py = getAbsoluteY();
                            // A line across the row with a text-wide gap cut out of it by a
                            // content-background box, which gives a centered title. Example: width
                            // 330 and text 60 wide put the text at x + 135.
                            drawRect(px + 16, py + 6, px + width - 16, py + 7, 0xFF222228);
                            
                            int textW = mc.field_71466_p.func_78256_a(sub.getDisplayName());
                            drawRect(px + (width - textW)/2 - 4, py, px + (width + textW)/2 + 4, py + 14, 0xFF070708);
                            
                            drawString(sub.getDisplayName(), px + (width - textW)/2, py + 3, 0xFF00C853);
                        }
                    };
                    contentScroll.addChild(flatHeader);
                    
                    for (ConfigSection.ConfigGroup group : sub.getGroups()) {
                        for (ConfigSection.ConfigField field : group.getFields()) {
                            // Same test as the existence check above, so only the rows that
                            // matched are listed under this header.
                            if (field.getLabel().toLowerCase().contains(query) || I18n.func_135052_a(field.getTooltip()).toLowerCase().contains(query)) {
                                GuiPanel fieldRow = createFieldRow(field, panelW);
                                contentScroll.addChild(fieldRow);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one 20-high row for a field: an R reset at the right, an optional action button to
     * its left, and either a toggle for BOOLEAN fields or a slider for every other type. Each
     * control writes straight into the field through its callback.
     */
    private GuiPanel createFieldRow(ConfigSection.ConfigField field, int panelW) {
        GuiPanel fieldRow = new GuiPanel(0,0,panelW,20);

        // reset
        GuiButton fReset = new GuiButton(panelW - 15, 4, 10, 10, "R", () -> {
            // A per-field reset rebuilds the listing with the scroll kept, because the row's
            // controls were created with the old value.
            playClickSound();
            field.resetToDefault();
            if (contentScroll != null) {
                savedScrollY = contentScroll.getScrollY();
                savedTargetScrollY = contentScroll.getTargetScrollY();
            }
            buildContent();
        }) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                boolean hovered = isMouseOver(mouseX, mouseY);
                int px = getAbsoluteX(), py = getAbsoluteY();
                drawRect(px, py, px + width, py + height, hovered ? 0xFFFF3D00 : 0xFF202027);
                drawString("R", px + 2, py + 1, 0xFFFFFFFF);
            }
        };
        fieldRow.addChild(fReset);

        // action
        if (field.getActionLabel() != null && field.getAction() != null) {
            String actLbl = field.getActionLabel();
            // Width is the text width plus 8, and x leaves 4 pixels before the reset button. For
            // text 40 wide, actW = 48 and x = panelW - 67.
            int actW = field_146289_q.func_78256_a(actLbl) + 8;
            GuiButton actBtn = new GuiButton(panelW - 15 - 4 - actW, 2, actW, 14, actLbl, () -> {
                playClickSound();
                field.getAction().run();
            });
            fieldRow.addChild(actBtn);
        }

        String displayLabel = field.getLabel();
        // Fields that need a restart get a marker after the label; the reason is appended to the
        // tooltip below.
        if (field.getRestartReq() != ConfigSection.ConfigField.RequiresRestart.NONE) {
            displayLabel += TextFormatting.RED + " [*]";
        }

        if (field.getType() == ConfigSection.ConfigField.Type.BOOLEAN) {
            // The toggle spans from x 24 to 52 pixels short of the right edge, and its ON/OFF
            // badge is drawn in its last 24 pixels.
            GuiToggle toggle =
                    new GuiToggle(24, 4, panelW - 52 - 24, 12, displayLabel, field.getBoolValue(), val -> {
                        playClickSound();
                        field.setBoolValue(val);
                    }) {
                        @Override
                        protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                            int px = getAbsoluteX(), py = getAbsoluteY();
                            boolean hovered = isMouseOver(mouseX, mouseY);
                            drawString(label, px, py + 2, hovered ? 0xFFFFFFFF : 0xFFB0B0BB);
                            int badgeW = 24;
                            int badgeX = px + width - badgeW;
                            if (state) {
                                drawRect(badgeX, py, badgeX + badgeW, py + height, 0xFF00C853);
                                drawString("ON", badgeX + 6, py + 2, 0xFFFFFFFF);
                            } else {
                                drawRect(badgeX, py, badgeX + badgeW, py + height, 0xFF424248);
                                drawString("OFF", badgeX + 4, py + 2, 0xFFFFFFFF);
                            }
                        }
                    };
            // The tooltip is the translated text, then a blank line, then the translated restart
            // notice; a field with neither gets no tooltip.
            String t = "";
            if (field.getTooltip() != null && !field.getTooltip().isEmpty()) {
                t = I18n.func_135052_a(field.getTooltip());
            }
            if (field.getRestartReq() != ConfigSection.ConfigField.RequiresRestart.NONE) {
                if (!t.isEmpty()) t += "\n\n";
                t += TextFormatting.RED + I18n.func_135052_a(field.getRestartReq().getLangKey());
            }
            if (!t.isEmpty()) toggle.setTooltip(t);
            fieldRow.addChild(toggle);

        } else {
            // Non-boolean fields get a slider over the field's min and max. Whether the type is
            // INT is passed along, and each change goes to setFloatValue without a click sound.
            GuiSlider slider =
                    new GuiSlider(24, 2, panelW - 45, 16, displayLabel, field.getMinValue(), field.getMaxValue(),
                            field.getFloatValue(), field.getType() == ConfigSection.ConfigField.Type.INT, val -> {
                        field.setFloatValue(val);
                    });
            String t = "";
            if (field.getTooltip() != null && !field.getTooltip().isEmpty()) {
                t = I18n.func_135052_a(field.getTooltip());
            }
            if (field.getRestartReq() != ConfigSection.ConfigField.RequiresRestart.NONE) {
                if (!t.isEmpty()) t += "\n\n";
                t += TextFormatting.RED + I18n.func_135052_a(field.getRestartReq().getLangKey());
            }
            if (!t.isEmpty()) slider.setTooltip(t);
            fieldRow.addChild(slider);
        }

        return fieldRow;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // A pending structure change is applied only while the left button is up, so the scroll
        // panel is not rebuilt under a press or drag in progress. The flag is cleared before the
        // rebuild, and the scroll position is kept.
        if (pendingStructureChange && !Mouse.isButtonDown(0)) {
            pendingStructureChange = false;
            ConfigSection.buildSections();
            if (contentScroll != null) {
                savedScrollY = contentScroll.getScrollY();
                savedTargetScrollY = contentScroll.getTargetScrollY();
            }
            buildContent();
        }

        func_146276_q_();
        // Advances animationProgress, which drives the opening zoom below.
        updateAnimation();

        // The push here and the pop after super bracket the scale so it does not carry into later
        // drawing.
        GlStateManager.func_179094_E();
        if (animationProgress < 1.0f) {
            // While opening, everything is scaled from 0.9 up to 1.0; at progress 0.5 the scale is
            // 0.95. Translating to the screen center, scaling and translating back keeps the
            // center fixed.
            float scale = 0.9f + (0.1f * animationProgress);
            GlStateManager.func_179109_b(field_146294_l / 2.0f, field_146295_m / 2.0f, 0.0f);
            GlStateManager.func_179152_a(scale, scale, 1.0f);
            GlStateManager.func_179109_b(-field_146294_l / 2.0f, -field_146295_m / 2.0f, 0.0f);
        }

        // The base class draws the component tree inside the pushed transform.
        super.func_73863_a(mouseX, mouseY, partialTicks);

        GlStateManager.func_179121_F();
    }

    private void playClickSound() {
        field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
    }

    /**
     * Writes the config on a new thread, followed by ConfigManager.reload when the effective side
     * is the client, and closes the screen without waiting for either.
     */
    private void saveAndClose() {
        new Thread(() -> {
            ConfigManager.save();
            if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) {
                ConfigManager.reload();
            }
        }).start();
        closeScreen();
    }
}
