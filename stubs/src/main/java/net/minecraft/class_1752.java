// Stand-in for Minecraft's BoneMealItem: makes a fertilizable plant grow.
package net.minecraft;

public class class_1752 extends class_1792 {
    @Override
    public class_1269 useOnBlock(class_1838 context) {
        class_2338 pos = context.method_8037();
        class_2680 state = context.method_8045().method_8320(pos);
        // No bone meal is used up here, unlike Minecraft, which shrinks the held stack by one.
        if (state.method_26204() instanceof class_2256 plant && context.method_8045() instanceof class_3218 world) {
            if (!world.boneMealAllowed(pos, state)) {
                return class_1269.field_5814;
            }
            plant.grow(world, world.random(), pos, state);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }
}
