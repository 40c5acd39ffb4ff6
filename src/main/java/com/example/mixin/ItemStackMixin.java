/*
 * Overrides the computed result of getMaxStackSize so potions, splash potions, lingering potions
 * and totems of undying report a maximum stack size of 16; every other item keeps the value the
 * method already produced.
 */
package com.example.mixin;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.LingeringPotionItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.SplashPotionItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemInstance.class)
public interface ItemStackMixin {
    @Inject(method = "getMaxStackSize", at = @At("RETURN"), cancellable = true, remap = false)
    private void modifyMaxStackSize(CallbackInfoReturnable<Integer> cir) {
        // The hook targets ItemInstance, so it acts only when the instance is an actual ItemStack.
        if (!((Object) this instanceof ItemStack stack)) {
            return;
        }

        Item item = stack.getItem();

        if (item instanceof PotionItem ||
            item instanceof SplashPotionItem ||
            item instanceof LingeringPotionItem ||
            item == Items.TOTEM_OF_UNDYING) {
            cir.setReturnValue(16);
        }
    }
}
