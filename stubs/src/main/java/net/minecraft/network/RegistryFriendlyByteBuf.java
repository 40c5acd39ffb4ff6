// Stand-in for Minecraft's packet buffer: a FIFO of the written values.
package net.minecraft.network;

import java.util.ArrayDeque;

public class RegistryFriendlyByteBuf {
    private final ArrayDeque<Object> values = new ArrayDeque<>();

    public void write(Object value) {
        values.add(value);
    }

    public Object read() {
        return values.remove();
    }
}
