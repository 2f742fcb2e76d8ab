// Stand-in for Minecraft's Toast: a notification in the screen's top right corner that draws itself.
package net.minecraft;

public interface class_368 {
    /** draw(context, manager, startTime): the toast draws itself and says whether it stays. */
    class_369 method_1986(class_332 context, class_374 manager, long startTime);

    /** Toast.Visibility */
    enum class_369 {
        /** SHOW */
        field_2210,
        /** HIDE */
        field_2209
    }
}
