// Stand-in for Minecraft's shulker box menu: 27 container slots, then 27 main and 9 hotbar.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ShulkerBoxMenu extends AbstractContainerMenu {
    public ShulkerBoxMenu(int containerId, Inventory inventory, Container container) {
        super(containerId);
        // Plain slots, whereas the game's shulker slots refuse items like shulker boxes.
        for (int i = 0; i < 27; i++) addSlot(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addStandardInventorySlots(inventory, 8, 84);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return index < 27 ? quickMove(index, 27, slots.size(), true) : quickMove(index, 0, 27, false);
    }
}
