// Stand-in for Minecraft's data components: the two that the mod reads.
package net.minecraft.core.component;

import net.minecraft.world.item.component.DeathProtection;
import net.minecraft.world.item.component.ItemContainerContents;

public final class DataComponents {
    public static final DataComponentType<ItemContainerContents> CONTAINER = new DataComponentType<>("container");
    public static final DataComponentType<DeathProtection> DEATH_PROTECTION = new DataComponentType<>("death_protection");
}
