// Stand-in for Minecraft's BeetrootBlock: a crop with its own age property, 0 to 3.
package net.minecraft.world.level.block;

import net.minecraft.class_2302;
import net.minecraft.class_2758;

public class BeetrootBlock extends class_2302 {
    public static final class_2758 AGE = class_2758.of("age", 0, 3);

    public BeetrootBlock(String id) {
        super(id, AGE);
    }
}
