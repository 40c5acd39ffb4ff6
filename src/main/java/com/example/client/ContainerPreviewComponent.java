/*
 * Draws a container preview inside a tooltip as a fixed grid of 3 rows and 9 columns. The stacks
 * come from ContainerPreviewData. The component's size comes only from the grid constants, so it
 * is the same whatever the item count. Each cell gets a translucent backdrop, and an item is drawn
 * over it when one exists at that position.
 */
package com.example.client;

import com.example.ContainerPreviewData;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.ItemStack;

/**
 * Рендерер превью содержимого контейнера в тултипе.
 * 3 ряда × 9 колонок.
 */
public class ContainerPreviewComponent implements ClientTooltipComponent {
    private final List<ItemStack> items;

    private static final int COLS = 9;
    private static final int ROWS = 3;
    private static final int SLOT_SIZE = 18; // 16 (предмет) + 2 (отступ)
    private static final int PADDING = 4;

    public ContainerPreviewComponent(ContainerPreviewData data) {
        this.items = data.getItems();
    }

    @Override
    public int getHeight(Font font) {
        // 3 × 18 + 4 × 2 gives a height of 62 pixels.
        return ROWS * SLOT_SIZE + PADDING * 2;
    }

    @Override
    public int getWidth(Font font) {
        // 9 × 18 + 4 × 2 gives a width of 170 pixels.
        return COLS * SLOT_SIZE + PADDING * 2;
    }

    @Override
    public void extractText(GuiGraphicsExtractor graphics, Font font, int x, int y) {
        // Текст не требуется
    }

    @Override
    public void extractImage(Font font, int x, int y, int w, int h, GuiGraphicsExtractor graphics) {
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                // Cells map row-major, so row 1, column 2 shows list entry 11.
                int idx = row * COLS + col;

                int slotX = x + PADDING + col * SLOT_SIZE;
                int slotY = y + PADDING + row * SLOT_SIZE;

                // Фоновый слот (белый полупрозрачный)
                graphics.fill(slotX, slotY, slotX + 16, slotY + 16, 0x40FFFFFF);

                // Entries past index 26 are never shown. A shorter list, or an empty stack, leaves
                // only the backdrop.
                if (idx < items.size() && !items.get(idx).isEmpty()) {
                    ItemStack stack = items.get(idx);
                    graphics.item(stack, slotX, slotY, idx);
                    graphics.itemDecorations(font, stack, slotX, slotY);
                }
            }
        }
    }
}
