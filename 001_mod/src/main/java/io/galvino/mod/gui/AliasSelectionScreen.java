/*
 * Client screen where a player picks an alias and, when role lists are supplied, a combat class
 * and a job. The constructor fixes the layout: hasDaroles is true when either list is non-empty
 * and selects the taller texture, the dropdown rows and the "confirm" button label. Otherwise the
 * shorter standalone layout with wrapped guiText is used. method_25426 builds the widgets,
 * onAliasChanged checks every edit and gates the confirm button, and onConfirm opens
 * ConfirmSelectionScreen, whose accept callback sends SubmitAliasPacket.
 */
package io.galvino.mod.gui;

import io.galvino.mod.AliasCache;
import io.galvino.mod.IdentityAlias;
import io.galvino.mod.SubmitAliasPacket;
import io.galvino.mod.daroles.RoleOption;
import io.galvino.mod.validation.AliasValidator;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5481;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class AliasSelectionScreen extends class_437 {
    /**
     * Taken from AliasValidator once at class load and passed to aliasField.method_1880.
     */
    private static final int MAX_LENGTH = AliasValidator.getMaxLength();

    private static final class_2960 STANDALONE_TEXTURE =
            IdentityAlias.id("textures/gui/identity-alias.png");
    private static final int STANDALONE_WIDTH = 146;
    private static final int STANDALONE_HEIGHT = 99;

    private static final class_2960 DAROLES_TEXTURE =
            IdentityAlias.id("textures/gui/identity-alias-large.png");
    private static final int DAROLES_WIDTH = 146;
    private static final int DAROLES_HEIGHT = 166;

    /**
     * SA_ offsets are relative to the top-left corner of the standalone panel and DR_ offsets to
     * the taller panel. Each is added to the guiLeft/guiTop computed from the screen size.
     */
    private static final int SA_TEXT_X = 15, SA_TEXT_Y = 16, SA_TEXT_WIDTH = 109, SA_TEXT_HEIGHT = 47;
    private static final int SA_PREFIX_X = 14, SA_PREFIX_Y = 69;
    private static final int SA_INPUT_X = 58, SA_INPUT_Y = 71, SA_INPUT_WIDTH = 65;

    /**
     * The class and job rows are 50 pixels apart, and each dropdown sits 17 pixels below its
     * title.
     */
    private static final int DR_CLASS_TITLE_Y = 30;
    private static final int DR_CLASS_DROPDOWN_Y = 47;
    private static final int DR_JOB_TITLE_Y = 80;
    private static final int DR_JOB_DROPDOWN_Y = 97;
    private static final int DR_DROPDOWN_X = 45;
    private static final int DR_DROPDOWN_WIDTH = 56;
    private static final int DR_DROPDOWN_HEIGHT = 11;
    private static final int DR_PREFIX_X = 24, DR_PREFIX_Y = 138;
    private static final int DR_INPUT_X = 56, DR_INPUT_Y = 138, DR_INPUT_WIDTH = 67;

    private static final int INPUT_HEIGHT = 12;
    private static final int LINE_HEIGHT = 9;
    private static final int BUTTON_WIDTH = 80;
    private static final int BUTTON_HEIGHT = 20;

    private final String guiTitle;
    private final String guiText;
    private final String signPrefix;
    private final List<RoleOption> combatClasses;
    private final List<RoleOption> jobs;
    /**
     * Final and set at construction. Every layout choice in this class branches on it, so the
     * layout never switches while the screen exists.
     */
    private final boolean hasDaroles;

    private class_342 aliasField;
    private class_4185 confirmButton;
    private DropdownWidget classDropdown;
    private DropdownWidget jobDropdown;
    /**
     * Current dropdown values, written by the dropdown callbacks and read by onConfirm. Each stays
     * null when its list is empty, and onConfirm turns that into "none".
     */
    private RoleOption selectedClass;
    private RoleOption selectedJob;

    /**
     * Set by onAliasChanged to null or to the current problem, and drawn under the panel on each
     * frame.
     */
    private class_2561 errorMessage = null;

    public AliasSelectionScreen(String guiTitle, String guiText, String signPrefix) {
        this(guiTitle, guiText, signPrefix, Collections.emptyList(), Collections.emptyList());
    }

    public AliasSelectionScreen(String guiTitle, String guiText, String signPrefix,
                                List<RoleOption> combatClasses, List<RoleOption> jobs) {
        super(class_2561.method_43470(guiTitle));
        this.guiTitle = guiTitle;
        this.guiText = guiText;
        this.signPrefix = signPrefix;
        this.combatClasses = combatClasses;
        this.jobs = jobs;
        // Both lists must be non-null; the three-argument constructor passes empty lists, which
        // gives the standalone layout.
        this.hasDaroles = !combatClasses.isEmpty() || !jobs.isEmpty();
    }

    private int textureWidth() {
        return hasDaroles ? DAROLES_WIDTH : STANDALONE_WIDTH;
    }

    private int textureHeight() {
        return hasDaroles ? DAROLES_HEIGHT : STANDALONE_HEIGHT;
    }

    @Override
    protected void method_25426() {
        // Centers the panel. Example: a 426 by 240 screen gives guiLeft (426-146)/2 = 140. guiTop
        // is (240-166)/2 = 37 in the DaRoles layout or (240-99)/2 = 70 in the standalone one.
        // method_25394 repeats this arithmetic so the widgets and the texture line up.
        int guiLeft = (this.field_22789 - textureWidth()) / 2;
        int guiTop = (this.field_22790 - textureHeight()) / 2;

        // Dropdowns for daroles layout
        if (!combatClasses.isEmpty()) {
            // The first option is preselected both in the dropdown and in selectedClass, so
            // confirming without touching it submits that first entry's id.
            selectedClass = combatClasses.get(0);
            classDropdown = new DropdownWidget(
                    guiLeft + DR_DROPDOWN_X, guiTop + DR_CLASS_DROPDOWN_Y,
                    DR_DROPDOWN_WIDTH, DR_DROPDOWN_HEIGHT,
                    this.field_22793, combatClasses, combatClasses.get(0),
                    value -> selectedClass = value
            );
            method_37063(classDropdown);
        }
        if (!jobs.isEmpty()) {
            selectedJob = jobs.get(0);
            jobDropdown = new DropdownWidget(
                    guiLeft + DR_DROPDOWN_X, guiTop + DR_JOB_DROPDOWN_Y,
                    DR_DROPDOWN_WIDTH, DR_DROPDOWN_HEIGHT,
                    this.field_22793, jobs, jobs.get(0),
                    value -> selectedJob = value
            );
            method_37063(jobDropdown);
        }

        int inputX = hasDaroles ? DR_INPUT_X : SA_INPUT_X;
        int inputY = hasDaroles ? DR_INPUT_Y : SA_INPUT_Y;
        int inputWidth = hasDaroles ? DR_INPUT_WIDTH : SA_INPUT_WIDTH;

        aliasField = new class_342(
                this.field_22793,
                guiLeft + inputX, guiTop + inputY,
                inputWidth, INPUT_HEIGHT,
                class_2561.method_43471("gui.identity-alias.alias_input")
        );
        aliasField.method_1880(MAX_LENGTH);
        // onAliasChanged writes confirmButton, which is only assigned further down, so the field's
        // text must not change before that assignment runs.
        aliasField.method_1863(this::onAliasChanged);
        aliasField.method_1868(0);
        aliasField.method_1858(false);
        ((IShadowlessEditBox) aliasField).identityalias$setShadowless(true);
        method_37063(aliasField);

        // The button is centered 5 pixels below the panel. With a width of 146, its left edge is
        // guiLeft + (146-80)/2 = guiLeft + 33.
        confirmButton = class_4185.method_46430(
                class_2561.method_43471(hasDaroles ? "gui.identity-alias.button.confirm" : "gui.identity-alias.button.sign"),
                this::onConfirm
        ).method_46434(
                guiLeft + (textureWidth() - BUTTON_WIDTH) / 2,
                guiTop + textureHeight() + 5,
                BUTTON_WIDTH, BUTTON_HEIGHT
        ).method_46431();
        // Starts inactive because the field starts empty. From here on only onAliasChanged sets
        // this flag, and it sets it to true only for a non-blank alias with no error.
        confirmButton.field_22763 = false;
        method_37063(confirmButton);

        aliasField.method_25365(true);
        this.method_25395(aliasField);
    }

    @Override
    public void method_25393() {
        aliasField.method_1865();
        // The confirm button is hidden while either dropdown is expanded and
        // shown again once both collapse.
        boolean dropdownExpanded = (classDropdown != null && classDropdown.isExpanded())
                || (jobDropdown != null && jobDropdown.isExpanded());
        confirmButton.field_22764 = !dropdownExpanded;
    }

    private void onAliasChanged(String value) {
        class_2561 error = null;
        // A validator error wins over the taken check. A blank value with no validator error
        // clears the message but still leaves the button inactive.
        String validationError = AliasValidator.validate(value);
        if (validationError != null) {
            error = class_2561.method_43470(validationError);
        } else if (!value.isBlank()) {
            // The check only knows the aliases currently held in AliasCache. It ignores case and
            // skips the player's own UUID, so retyping one's own alias in another case is not
            // flagged. "Rook" counts as taken if another UUID holds "rook".
            UUID selfUuid = this.field_22787.field_1724.method_5667();
            boolean taken = AliasCache.getInstance()
                    .getAll().entrySet().stream()
                    .anyMatch(e -> !e.getKey().equals(selfUuid)
                            && e.getValue().equalsIgnoreCase(value));
            if (taken) {
                error = class_2561.method_43471("gui.identity-alias.error.alias_taken");
            }
        }
        errorMessage = error;
        confirmButton.field_22763 = (error == null && !value.isBlank());
    }

    private void onConfirm(class_4185 button) {
        String alias = aliasField.method_1882();
        // "none" is the same id that DarolesIntegration filters out of its lists and skips in
        // applySelection, so a missing dropdown sends the value that applies no role.
        String combatClassId = selectedClass != null ? selectedClass.id() : "none";
        String jobId = selectedJob != null ? selectedJob.id() : "none";
        // The alias and ids are captured now, so later edits do not change what the accept
        // callback sends. The callback sends the packet before calling method_25419 on this
        // screen.
        this.field_22787.method_1507(new ConfirmSelectionScreen(this, () -> {
            SubmitAliasPacket.send(this.field_22787.field_1724.method_5667(), alias, combatClassId, jobId);
            method_25419();
        }, hasDaroles));
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: background, then panel texture, then widgets via super, then text.
        // The expanded dropdown lists come last so they cover what lies beneath them.
        method_25420(guiGraphics);

        int guiLeft = (this.field_22789 - textureWidth()) / 2;
        int guiTop = (this.field_22790 - textureHeight()) / 2;
        class_2960 texture = hasDaroles ? DAROLES_TEXTURE : STANDALONE_TEXTURE;
        int texW = textureWidth(), texH = textureHeight();
        guiGraphics.method_25290(texture,
                guiLeft, guiTop, 0.0F, 0.0F, texW, texH, texW, texH);

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);

        // Title above panel
        guiGraphics.method_27534(this.field_22793, class_2561.method_43470(guiTitle),
                this.field_22789 / 2, guiTop - 15, 0xFFFAEF);

        if (hasDaroles) {
            renderDarolesLayout(guiGraphics, guiLeft, guiTop);
        } else {
            renderStandaloneLayout(guiGraphics, guiLeft, guiTop);
        }

        if (errorMessage != null) {
            // The error sits 30 pixels below the panel, clear of the confirm button, which spans 5
            // to 25 pixels below it.
            guiGraphics.method_27534(this.field_22793, errorMessage,
                    this.field_22789 / 2, guiTop + texH + 30, 0xFF5555);
        }

        // Dropdown lists rendered on top of everything
        if (classDropdown != null) classDropdown.renderExpandedOverlay(guiGraphics, mouseX, mouseY);
        if (jobDropdown != null) jobDropdown.renderExpandedOverlay(guiGraphics, mouseX, mouseY);
    }

    private void renderStandaloneLayout(class_332 guiGraphics, int guiLeft, int guiTop) {
        List<class_5481> lines = this.field_22793.method_1728(class_2561.method_43470(guiText), SA_TEXT_WIDTH);
        // At most five wrapped lines are drawn: 5 × LINE_HEIGHT 9 = 45 pixels, which fits the
        // 47-pixel text area. Any further lines are not shown.
        int maxLines = Math.min(lines.size(), 5);
        for (int i = 0; i < maxLines; i++) {
            guiGraphics.method_51430(this.field_22793, lines.get(i),
                    guiLeft + SA_TEXT_X, guiTop + SA_TEXT_Y + i * LINE_HEIGHT, 0, false);
        }
        if (signPrefix != null && !signPrefix.isEmpty()) {
            class_4587 pose = guiGraphics.method_51448();
            pose.method_22903();
            // Positions are divided by the scale before drawing under it, so they land where
            // intended on screen. Example: guiLeft 140 gives (140+14)/0.75 = 205 after truncation,
            // which appears at about 154.
            float prefixScale = 0.75f;
            pose.method_22905(prefixScale, prefixScale, 1.0F);
            guiGraphics.method_51439(this.field_22793, class_2561.method_43470(signPrefix),
                    (int)((guiLeft + SA_PREFIX_X) / prefixScale),
                    (int)((guiTop + SA_PREFIX_Y + 2) / prefixScale),
                    0, false);
            pose.method_22909();
        }
    }

    private void renderDarolesLayout(class_332 guiGraphics, int guiLeft, int guiTop) {
        class_4587 pose = guiGraphics.method_51448();
        float titleScale = 0.8f;

        // Section titles, drawn scaled down
        pose.method_22903();
        pose.method_22905(titleScale, titleScale, 1.0F);

        if (!combatClasses.isEmpty()) {
            class_2561 title = class_2561.method_43471("gui.identity-alias.class_title");
            // The width is measured at full size and scaled to on-screen pixels, then halved and
            // subtracted from guiLeft + 73, which is half of the 146-pixel panel, so the title is
            // centered. The whole x is then divided by titleScale. Example: a 60-pixel title is 48
            // pixels on screen, so it starts at guiLeft + 49.
            int titleW = (int)(this.field_22793.method_27525(title) * titleScale);
            guiGraphics.method_51439(this.field_22793, title,
                    (int)((guiLeft + 73 - titleW / 2) / titleScale),
                    (int)((guiTop + DR_CLASS_TITLE_Y) / titleScale),
                    0, false);
        }
        if (!jobs.isEmpty()) {
            class_2561 title = class_2561.method_43471("gui.identity-alias.job_title");
            int titleW = (int)(this.field_22793.method_27525(title) * titleScale);
            guiGraphics.method_51439(this.field_22793, title,
                    (int)((guiLeft + 73 - titleW / 2) / titleScale),
                    (int)((guiTop + DR_JOB_TITLE_Y) / titleScale),
                    0, false);
        }

        pose.method_22909();

        // Alias prefix, drawn at the small-text scale
        if (signPrefix != null && !signPrefix.isEmpty()) {
            float prefixScale = 0.75f;
            pose.method_22903();
            pose.method_22905(prefixScale, prefixScale, 1.0F);
            guiGraphics.method_51439(this.field_22793, class_2561.method_43470(signPrefix),
                    (int)((guiLeft + DR_PREFIX_X) / prefixScale),
                    (int)((guiTop + DR_PREFIX_Y + 2) / prefixScale),
                    0, false);
            pose.method_22909();
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // An expanded dropdown takes the click even when it lands outside the dropdown, and the
        // click is reported as handled, so no other widget reacts. The class dropdown is checked
        // before the job dropdown.
        if (classDropdown != null && classDropdown.isExpanded()) {
            classDropdown.method_25402(mouseX, mouseY, button);
            return true;
        }
        if (jobDropdown != null && jobDropdown.isExpanded()) {
            jobDropdown.method_25402(mouseX, mouseY, button);
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape first collapses an open dropdown. Otherwise it is swallowed, so this screen
        // cannot be dismissed with Escape.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            if (classDropdown != null && classDropdown.isExpanded()) {
                classDropdown.collapse();
                return true;
            }
            if (jobDropdown != null && jobDropdown.isExpanded()) {
                jobDropdown.collapse();
                return true;
            }
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
