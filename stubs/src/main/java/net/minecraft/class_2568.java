// Stand-in for Minecraft's HoverEvent: what a text shows under the mouse, here an entity.
package net.minecraft;

import java.util.UUID;

public final class class_2568 {
    /**
     * Only the show-entity action exists here; Minecraft also has actions that show text or an
     * item.
     */
    private final class_5247<?> action;
    private final Object value;

    public <T> class_2568(class_5247<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    /** getAction() */
    public class_5247<?> method_10892() {
        return action;
    }

    /** getValue(action) */
    @SuppressWarnings("unchecked")
    public <T> T method_10891(class_5247<T> wanted) {
        return action == wanted ? (T) value : null;
    }

    /** HoverEvent.Action */
    public static final class class_5247<T> {
        /** SHOW_ENTITY */
        public static final class_5247<class_5248> field_24344 = new class_5247<>();

        private class_5247() {
        }
    }

    /** HoverEvent.EntityContent */
    public static final class class_5248 {
        /** entityType */
        public final class_1299<?> field_24351;
        /** uuid */
        public final UUID field_24352;
        public final class_2561 name;

        public class_5248(class_1299<?> type, UUID uuid, class_2561 name) {
            this.field_24351 = type;
            this.field_24352 = uuid;
            this.name = name;
        }
    }
}
