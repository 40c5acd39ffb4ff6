// Stand-in for Minecraft's armor slot: one item.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class ArmorSlot extends Slot {
    public ArmorSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }
}
