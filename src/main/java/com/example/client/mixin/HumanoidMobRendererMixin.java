/*
 * Changes which chest item humanoid renderers treat as renderable for players. When the player has
 * a non-empty stack in the ELYTRA_SLOT attachment, that stack replaces whatever the vanilla method
 * returned for the chest slot. Other slots and non-player entities keep the vanilla result.
 */
package com.example.client.mixin;

import com.example.MisakaMod;

import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HumanoidMobRenderer.class)
public class HumanoidMobRendererMixin {

    /**
     * Runs at RETURN so the vanilla lookup finishes first and is only overridden; cancellable is
     * required for setReturnValue to work.
     */
    @Inject(method = "getEquipmentIfRenderable", at = @At("RETURN"), cancellable = true)
    private static void onGetEquipmentIfRenderable(LivingEntity entity, EquipmentSlot slot, CallbackInfoReturnable<ItemStack> cir) {
        if (slot == EquipmentSlot.CHEST && entity instanceof Player player) {
            ItemStack customElytra = player.getAttached(MisakaMod.ELYTRA_SLOT);
            // Null means the attachment was never set and empty means it was cleared; both keep
            // the vanilla chest item. A copy is returned so the attached stack itself is not
            // handed to rendering code.
            if (customElytra != null && !customElytra.isEmpty()) {
                // Render the elytra from the custom slot in place of the chest item
                cir.setReturnValue(customElytra.copy());
            }
        }
    }
}
