// Stand-in for Fabric API's attachment type: its id and what its builder recorded.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public record AttachmentType<A>(Identifier identifier, Codec<A> persistenceCodec, Supplier<A> initializer,
        boolean copyOnDeath) {
}
