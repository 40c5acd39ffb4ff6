// Stand-in for Minecraft's data component map.
package net.minecraft.core.component;

import java.util.HashMap;

public class DataComponentMap extends HashMap<DataComponentType<?>, Object> {
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) super.get(type);
    }
}
