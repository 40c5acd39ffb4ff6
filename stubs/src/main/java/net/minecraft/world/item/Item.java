// Stand-in for Minecraft's item: its name, max stack size, max damage and default components.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;

public class Item {
    final String name;
    final int maxStackSize;
    final int maxDamage;
    final DataComponentMap components = new DataComponentMap();

    public Item(String name, int maxStackSize, int maxDamage) {
        this.name = name;
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    @Override
    public String toString() {
        return name;
    }
}
