// Stand-in for Minecraft's PersistentState: data kept with the world, saved when marked dirty.
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;

    /** writeNbt(NbtCompound) */
    public abstract class_2487 method_75(class_2487 nbt);

    /** markDirty() */
    public void method_80() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
