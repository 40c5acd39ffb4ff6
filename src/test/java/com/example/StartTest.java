/*
 * Checks what the mod registered at start-up: the sort key mapping and its default middle-button
 * binding, and the ender chest request and reply payloads with codecs and receivers on each side.
 * It also checks single listeners on the death, elytra and client tick events, the copy-on-death
 * flag of both attachments, and a Mixin audit. A second test runs the loader's data generation and
 * checks the one generator it returns.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.network.EnderChestDataPacket;
import com.example.network.EnderChestRequestPacket;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.Launcher;
import net.minecraft.client.KeyMapping;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.MixinEnvironment;

class StartTest {
    /** J1: the loader's start ran both entrypoints and every mixin applies to its target. */
    @Test
    void startRegistersEverythingAndAppliesEveryMixin() throws Exception {
        // The mapping is read before Play.game() runs, so it must already exist from start-up.
        KeyMapping sortKey = KeyMappingHelper.REGISTERED.get(0);
        assertEquals("key.misaka-mod.sort_inventory", sortKey.getName());
        Play.game();
        // The private key field is read by reflection, because the test needs the bound key
        // itself.
        assertEquals(new InputConstants.Key(InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_MIDDLE), keyOf(sortKey));
        // The request goes from client to server and the reply from server to client, so each is
        // registered in the matching direction.
        assertTrue(PayloadTypeRegistry.serverboundPlay().codecs.containsKey(EnderChestRequestPacket.ID));
        assertTrue(PayloadTypeRegistry.clientboundPlay().codecs.containsKey(EnderChestDataPacket.ID));
        assertTrue(ServerPlayNetworking.RECEIVERS.containsKey(EnderChestRequestPacket.ID));
        assertTrue(ClientPlayNetworking.RECEIVERS.containsKey(EnderChestDataPacket.ID));
        // Each count must be exactly one, so registering a listener twice would fail here.
        assertEquals(1, ServerLivingEntityEvents.AFTER_DEATH.listenerCount());
        assertEquals(1, EntityElytraEvents.CUSTOM.listenerCount());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listenerCount());
        assertTrue(MisakaMod.TOTEM_SLOT.copyOnDeath() && MisakaMod.ELYTRA_SLOT.copyOnDeath());
        // The audit loads the mixin targets, so a mixin that cannot apply fails this test.
        MixinEnvironment.getCurrentEnvironment().audit();
    }

    /** J13: a data generation run calls the mod's datagen entrypoint, which adds no providers. */
    @Test
    void dataGenerationCallsTheEntrypoint() throws Exception {
        // Exactly one generator is returned, and its provider list must be empty.
        List<Object> generators = Launcher.runDataGenerators(getClass().getClassLoader());
        assertEquals(1, generators.size());
        assertTrue(((FabricDataGenerator) generators.get(0)).providers.isEmpty());
    }

    /**
     * Returns the mapping's bound key from its private field.
     */
    static InputConstants.Key keyOf(KeyMapping mapping) throws Exception {
        var field = KeyMapping.class.getDeclaredField("key");
        field.setAccessible(true);
        return (InputConstants.Key) field.get(mapping);
    }
}
