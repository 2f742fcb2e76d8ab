// Stand-in for Minecraft's Text: literal or translated content, a style and sibling texts.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public interface class_2561 extends class_5348 {
    /** literal(String) */
    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    /** translatable(String key) */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    /** translatable(String key, Object... args) */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    /** empty() */
    static class_5250 method_43473() {
        return new class_5250("", null, new Object[0]);
    }

    /** getStyle() */
    class_2583 method_10866();

    /** getSiblings() */
    List<class_2561> method_10855();

    /** This text's own content, without siblings, translated where it is a key. */
    String content();

    /** The whole text, siblings included, as the player reads it. */
    default String getString() {
        StringBuilder out = new StringBuilder();
        method_27658((style, text) -> {
            out.append(text);
            return Optional.empty();
        }, class_2583.field_24360);
        return out.toString();
    }

    @Override
    default <T> Optional<T> method_27658(class_5246<T> visitor, class_2583 parent) {
        class_2583 style = method_10866().withParent(parent);
        String own = content();
        if (!own.isEmpty()) {
            Optional<T> result = visitor.accept(style, own);
            if (result.isPresent()) {
                return result;
            }
        }
        for (class_2561 sibling : method_10855()) {
            Optional<T> result = sibling.method_27658(visitor, style);
            if (result.isPresent()) {
                return result;
            }
        }
        return Optional.empty();
    }
}
