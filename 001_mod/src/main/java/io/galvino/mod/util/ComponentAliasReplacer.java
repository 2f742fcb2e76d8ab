package io.galvino.mod.util;

import io.galvino.mod.AliasCache;

import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1299;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

/**
 * Replaces player names in Text Components with aliases.
 * Preserves all styling (colors, formatting) while replacing the actual text.
 * 
 * Handles:
 * - Hover events with entity names
 * - Plain text player names
 * - Nested components
 * 
 * CLIENT-SIDE ONLY - This class should never be loaded on dedicated servers.
 */
@Environment(EnvType.CLIENT)
public class ComponentAliasReplacer {
    
    /**
     * Replaces player names in a component with their aliases.
     * Returns a NEW component with the same styling but different text.
     * 
     * @param component The original component with player names
     * @return A new component with aliases instead of names
     */

    public static class_2561 replace(class_2561 component) {
        // A null component passes through as null.
        if (component == null) {
            return null;
        }
        
        // Check if this message is marked (via style insertion) to not be replaced
        if (component.method_10866() != null
                && "identityalias:noreplace".equals(component.method_10866().method_10955())) {
            return component; // Return unchanged
        }
        
        // Build map of playerName -> alias for fast lookups
        Map<String, String> nameToAlias = buildNameToAlias();
        
        // Create result with same structure
        class_5250 result = class_2561.method_43473();
        
        // Process component tree, preserving styles
        component.method_27658((style, text) -> {
            // Each styled segment is matched separately, so a name split across two segments is
            // not replaced.
            String replacedText = processSegment(style, text, nameToAlias);
            // The result is a flat list of segments, each carrying the style it had in the
            // original, so it looks the same even if the nesting differs.
            result.method_10852(class_2561.method_43470(replacedText).method_10862(style));
            return Optional.empty();  // Continue visiting
        }, class_2583.field_24360);
        
        return result;
    }
    
    /**
     * Replaces player names with aliases in a plain string.
     * Simpler than component-based replacement - just does regex on the text.
     * 
     * @param text The original string with player names
     * @return New string with names replaced by aliases
     */
    public static String replaceString(String text) {
        if (text == null) {
            return null;
        }
        
        // Build map of playerName -> alias
        Map<String, String> nameToAlias = buildNameToAlias();
        
        // Replace names with aliases using word boundary matching to avoid partial matches
        return replaceNames(text, nameToAlias);
    }
    
    /**
     * Processes a single segment, replacing player names with aliases.
     * Returns a NEW text with the replaced content.
     */
    private static String processSegment(class_2583 style, String text, Map<String, String> nameToAlias) {
        // Check for hover event with entity UUID
        if (style != null && style.method_10969() != null) {
            class_2568 hover = style.method_10969();
            // Only player-entity hover events are resolved by UUID; any other hover falls through
            // to name matching.
            if (hover.method_10892() == class_2568.class_5247.field_24344) {
                class_2568.class_5248 entity = hover.method_10891(class_2568.class_5247.field_24344);
                
                if (entity != null && entity.field_24351 == class_1299.field_6097) {
                    // Look up alias by UUID (client-side cache)
                    String alias = AliasCache.getInstance().get(entity.field_24352);
                    if (alias != null) {
                        // The whole segment becomes the alias, not just the name inside it.
                        return alias;
                    }
                }
            }
        }
        
        // No hover event, or no alias found - do plain text replacement
        return replaceNames(text, nameToAlias);
    }
    
    /**
     * Builds a map of playerName -> alias.
     * Uses AliasCache populated by S2C packets.
     */
    private static Map<String, String> buildNameToAlias() {
        return AliasCache.getInstance().getNameToAlias();
    }
    
    /**
     * Replaces all occurrences of player names with their aliases using word boundaries.
     * Won't replace partial matches (e.g., "Tom" in "Tomorrow" or "Tomas").
     */
    private static String replaceNames(String text, Map<String, String> nameToAlias) {
        // An empty map would build the pattern "()", which matches empty spots that have no alias
        // to substitute.
        if (nameToAlias.isEmpty() || text == null) {
            return text;
        }
        
        // Build regex alternation of all player names
        StringBuilder patternBuilder = new StringBuilder();
        for (String playerName : nameToAlias.keySet()) {
            if (patternBuilder.length() > 0) {
                patternBuilder.append("|");
            }
            // Escape regex special characters in player names
            patternBuilder.append(Pattern.quote(playerName));
        }
        
        // Match whole words only - no word character directly before or after the name
        String pattern = "(?<!\\w)(" + patternBuilder.toString() + ")(?!\\w)";
        // Rebuilt on every call, so it always reflects the cache's current names.
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(text);
        
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            String matchedName = matcher.group(1);
            // Matching is exact and case-sensitive, so the matched text is always a key in the
            // map.
            String alias = nameToAlias.get(matchedName);
            // quoteReplacement keeps '$' and '\' in an alias literal instead of treating them as
            // group references.
            matcher.appendReplacement(result, Matcher.quoteReplacement(alias));
        }
        matcher.appendTail(result);
        
        return result.toString();
    }
}
