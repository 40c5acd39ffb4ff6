/*
 * Adapts a single player attachment holding an ItemStack to the Container interface, so a vanilla
 * Slot can show and move it. getItem, setItem, removeItem and isEmpty bypass the SimpleContainer's
 * own storage and go straight to the player's attachment, ignoring the index argument.
 */
package com.example.inventory;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Container adapter for Fabric attachments
 */
public class AttachmentContainer extends SimpleContainer {
    private final Player player;
    private final AttachmentType<ItemStack> type;
    
    public AttachmentContainer(Player player, AttachmentType<ItemStack> type) {
        // Sizing the base container to one slot makes getContainerSize report a single slot.
        super(1);
        this.player = player;
        this.type = type;
    }
    
    @Override
    public ItemStack getItem(int index) {
        // In creative mode the slot reads as empty even when an item is attached, whereas isEmpty
        // below still reports the stored item.
        if (player.isCreative()) return ItemStack.EMPTY;
        ItemStack attached = player.getAttached(type);
        return attached != null ? attached : ItemStack.EMPTY;
    }
    
    @Override
    public void setItem(int index, ItemStack stack) {
        player.setAttached(type, stack);
    }
    
    @Override
    public ItemStack removeItem(int index, int amount) {
        ItemStack attached = player.getAttached(type);
        if (attached == null || attached.isEmpty()) {
            return ItemStack.EMPTY;
        }
        // Example: with a count of 1 and an amount of 1, the whole stack is returned and the
        // attachment becomes EMPTY. With a count of 3 and an amount of 1, split takes one item off
        // the attached stack, and the remaining two are stored back with setAttached.
        if (amount >= attached.getCount()) {
            player.setAttached(type, ItemStack.EMPTY);
            return attached;
        } else {
            ItemStack result = attached.split(amount);
            player.setAttached(type, attached);
            return result;
        }
    }
    
    @Override
    public void setChanged() {
        // No-op for attachments
    }
    
    @Override
    public boolean isEmpty() {
        ItemStack attached = player.getAttached(type);
        return attached == null || attached.isEmpty();
    }
}
