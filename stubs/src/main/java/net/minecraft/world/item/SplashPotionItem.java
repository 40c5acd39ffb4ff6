// Stand-in for Minecraft's SplashPotionItem.
package net.minecraft.world.item;

public class SplashPotionItem extends Item {
    public SplashPotionItem(String name) {
        super(name, 1, 0);
    }
}
