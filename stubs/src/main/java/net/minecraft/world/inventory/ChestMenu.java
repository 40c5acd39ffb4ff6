// Stand-in for Minecraft's chest menu: rows x 9 container slots, then 27 main and 9 hotbar.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final int containerRows;

    public ChestMenu(int containerId, Inventory inventory, Container container, int rows) {
        super(containerId);
        containerRows = rows;
        // The game also checks the container's size and calls startOpen on it here.
        for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addStandardInventorySlots(inventory, 8, 31 + rows * 18);
    }

    public int getRowCount() {
        return containerRows;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        int size = containerRows * 9;
        return index < size ? quickMove(index, size, slots.size(), true) : quickMove(index, 0, size, false);
    }
}
