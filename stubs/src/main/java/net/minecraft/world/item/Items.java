// Stand-in for Minecraft's items: those the mod names and a few plain ones, with vanilla names and sizes.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.component.DeathProtection;
import net.minecraft.world.level.block.EnderChestBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;

public final class Items {
    public static final Item AIR = new Item("Air", 64, 0);
    public static final Item ELYTRA = new Item("Elytra", 1, 432);
    public static final Item TOTEM_OF_UNDYING = new Item("Totem of Undying", 1, 0);
    public static final Item POTION = new PotionItem("Potion");
    public static final Item SPLASH_POTION = new SplashPotionItem("Splash Potion");
    public static final Item LINGERING_POTION = new LingeringPotionItem("Lingering Potion");
    public static final Item SHULKER_BOX = new BlockItem(new ShulkerBoxBlock(), "Shulker Box", 1);
    public static final Item ENDER_CHEST = new BlockItem(new EnderChestBlock(), "Ender Chest", 64);
    public static final Item STONE = new Item("Stone", 64, 0);
    public static final Item DIRT = new Item("Dirt", 64, 0);
    public static final Item APPLE = new Item("Apple", 64, 0);
    public static final Item DIAMOND_SWORD = new Item("Diamond Sword", 1, 1561);

    static {
        TOTEM_OF_UNDYING.components.put(DataComponents.DEATH_PROTECTION, DeathProtection.TOTEM_OF_UNDYING);
    }
}
