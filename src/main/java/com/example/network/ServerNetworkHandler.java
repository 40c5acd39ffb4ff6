/*
 * Registers the request payload as serverbound, the data payload as clientbound, and a receiver
 * that answers each request. The receiver reads every slot of the sending player's ender chest
 * into a list and sends it back to that same player only. register has to run before any request
 * arrives or data is sent.
 */
package com.example.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;

public class ServerNetworkHandler {

    public static void register() {
        PayloadTypeRegistry.serverboundPlay().register(EnderChestRequestPacket.TYPE, EnderChestRequestPacket.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(EnderChestDataPacket.TYPE, EnderChestDataPacket.CODEC);

        // Answer a request with the contents of the player's ender chest
        ServerPlayNetworking.registerGlobalReceiver(EnderChestRequestPacket.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            PlayerEnderChestContainer enderChest = player.getEnderChestInventory();

            List<ItemStack> items = new ArrayList<>();
            // Empty slots are included and order is kept, so list index equals slot index; a
            // 27-slot container gives 27 entries.
            for (int i = 0; i < enderChest.getContainerSize(); i++) {
                items.add(enderChest.getItem(i));
            }

            ServerPlayNetworking.send(player, new EnderChestDataPacket(items));
        });
    }
}
