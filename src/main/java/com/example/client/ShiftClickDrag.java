/*
 * Quick-moves items while Shift and the left mouse button are held over a container screen.
 * SortKeyHandler calls tick once per client tick. Each non-empty slot the cursor reaches gets one
 * QUICK_MOVE, and lastHoveredSlot stops the same slot being moved again on later ticks. The drag
 * does nothing in creative mode, and the hovered slot is read from the screen's private field by
 * reflection.
 */
package com.example.client;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.lwjgl.glfw.GLFW;

/**
 * Быстрый перенос предметов при зажатых SHIFT+ЛКМ.
 */
public class ShiftClickDrag {
    /**
     * This is the last slot moved during the current drag, and it is null when no drag is active.
     */
    private static Slot lastHoveredSlot = null;

    public static void tick(Minecraft mc) {
        if (mc.player == null || mc.gameMode == null) {
            return;
        }

        // Блокируем работу в креативном режиме
        if (mc.player.isCreative()) {
            return;
        }

        long window = mc.getWindow().handle();
        // Either Shift key counts.
        boolean shiftDown = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(window, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
        // GLFW button 0 is the left mouse button.
        boolean lmbDown = GLFW.glfwGetMouseButton(window, 0) == GLFW.GLFW_PRESS;

        if (shiftDown && lmbDown) {
            if (!(mc.gui.screen() instanceof AbstractContainerScreen<?>)) {
                return;
            }

            // Делаем один переброс
            Slot hovered = getHoveredSlot(mc);
            if (hovered != null && !hovered.getItem().isEmpty()) {
                // Without this check the same slot would get a QUICK_MOVE every tick while it
                // stays under the cursor.
                if (hovered == lastHoveredSlot) {
                    return;
                }
                // Empty slots leave this unchanged, so passing over A, then an empty slot, then A
                // again does not move A twice.
                lastHoveredSlot = hovered;

                int slotIndex = mc.player.containerMenu.slots.indexOf(hovered);
                AbstractContainerMenu handler = mc.player.containerMenu;
                mc.gameMode.handleContainerInput(handler.containerId, slotIndex, 0, ContainerInput.QUICK_MOVE, mc.player);
            }
        } else {
            // Releasing either key ends the drag, so the next press can move the same slot again.
            lastHoveredSlot = null;
        }
    }

    private static Slot getHoveredSlot(Minecraft mc) {
        try {
            // The field is looked up on every call; any failure yields null, and then nothing is
            // moved.
            Field field = AbstractContainerScreen.class.getDeclaredField("hoveredSlot");
            field.setAccessible(true);
            return (Slot) field.get(mc.gui.screen());
        } catch (Exception e) {
            return null;
        }
    }
}
