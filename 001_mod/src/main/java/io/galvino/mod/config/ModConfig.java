/*
 * Reads server-side settings from a key = value file under config in the process working
 * directory, and creates that file from built-in defaults when it is absent. load drives the work:
 * it fills the lazily created singleton by passing the raw lines through parseToml and converting
 * each known key with parseBool or parseString. truncate then caps the two length-limited strings.
 * DEFAULTS and COMMENTS feed only writeDefault. When a key is missing, the values come from the
 * field initialisers and the fallback arguments in load.
 */
package io.galvino.mod.config;

import io.galvino.mod.IdentityAlias;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads and holds mod config from config/identity-alias.toml.
 * A default config file is generated on first run if one doesn't exist.
 */
public class ModConfig {
    /**
     * Shared by get() and load(); load updates this object in place rather than replacing it.
     */
    private static ModConfig instance;

    // Master switch
    private boolean enabled = true;

    private boolean enableOverheadNames = true;
    /**
     * Unlike the other flags, its getter below is not combined with enabled.
     */
    private boolean showOverheadNames = true;
    private boolean enableChatAliases = true;
    private boolean enableBookSigningScreen = true;
    private boolean enableBookTooltip = true;
    private boolean enableCanvasTooltip = true;
    private boolean enableCanvasSigningScreen = true;
    private boolean enableCanvasViewScreen = true;
    private boolean enableCanvasEntityName = true;
    private boolean enableLetterTooltip = true;
    private boolean enableMailboxName = true;
    private boolean enableMarketOrderNames = true;
    private boolean enablePlaymatNames = true;
    private boolean enableClaimorousNames = true;
    private boolean enableActionbarNames = true;
    /**
     * Has no field in ClientConfigState; it is only read on this side.
     */
    private boolean enableDarolesIntegration = true;

    /**
     * The field initialisers are the values kept when the file is missing or a key is absent. The
     * same defaults also appear in DEFAULTS and in the fallbacks in load, so all three copies must
     * change together.
     */
    private String guiTitle = "Choose an Alias";
    private String guiText = "Enter the name you want to be known by. This alias will replace your username around the game.";
    private String signPrefix = "Signed: ";

    /**
     * Limits count Java chars after quotes are stripped. The default guiText is 94 characters and
     * the default signPrefix is 8, so both pass unchanged.
     */
    private static final int GUI_TEXT_MAX_CHARS = 100;
    private static final int SIGN_PREFIX_MAX_CHARS = 9;

    private static final String CONFIG_FILENAME = "identity-alias.toml";

    private ModConfig() {}

    public static ModConfig get() {
        if (instance == null) {
            instance = new ModConfig();
        }
        return instance;
    }

    /**
     * Default config values (insertion order matters for the generated file).
     * Each key has a default string value and an optional comment.
     */
    private static final Map<String, String> DEFAULTS = new LinkedHashMap<>();
    /**
     * Uses the same keys as DEFAULTS; a key missing here simply gets no comment line in the
     * generated file.
     */
    private static final Map<String, String> COMMENTS = new LinkedHashMap<>();

    static {
        DEFAULTS.put("enabled", "true");
        COMMENTS.put("enabled", " Master switch. If false, all mod features are disabled.");

        DEFAULTS.put("enable_overhead_names", "true");
        COMMENTS.put("enable_overhead_names", " Replace player overhead names with aliases.");

        DEFAULTS.put("show_overhead_names", "true");
        COMMENTS.put("show_overhead_names", " Show player overhead name labels. If false, labels are hidden completely. OPs can override per-player with /id-alias toggleOverheadNames.");

        DEFAULTS.put("enable_chat_aliases", "true");
        COMMENTS.put("enable_chat_aliases", " Replace player names in chat messages with aliases.");

        DEFAULTS.put("enable_book_signing_screen", "true");
        COMMENTS.put("enable_book_signing_screen", " Replace author name on the book signing screen.");

        DEFAULTS.put("enable_book_tooltip", "true");
        COMMENTS.put("enable_book_tooltip", " Replace author name in written book item tooltips.");

        DEFAULTS.put("enable_canvas_tooltip", "true");
        COMMENTS.put("enable_canvas_tooltip", " Replace author name in canvas item tooltips (XercaPaint compat).");

        DEFAULTS.put("enable_canvas_signing_screen", "true");
        COMMENTS.put("enable_canvas_signing_screen", " Replace author name on the canvas signing screen (XercaPaint compat).");

        DEFAULTS.put("enable_canvas_view_screen", "true");
        COMMENTS.put("enable_canvas_view_screen", " Replace author name on the canvas viewing screen (XercaPaint compat).");

        DEFAULTS.put("enable_canvas_entity_name", "true");
        COMMENTS.put("enable_canvas_entity_name", " Replace author name in the floating name when targeting an easel (XercaPaint compat).");

        DEFAULTS.put("enable_letter_tooltip", "true");
        COMMENTS.put("enable_letter_tooltip", " Replace author name in letter item tooltips (Furnish compat).");

        DEFAULTS.put("enable_mailbox_name", "true");
        COMMENTS.put("enable_mailbox_name", " Replace owner name displayed on top of mailbox (Furnish compat).");

        DEFAULTS.put("enable_market_order_names", "true");
        COMMENTS.put("enable_market_order_names", " Replace order owner names in Extradeinary Market screen (Extradeinary compat).");

        DEFAULTS.put("enable_playmat_names", "true");
        COMMENTS.put("enable_playmat_names", " Replace player names in the playmat lobby screen (Four Sides compat).");

        DEFAULTS.put("enable_claimorous_names", "true");
        COMMENTS.put("enable_claimorous_names", " Replace player names in the claim permission screen (Claimorous compat).");

        DEFAULTS.put("enable_actionbar_names", "true");
        COMMENTS.put("enable_actionbar_names", " Replace player names in actionbar messages, e.g. claim boundary announcements (Claimorous compat and other mods using actionbar text).");

        DEFAULTS.put("enable_daroles_integration", "true");
        COMMENTS.put("enable_daroles_integration", " Enable DaRoles integration in the alias selection screen.");

        // String defaults carry their own double quotes so they are written as quoted values;
        // parseString strips them again on load.
        DEFAULTS.put("gui_title", "\"Choose an Alias\"");
        COMMENTS.put("gui_title", " Title displayed on the alias selection screen.");

        DEFAULTS.put("gui_text", "\"Enter the name you want to be known by. This alias will replace your username around the game.\"");
        COMMENTS.put("gui_text", " Text displayed in the body of the alias selection screen. Max 100 characters (about 5 wrapped lines), excess will be truncated.");

        DEFAULTS.put("sign_prefix", "\"Signed: \"");
        COMMENTS.put("sign_prefix", " Prefix shown before the alias input field (e.g. 'Signed:' or 'By:'). Default empty. Max 9 characters, excess will be truncated.");
    }

    /**
     * Load config from config/identity-alias.toml.
     * If the file doesn't exist, generate it with all defaults.
     */
    public static void load() {
        ModConfig config = get();
        // A relative path, so it resolves against the working directory of the running process.
        Path configDir = Path.of("config");
        Path configFile = configDir.resolve(CONFIG_FILENAME);

        // On first run the file is written and the method returns without parsing it. The
        // in-memory values stay as they were, which on a fresh instance are the field
        // initialisers.
        if (!Files.exists(configFile)) {
            config.writeDefault(configFile);
            IdentityAlias.LOGGER.info("Generated default config at {}", configFile);
            return;
        }

        // Any exception, including a read failure, lands in the catch below. Fields assigned
        // before the failure keep their new values, and the rest keep their earlier ones.
        try {
            List<String> lines = Files.readAllLines(configFile);
            Map<String, String> parsed = parseToml(lines);

            // parseBool treats any present value other than a case-insensitive true as false. A
            // value written as yes therefore turns the feature off instead of using the fallback.
            config.enabled = parseBool(parsed, "enabled", true);
            config.enableOverheadNames = parseBool(parsed, "enable_overhead_names", true);
            config.showOverheadNames = parseBool(parsed, "show_overhead_names", true);
            config.enableChatAliases = parseBool(parsed, "enable_chat_aliases", true);
            config.enableBookSigningScreen = parseBool(parsed, "enable_book_signing_screen", true);
            config.enableBookTooltip = parseBool(parsed, "enable_book_tooltip", true);
            config.enableCanvasTooltip = parseBool(parsed, "enable_canvas_tooltip", true);
            config.enableCanvasSigningScreen = parseBool(parsed, "enable_canvas_signing_screen", true);
            config.enableCanvasViewScreen = parseBool(parsed, "enable_canvas_view_screen", true);
            config.enableCanvasEntityName = parseBool(parsed, "enable_canvas_entity_name", true);
            config.enableLetterTooltip = parseBool(parsed, "enable_letter_tooltip", true);
            config.enableMailboxName = parseBool(parsed, "enable_mailbox_name", true);
            config.enableMarketOrderNames = parseBool(parsed, "enable_market_order_names", true);
            config.enablePlaymatNames = parseBool(parsed, "enable_playmat_names", true);
            config.enableClaimorousNames = parseBool(parsed, "enable_claimorous_names", true);
            config.enableActionbarNames = parseBool(parsed, "enable_actionbar_names", true);
            config.enableDarolesIntegration = parseBool(parsed, "enable_daroles_integration", true);
            config.guiTitle = parseString(parsed, "gui_title", "Choose an Alias");
            // Truncation runs on the unquoted text: a quoted 120-character gui_text keeps its
            // first 100 characters.
            config.guiText = truncate(parseString(parsed, "gui_text", "Enter the name you want to be known by. This alias will replace your username around the game."), GUI_TEXT_MAX_CHARS);
            config.signPrefix = truncate(parseString(parsed, "sign_prefix", "Signed: "), SIGN_PREFIX_MAX_CHARS);

            IdentityAlias.LOGGER.info("Loaded config from {}", configFile);
        } catch (Exception e) {
            IdentityAlias.LOGGER.error("Failed to load config, using defaults", e);
        }
    }

    private void writeDefault(Path configFile) {
        try {
            // Creates the config directory when needed so the write below does not fail on a fresh
            // setup.
            Files.createDirectories(configFile.getParent());
            StringBuilder sb = new StringBuilder();

            // LinkedHashMap iteration follows the insertion order of the static block. Each key is
            // written in that order, with its comment line above it and a blank line after it.
            for (Map.Entry<String, String> entry : DEFAULTS.entrySet()) {
                String key = entry.getKey();
                String comment = COMMENTS.get(key);
                if (comment != null) {
                    // Stored comments begin with a space, so each line reads as # followed by a
                    // space and the text.
                    sb.append('#').append(comment).append('\n');
                }
                sb.append(key).append(" = ").append(entry.getValue()).append('\n');
                sb.append('\n');
            }

            // trim drops the blank line after the last entry, and one newline is added back so the
            // file ends with exactly one.
            Files.writeString(configFile, sb.toString().trim() + "\n");
        } catch (IOException e) {
            IdentityAlias.LOGGER.error("Failed to write default config", e);
        }
    }

    /**
     * Parse a simple TOML file into a key-value map.
     * Handles: comments (#) and key = value lines; values are kept raw.
     */
    private static Map<String, String> parseToml(List<String> lines) {
        Map<String, String> result = new LinkedHashMap<>();

        for (String line : lines) {
            String trimmed = line.trim();

            // Skip empty lines and comments
            if (trimmed.isEmpty() || trimmed.startsWith("#")) {
                continue;
            }

            // Splits at the first =, so a value may itself contain = characters.
            int eq = trimmed.indexOf('=');
            // Lines without =, such as [section] headers, are skipped; sections never produce
            // nested keys.
            if (eq < 0) {
                continue;
            }

            String key = trimmed.substring(0, eq).trim();
            String value = trimmed.substring(eq + 1).trim();

            // A repeated key overwrites the earlier entry, so the last occurrence in the file
            // wins.
            result.put(key, value);
        }

        return result;
    }

    private static boolean parseBool(Map<String, String> map, String key, boolean fallback) {
        String value = map.get(key);
        // Only an absent key uses the fallback; a present but empty value parses as false.
        if (value == null) {
            return fallback;
        }
        return Boolean.parseBoolean(value);
    }

    private static String parseString(Map<String, String> map, String key, String fallback) {
        String value = map.get(key);
        if (value == null) {
            return fallback;
        }
        // Remove surrounding quotes if present
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    private static String truncate(String value, int maxLength) {
        return value.length() <= maxLength ? value : value.substring(0, maxLength);
    }

    // Getters
    public boolean isEnabled() { return enabled; }
    /**
     * Each feature getter from here on requires both the master switch and its own flag.
     */
    public boolean isEnableOverheadNames() { return enabled && enableOverheadNames; }
    /**
     * Returns the raw flag; ClientConfigState.isOverheadNameTagVisible applies the master switch
     * to its own copy of this value.
     */
    public boolean isShowOverheadNames() { return showOverheadNames; }
    public boolean isEnableChatAliases() { return enabled && enableChatAliases; }
    public boolean isEnableBookSigningScreen() { return enabled && enableBookSigningScreen; }
    public boolean isEnableBookTooltip() { return enabled && enableBookTooltip; }
    public boolean isEnableCanvasTooltip() { return enabled && enableCanvasTooltip; }
    public boolean isEnableCanvasSigningScreen() { return enabled && enableCanvasSigningScreen; }
    public boolean isEnableCanvasViewScreen() { return enabled && enableCanvasViewScreen; }
    public boolean isEnableCanvasEntityName() { return enabled && enableCanvasEntityName; }
    public boolean isEnableLetterTooltip() { return enabled && enableLetterTooltip; }
    public boolean isEnableMailboxName() { return enabled && enableMailboxName; }
    public boolean isEnableMarketOrderNames() { return enabled && enableMarketOrderNames; }
    public boolean isEnablePlaymatNames() { return enabled && enablePlaymatNames; }
    public boolean isEnableClaimorousNames() { return enabled && enableClaimorousNames; }
    public boolean isEnableActionbarNames() { return enabled && enableActionbarNames; }
    public boolean isEnableDarolesIntegration() { return enabled && enableDarolesIntegration; }
    public String getGuiTitle() { return guiTitle; }
    public String getGuiText() { return guiText; }
    public String getSignPrefix() { return signPrefix; }
}
