/*
 * Payload that carries a list of item stacks under the misaka-mod:ender_chest_data id, sent to the
 * client in reply to an ender chest request.
 */
package com.example.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public record EnderChestDataPacket(List<ItemStack> items) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("misaka-mod", "ender_chest_data");
    public static final Type<EnderChestDataPacket> TYPE = new Type<>(ID);

    /**
     * The optional-list codec allows empty stacks, so empty slots keep their positions in the
     * list.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, EnderChestDataPacket> CODEC =
        StreamCodec.composite(
            ItemStack.OPTIONAL_LIST_STREAM_CODEC,
            EnderChestDataPacket::items,
            EnderChestDataPacket::new
        );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
