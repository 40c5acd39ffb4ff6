/*
 * Inventory slot backed by the player's ELYTRA_SLOT attachment through AttachmentContainer,
 * holding at most one item. In creative mode it is inactive and refuses items. Otherwise it
 * accepts an elytra only while the chest equipment slot does not already hold one.
 */
package com.example.inventory;

import com.example.MisakaMod;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ElytraSlot extends Slot {
    private final Player player;
    
    public ElytraSlot(Player player, int index, int x, int y) {
        super(new AttachmentContainer(player, MisakaMod.ELYTRA_SLOT), index, x, y);
        this.player = player;
    }
    
    @Override
    public boolean isActive() {
        // Inactive slots are neither drawn nor interactable in vanilla container screens.
        return !this.player.isCreative();
    }
    
    @Override
    public boolean mayPlace(ItemStack stack) {
        // Disable in creative mode
        if (this.player.isCreative()) return false;
        
        // Only allow elytra items
        if (!stack.is(Items.ELYTRA)) return false;
        
        // Only allow if no elytra is worn in the chest slot
        ItemStack chest = this.player.getItemBySlot(EquipmentSlot.CHEST);
        // Example: wearing an elytra in the chest slot makes this false, while wearing a
        // chestplate or nothing makes it true.
        return !chest.is(Items.ELYTRA);
    }
    
    @Override
    public int getMaxStackSize() {
        // Limits placement to one item even when a larger stack is offered.
        return 1;
    }
    
    @Override
    public Identifier getNoItemIcon() {
        // Sprite shown while the slot is empty.
        return Identifier.fromNamespaceAndPath("misaka-mod", "container/slot/elytra");
    }
}
