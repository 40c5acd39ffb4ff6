/*
 * Draws a standard slot-frame sprite behind the menu slots at indices 46 and 47 of the player
 * inventory screen once the vanilla background has been drawn. The screen's leftPos and topPos are
 * read by reflection from AbstractContainerScreen. Each slot's menu-relative x and y are then
 * offset by them to get screen coordinates.
 */
package com.example.client.mixin;

import java.lang.reflect.Field;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InventoryScreen.class)
public class InventoryScreenMixin {

    /**
     * Injected at RETURN so the frames are drawn after, and therefore on top of, the vanilla
     * background texture.
     */
    @Inject(method = "extractBackground", at = @At("RETURN"))
    private void drawCustomSlotBackgrounds(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // The double cast through Object is how a mixin refers to its target instance, since the
        // mixin class is not itself an InventoryScreen at compile time.
        InventoryScreen screen = (InventoryScreen) (Object) this;
        int leftPos;
        int topPos;
        try {
            // The lookup is done on AbstractContainerScreen, where the fields are declared, not on
            // the runtime class. If either lookup or read throws, nothing is drawn for this frame.
            Field leftPosField = AbstractContainerScreen.class.getDeclaredField("leftPos");
            leftPosField.setAccessible(true);
            leftPos = leftPosField.getInt(screen);
            
            Field topPosField = AbstractContainerScreen.class.getDeclaredField("topPos");
            topPosField.setAccessible(true);
            topPos = topPosField.getInt(screen);
        } catch (Exception e) {
            // Silently skip drawing if reflection doesn't work
            return;
        }
            
        // Draw custom background for totem slot (46)
        if (screen.getMenu().slots.size() > 46) {
            // The size check avoids an IndexOutOfBoundsException when the menu has 46 or fewer
            // slots.
            Slot totemSlot = screen.getMenu().slots.get(46);
            int x = leftPos + totemSlot.x;
            int y = topPos + totemSlot.y;
            // The 18x18 sprite is drawn one pixel up and left so its border surrounds the 16x16
            // item area. For example, leftPos 100 and slot x 77 give x 177, and the sprite starts
            // at 176.
            graphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                Identifier.withDefaultNamespace("container/slot"),
                x - 1, y - 1, 18, 18
            );
        }
            
        // Draw custom background for elytra slot (47)
        if (screen.getMenu().slots.size() > 47) {
            // Same offset and sprite as the block above, for index 47.
            Slot elytraSlot = screen.getMenu().slots.get(47);
            int x = leftPos + elytraSlot.x;
            int y = topPos + elytraSlot.y;
            graphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                Identifier.withDefaultNamespace("container/slot"),
                x - 1, y - 1, 18, 18
            );
        }
    }
}
