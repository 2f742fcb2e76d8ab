// Stand-in for Minecraft's StringVisitable: text that can be walked segment by segment with its styles.
package net.minecraft;

import java.util.Optional;

public interface class_5348 {
    /** visit(visitor, style): the visitor gets each segment with its style on top of the given one. */
    <T> Optional<T> method_27658(class_5246<T> visitor, class_2583 style);

    /** StringVisitable.StyledVisitor */
    interface class_5246<T> {
        Optional<T> accept(class_2583 style, String text);
    }
}
