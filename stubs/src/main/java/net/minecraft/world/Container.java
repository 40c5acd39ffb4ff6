// Stand-in for Minecraft's container.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    default ItemStack removeItem(int slot, int amount) {
        ItemStack removed = getItem(slot).split(amount);
        setChanged();
        return removed;
    }

    default boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) {
            if (!getItem(i).isEmpty()) return false;
        }
        return true;
    }

    /**
     * Empty here, whereas in the game each container must implement it.
     */
    default void setChanged() {
    }

    default int getMaxStackSize() {
        return 99;
    }
}
