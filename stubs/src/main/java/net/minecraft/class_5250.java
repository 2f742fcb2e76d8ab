// Stand-in for Minecraft's MutableText: a text whose style and siblings can be changed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import standin.Language;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** The translation key, or null for a literal text. */
    public String key() {
        return key;
    }

    @Override
    public String content() {
        if (key == null) {
            return literal;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // Text arguments become plain strings and lose their styles, which Minecraft keeps.
            shown[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        return Language.translate(key, shown);
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    /** append(Text) */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** setStyle(Style) */
    public class_5250 method_10862(class_2583 newStyle) {
        this.style = newStyle;
        return this;
    }

    @Override
    public String toString() {
        // Plain string, unlike Minecraft, whose toString describes the content, style and
        // siblings.
        return getString();
    }
}
