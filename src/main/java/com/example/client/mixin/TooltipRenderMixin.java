/*
 * Appends a container-preview component to tooltips that are built while a container screen is
 * open. At the head of setTooltipForNextFrameInternal it reads the screen's hovered slot by
 * reflection and asks getContainerItems for that stack's contents. If any are found, it adds a
 * ContainerPreviewComponent wrapping ContainerPreviewData to the tooltip line list before the
 * original method uses it. Shulker boxes supply their stored container component. Ender chests use
 * ClientNetworkHandler's cache, and that lookup may send a request to the server.
 */
package com.example.client.mixin;

import com.example.ContainerPreviewData;
import com.example.client.ContainerPreviewComponent;
import com.example.client.network.ClientNetworkHandler;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.EnderChestBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiGraphicsExtractor.class)
public class TooltipRenderMixin {
    
    /**
     * The HEAD injection mutates lines before the original method reads it, so the added component
     * becomes part of this same tooltip. If the list rejects additions, the exception is caught
     * below and the tooltip stays as it was.
     */
    @Inject(method = "setTooltipForNextFrameInternal", at = @At("HEAD"))
    private void onSetTooltipInternal(Font font, List<ClientTooltipComponent> lines, int xo, int yo, ClientTooltipPositioner positioner, Identifier style, boolean replaceExisting, CallbackInfo ci) {
        // Intercept tooltip creation and add our preview component
        Minecraft mc = Minecraft.getInstance();
        
        // Only add preview if we're in a container screen
        if (!(mc.gui.screen() instanceof AbstractContainerScreen)) {
            return;
        }
        
        // Try to get the hovered slot
        try {
            // A missing field or failed access throws here and is caught, leaving the tooltip
            // unchanged.
            Field field = AbstractContainerScreen.class.getDeclaredField("hoveredSlot");
            field.setAccessible(true);
            Slot hoveredSlot = (Slot) field.get(mc.gui.screen());
            
            // hoveredSlot is null when the mouse is not over any slot.
            if (hoveredSlot != null && hoveredSlot.hasItem()) {
                ItemStack stack = hoveredSlot.getItem();
                List<ItemStack> items = getContainerItems(stack);
                if (items != null && !items.isEmpty()) {
                    // Add our preview component to the tooltip lines
                    ContainerPreviewData previewData = new ContainerPreviewData(items);
                    lines.add(new ContainerPreviewComponent(previewData));
                }
            }
        } catch (Exception e) {
            // Silently fail
        }
    }
    
    /**
     * Returns null for items that are neither shulker boxes nor ender chests, and for shulker
     * boxes with nothing stored. The caller treats null and an empty list alike.
     */
    private static List<ItemStack> getContainerItems(ItemStack stack) {
        if (stack.getItem() instanceof BlockItem blockItem) {
            // Check for shulker box
            if (blockItem.getBlock() instanceof ShulkerBoxBlock) {
                ItemContainerContents contents = stack.getComponents().get(DataComponents.CONTAINER);
                // A missing CONTAINER component or the shared EMPTY instance means there is
                // nothing to preview.
                if (contents != null && contents != ItemContainerContents.EMPTY) {
                    return contents.allItemsCopyStream().toList();
                }
            }
            
            // Check for ender chest
            if (blockItem.getBlock() instanceof EnderChestBlock) {
                // Ender chest contents belong to the player, not the item, so they come from the
                // network cache. The result may be null until the server's first reply has
                // arrived.
                return ClientNetworkHandler.getEnderChestItems();
            }
        }
        
        return null;
    }
}
