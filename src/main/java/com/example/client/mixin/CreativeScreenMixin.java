/*
 * Hooks the return of the creative inventory screen's selectTab method, but the injected handler
 * has an empty body, so tab switching behaves as without it.
 */
package com.example.client.mixin;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreativeModeInventoryScreen.class)
public class CreativeScreenMixin {

    @Inject(method = "selectTab", at = @At("RETURN"))
    private void onSelectTab(CallbackInfo ci) {
    }
}
