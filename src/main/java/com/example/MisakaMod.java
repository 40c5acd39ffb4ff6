/*
 * Sets up the mod's shared identity and logger, and two per-player item-stack attachments that are
 * saved with the player, start empty and carry over on death. On startup it registers the totem
 * and network handlers, then hooks elytra flight so that an elytra held in the elytra attachment
 * lets a player glide and loses durability as it is used. The id helper builds identifiers in the
 * same namespace as the attachments.
 */
package com.example;

import com.example.event.TotemEventHandler;
import com.example.network.ServerNetworkHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MisakaMod implements ModInitializer {
    public static final String MOD_ID = "misaka-mod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Attachment для хранения слота элитр
    public static final AttachmentType<ItemStack> ELYTRA_SLOT = AttachmentRegistry.create(
            Identifier.fromNamespaceAndPath(MOD_ID, "elytra_slot"),
            builder -> builder
                    .persistent(ItemStack.OPTIONAL_CODEC)
                    .initializer(() -> ItemStack.EMPTY)
                    .copyOnDeath()
    );

    // Attachment для хранения слота тотема
    public static final AttachmentType<ItemStack> TOTEM_SLOT = AttachmentRegistry.create(
            Identifier.fromNamespaceAndPath(MOD_ID, "totem_slot"),
            builder -> builder
                    .persistent(ItemStack.OPTIONAL_CODEC)
                    .initializer(() -> ItemStack.EMPTY)
                    .copyOnDeath()
    );

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");

        // Регистрируем обработчик тотемов
        TotemEventHandler.register();

        // Регистрируем сетевые пакеты
        ServerNetworkHandler.register();

        // Обработчик полета — кастомная логика для элитр из слота
        EntityElytraEvents.CUSTOM.register((entity, tickElytra) -> {
            // For any non-player entity the hook grants no flight.
            if (!(entity instanceof Player player)) return false;

            ItemStack elytra = player.getAttached(ELYTRA_SLOT);
            // The null check still runs even though the initializer supplies an empty stack; a
            // missing, empty or non-elytra stack grants no flight.
            if (elytra == null || elytra.isEmpty() || !elytra.is(Items.ELYTRA)) return false;

            if (tickElytra) {
                // Each flight tick costs one point of durability.
                int newDamage = elytra.getDamageValue() + 1;
                // With max damage 10 and current damage 9, newDamage becomes 10 and meets the
                // limit, so the attachment is cleared instead of the stack reaching full damage.
                if (newDamage >= elytra.getMaxDamage()) {
                    player.setAttached(ELYTRA_SLOT, ItemStack.EMPTY);
                } else {
                    elytra.setDamageValue(newDamage);
                }
            }

            // Flight is granted even on the tick where the elytra is removed; the next call finds
            // an empty stack and returns false.
            return true;
        });
    }

    /**
     * Uses the same namespace as the attachments above.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
