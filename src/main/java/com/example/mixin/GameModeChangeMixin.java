/*
 * Runs after setGameModeForPlayer returns and, only when the player's creative state differs from
 * the one last seen, records the new state. On a switch into creative it returns the elytra and
 * totem held in player attachments to the inventory. The player comes from a private field read by
 * reflection, and the stored state lives on each ServerPlayerGameMode instance.
 */
package com.example.mixin;

import com.example.MisakaMod;

import java.lang.reflect.Field;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayerGameMode.class)
public class GameModeChangeMixin {

    /**
     * Last creative state seen by this instance, so items move only on a transition; it starts
     * false, so the first change into creative counts.
     */
    @Unique
    private boolean misaka_mod_wasCreative = false;

    @Inject(method = "setGameModeForPlayer", at = @At("RETURN"))
    private void onGameModeChanged(CallbackInfo ci) {
        ServerPlayerGameMode self = (ServerPlayerGameMode) (Object) this;
        
        ServerPlayer player;
        try {
            // The player field is private, so it is read by reflection; if that fails the stack
            // trace is printed and the hook does nothing.
            Field playerField = ServerPlayerGameMode.class.getDeclaredField("player");
            playerField.setAccessible(true);
            player = (ServerPlayer) playerField.get(self);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        boolean isCreative = player.gameMode.getGameModeForPlayer().isCreative();

        // Example: survival to adventure gives false against a stored false, so it returns here
        // untouched.
        if (isCreative == misaka_mod_wasCreative) {
            return;
        }

        misaka_mod_wasCreative = isCreative;

        // On entering creative, move the stored elytra and totem back into the inventory; one
        // that does not fit stays stored
        if (isCreative) {
            ItemStack elytra = player.getAttached(MisakaMod.ELYTRA_SLOT);
            // A copy is added and the attachment is cleared only when add returns true.
            if (elytra != null && !elytra.isEmpty() && player.getInventory().add(elytra.copy())) {
                player.setAttached(MisakaMod.ELYTRA_SLOT, ItemStack.EMPTY);
            }

            ItemStack totem = player.getAttached(MisakaMod.TOTEM_SLOT);
            if (totem != null && !totem.isEmpty() && player.getInventory().add(totem.copy())) {
                player.setAttached(MisakaMod.TOTEM_SLOT, ItemStack.EMPTY);
            }
        }
    }
}
