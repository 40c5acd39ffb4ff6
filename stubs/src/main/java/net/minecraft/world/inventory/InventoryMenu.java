// Stand-in for Minecraft's player inventory menu: 0 result, 1-4 crafting, 5-8 armor, 9-35 main, 36-44 hotbar, 45 offhand.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(0);
        SimpleContainer crafting = new SimpleContainer(4);
        addSlot(new ResultSlot(new SimpleContainer(1), 0, 154, 28));
        for (int i = 0; i < 4; i++) addSlot(new Slot(crafting, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        // These slots accept any item, whereas the game's armor slots take only items fit for that
        // slot.
        for (int i = 0; i < 4; i++) addSlot(new ArmorSlot(inventory, 39 - i, 8, 8 + i * 18));
        addStandardInventorySlots(inventory, 8, 84);
        addSlot(new Slot(inventory, 40, 77, 62));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index >= 9 && index < 36) return quickMove(index, 36, 45, false);
        if (index >= 36 && index < 45) return quickMove(index, 9, 36, false);
        return quickMove(index, 9, 45, false);
    }
}
