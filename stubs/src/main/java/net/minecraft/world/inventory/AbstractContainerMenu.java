// Stand-in for Minecraft's container menu: slots, the carried stack, and PICKUP and QUICK_MOVE clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /** The 27 main slots, then the hotbar, with the top-left main slot at (x, y). */
    protected void addStandardInventorySlots(Container inventory, int x, int y) {
        for (int i = 0; i < 27; i++) addSlot(new Slot(inventory, 9 + i, x + i % 9 * 18, y + i / 9 * 18));
        for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, x + i * 18, y + 58));
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    /**
     * The button is ignored, so every click acts as a left click, and only PICKUP and QUICK_MOVE
     * are handled.
     */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // The game treats slot -999 as a click outside the window and drops the carried stack,
        // whereas here it does nothing.
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        if (input == ContainerInput.QUICK_MOVE) {
            // Called once, whereas the game repeats quickMoveStack while it keeps moving the same
            // item.
            quickMoveStack(player, slotId);
            return;
        }
        ItemStack present = slot.getItem();
        if (present.isEmpty()) {
            if (!carried.isEmpty() && slot.mayPlace(carried)) slot.set(carried.split(slot.getMaxStackSize(carried)));
        } else if (carried.isEmpty()) {
            carried = slot.remove(present.getCount());
        } else if (slot.mayPlace(carried)) {
            if (ItemStack.isSameItemSameComponents(present, carried)) {
                int moved = Math.min(carried.getCount(), slot.getMaxStackSize(carried) - present.getCount());
                if (moved > 0) {
                    present.grow(moved);
                    carried.shrink(moved);
                    slot.setChanged();
                }
            } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                slot.set(carried);
                carried = present;
            }
        }
        if (carried.isEmpty()) carried = ItemStack.EMPTY;
    }

    /** Moves the slot's stack into [start, end) and returns what was there, or EMPTY if nothing moved. */
    protected ItemStack quickMove(int index, int start, int end, boolean reverse) {
        Slot slot = slots.get(index);
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (stack.isEmpty() || !moveItemStackTo(stack, start, end, reverse)) return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    /** Merges into equal stacks first, then fills empty slots that take the stack. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        int before = stack.getCount();
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack present = slot.getItem();
                if (pass == 0 ? !present.isEmpty() && ItemStack.isSameItemSameComponents(present, stack) : present.isEmpty() && slot.mayPlace(stack)) {
                    int moved = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - present.getCount());
                    if (moved <= 0) continue;
                    if (pass == 0) present.grow(moved);
                    else slot.set(stack.copyWithCount(moved));
                    stack.shrink(moved);
                    slot.setChanged();
                }
            }
        }
        return stack.getCount() != before;
    }
}
