/*
 * Inventory slot backed by the player's TOTEM_SLOT attachment through AttachmentContainer. It
 * accepts only a single Totem of Undying, and it is inactive and refuses items while the player is
 * in creative mode.
 */
package com.example.inventory;

import com.example.MisakaMod;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class TotemSlot extends Slot {
    private final Player player;
    
    public TotemSlot(Player player, int index, int x, int y) {
        super(new AttachmentContainer(player, MisakaMod.TOTEM_SLOT), index, x, y);
        this.player = player;
    }
    
    @Override
    public boolean isActive() {
        // This matches AttachmentContainer.getItem, which reports empty in creative mode, so the
        // hidden slot shows nothing.
        return !this.player.isCreative();
    }
    
    @Override
    public boolean mayPlace(ItemStack stack) {
        // Disable in creative mode
        if (this.player.isCreative()) return false;
        
        // Only allow Totem of Undying
        return stack.is(Items.TOTEM_OF_UNDYING);
    }
    
    @Override
    public int getMaxStackSize() {
        // Limits placement to one totem even when a larger stack is inserted.
        return 1;
    }
    
    @Override
    public Identifier getNoItemIcon() {
        // Sprite shown while no totem is in the slot.
        return Identifier.fromNamespaceAndPath("misaka-mod", "container/slot/totem");
    }
}
