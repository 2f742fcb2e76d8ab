// Stand-in for the growth shared by Minecraft's column plants (bamboo, cactus, sugar cane): a random tick adds a block on top.
package net.minecraft;

public abstract class ColumnPlant extends class_2248 {
    private final int maxHeight;

    protected ColumnPlant(String id, int maxHeight) {
        super(id);
        this.maxHeight = maxHeight;
    }

    @Override
    public boolean hasRandomTicks(class_2680 state) {
        return true;
    }

    protected void growUp(class_2680 state, class_3218 world, class_2338 pos) {
        if (!world.method_8320(pos.method_10084()).isAir()) {
            return;
        }
        int height = 1;
        while (world.method_8320(pos.offset(0, -height, 0)).method_26204() == this) {
            height++;
        }
        if (height < maxHeight && world.growthAllowed(pos, state)) {
            world.method_8652(pos.method_10084(), method_9564(), 3);
        }
    }
}
