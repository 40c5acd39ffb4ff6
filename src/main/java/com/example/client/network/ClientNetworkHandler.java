/*
 * Keeps a client-side cache of ender chest contents keyed by player UUID. register installs a
 * receiver that stores each EnderChestDataPacket's items along with a timestamp.
 * getEnderChestItems returns the cached list and sends an EnderChestRequestPacket when the
 * timestamp is missing or older than CACHE_DURATION. Timestamps are written both when a request is
 * sent and when data arrives, so requests are throttled even before any reply comes back.
 */
package com.example.client.network;

import com.example.network.EnderChestDataPacket;
import com.example.network.EnderChestRequestPacket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

public class ClientNetworkHandler {
    
    private static final Map<UUID, List<ItemStack>> enderChestCache = new HashMap<>();
    private static final Map<UUID, Long> lastRequestTime = new HashMap<>();
    private static final long CACHE_DURATION = 5000; // 5 seconds cache
    
    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(EnderChestDataPacket.TYPE, (payload, context) -> {
            // execute schedules the map update on the client thread, where getEnderChestItems
            // reads these unsynchronized maps.
            context.client().execute(() -> {
                if (context.client().player != null) {
                    enderChestCache.put(context.client().player.getUUID(), payload.items());
                    lastRequestTime.put(context.client().player.getUUID(), System.currentTimeMillis());
                }
            });
        });
    }
    
    public static List<ItemStack> getEnderChestItems() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.getConnection() == null) {
            // Returns null when no player or connection exists, for example on the title screen.
            return null;
        }
        
        UUID playerId = mc.player.getUUID();
        Long lastTime = lastRequestTime.get(playerId);
        long now = System.currentTimeMillis();
        
        // Request new data if cache is expired
        if (lastTime == null || now - lastTime > CACHE_DURATION) {
            // Example: with a stamp at 10000 ms, a call at 15001 gives 5001 > 5000 and sends a
            // request, while a call at exactly 15000 does not. The stamp is updated at once, so
            // calls made every frame send at most one request per window.
            ClientPlayNetworking.send(new EnderChestRequestPacket());
            lastRequestTime.put(playerId, now);
        }
        
        // Returns the previous list, or null before the first reply, because the reply arrives
        // asynchronously and only shows up on a later call.
        return enderChestCache.get(playerId);
    }
    
    /**
     * Empties both maps, so the next lookup sends a request immediately.
     */
    public static void clearCache() {
        enderChestCache.clear();
        lastRequestTime.clear();
    }
}
