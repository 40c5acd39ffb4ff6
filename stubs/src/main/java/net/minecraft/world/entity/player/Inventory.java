// Stand-in for Minecraft's player inventory: 0-8 hotbar, 9-35 main, then feet, legs, chest, head, offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    private static final EquipmentSlot[] EQUIPMENT = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST,
            EquipmentSlot.HEAD, EquipmentSlot.OFFHAND};
    public final Player player;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    @Override
    public int getContainerSize() {
        return 41;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot < 36 ? super.getItem(slot) : player.getItemBySlot(EQUIPMENT[slot - 36]);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < 36) super.setItem(slot, stack);
        else player.setItemSlot(EQUIPMENT[slot - 36], stack);
    }

    /** Fills matching stacks first, then empty main slots; true when all of the stack went in. */
    public boolean add(ItemStack stack) {
        // Unlike the game, the selected hotbar slot and the offhand are not tried first.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
                ItemStack present = getItem(i);
                if (pass == 0 ? !present.isEmpty() && ItemStack.isSameItemSameComponents(present, stack) : present.isEmpty()) {
                    int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - present.getCount());
                    if (moved <= 0) continue;
                    if (pass == 0) present.grow(moved);
                    else setItem(i, stack.copyWithCount(moved));
                    stack.shrink(moved);
                }
            }
        }
        return stack.isEmpty();
    }
}
