/*
 * After a living entity dies on the server, drops any stacks held in a player's ELYTRA_SLOT and
 * TOTEM_SLOT attachments as item entities at the player's position, and resets each attachment to
 * an empty stack. The listener exists only once register has been called.
 */
package com.example.event;

import com.example.MisakaMod;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class TotemEventHandler {
    
    public static void register() {
        // Listen for entity death events
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof ServerPlayer player) {
                // Guard that keeps the drops off client-side levels.
                if (player.level().isClientSide()) return;
                
                // Drop elytra from custom slot if present
                ItemStack elytra = player.getAttached(MisakaMod.ELYTRA_SLOT);
                // Null means the attachment was never set and empty means it is already cleared.
                // The attachment is cleared before the item entity is spawned, and the entity
                // receives a copy, so the dropped item and the attachment never share one stack
                // object.
                if (elytra != null && !elytra.isEmpty()) {
                    // Clear the slot
                    player.setAttached(MisakaMod.ELYTRA_SLOT, ItemStack.EMPTY);
                    // Drop the elytra item
                    ItemEntity itemEntity = new ItemEntity(
                        player.level(),
                        player.getX(), player.getY(), player.getZ(),
                        elytra.copy()
                    );
                    player.level().addFreshEntity(itemEntity);
                }
                
                // Drop totem from custom slot if present
                ItemStack totem = player.getAttached(MisakaMod.TOTEM_SLOT);
                // Handled independently of the elytra, so a player holding both drops two item
                // entities.
                if (totem != null && !totem.isEmpty()) {
                    // Clear the slot
                    player.setAttached(MisakaMod.TOTEM_SLOT, ItemStack.EMPTY);
                    // Drop the totem item
                    ItemEntity itemEntity = new ItemEntity(
                        player.level(),
                        player.getX(), player.getY(), player.getZ(),
                        totem.copy()
                    );
                    player.level().addFreshEntity(itemEntity);
                }
            }
        });
    }
}
