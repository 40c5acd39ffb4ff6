/*
 * Adds a fallback to the totem death check: after checkTotemDeathProtection returns false for a
 * player, a totem kept in the player's TOTEM_SLOT attachment is used instead. The slot is emptied,
 * health is set to 1, the totem's death protection effects are applied, the animation is broadcast
 * and the result is forced to true.
 */
package com.example.mixin;

import com.example.MisakaMod;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DeathProtection;

import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class PlayerTotemMixin {

    @Inject(method = "checkTotemDeathProtection", at = @At("RETURN"), cancellable = true)
    private void onCheckTotem(DamageSource killingDamage, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity) (Object) this;

        if (self instanceof Player player) {
            // A normal totem already saved the player, so the stored one is kept.
            if (cir.getReturnValue()) return;

            ItemStack totem = player.getAttached(MisakaMod.TOTEM_SLOT);
            if (totem == null || totem.isEmpty()) return;

            DeathProtection protection = totem.get(DataComponents.DEATH_PROTECTION);
            // A stored item without the death protection component cannot save the player and
            // stays in the slot.
            if (protection == null) return;

            // Clearing first means each stored totem saves the player only once.
            player.setAttached(MisakaMod.TOTEM_SLOT, ItemStack.EMPTY);
            player.setHealth(1.0f);
            protection.applyEffects(totem, player);
            // Entity event 35 plays the totem animation
            player.level().broadcastEntityEvent(player, (byte) 35);
            
            LoggerFactory.getLogger("TotemDebug").info("Custom totem activated!");
            cir.setReturnValue(true);
        }
    }
}
