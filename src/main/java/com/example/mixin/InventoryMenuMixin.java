package com.example.mixin;

import com.example.inventory.ElytraSlot;
import com.example.inventory.TotemSlot;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InventoryMenu.class)
public abstract class InventoryMenuMixin extends AbstractContainerMenu {

    private InventoryMenuMixin() {
        super(0);
    }

    /**
     * Adds the totem slot (menu index 46) and the elytra slot (47) after the vanilla slots, in the
     * free column above the offhand slot.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void addCustomSlots(Inventory inventory, boolean active, Player owner, CallbackInfo ci) {
        this.addSlot(new TotemSlot(owner, 0, 77, 44));
        this.addSlot(new ElytraSlot(owner, 0, 77, 26));
    }
}
