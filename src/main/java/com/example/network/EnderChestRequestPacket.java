/*
 * Empty payload under the misaka-mod:ender_chest_request id whose arrival alone asks the server
 * for the sender's ender chest contents.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record EnderChestRequestPacket() implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("misaka-mod", "ender_chest_request");
    public static final Type<EnderChestRequestPacket> TYPE = new Type<>(ID);

    /**
     * The record has no fields, so the unit codec writes nothing and decodes every request to this
     * one instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, EnderChestRequestPacket> CODEC =
        StreamCodec.unit(new EnderChestRequestPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
