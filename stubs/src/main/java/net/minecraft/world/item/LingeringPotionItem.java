// Stand-in for Minecraft's LingeringPotionItem.
package net.minecraft.world.item;

public class LingeringPotionItem extends Item {
    public LingeringPotionItem(String name) {
        super(name, 1, 0);
    }
}
