// Stand-in for Minecraft's item instance: the max stack size is read here, and ItemStack does not override it.
package net.minecraft.world.item;

public interface ItemInstance {
    Item getItem();

    default int getMaxStackSize() {
        return getItem().getDefaultMaxStackSize();
    }
}
