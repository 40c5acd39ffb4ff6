/*
 * Carries a list of item stacks as a tooltip component; ContainerPreviewComponent reads it to draw
 * the preview grid, and the constructor keeps the list as passed.
 */
package com.example;

import java.util.List;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/**
 * Данные содержимого контейнера для отображения в тултипе.
 */
public class ContainerPreviewData implements TooltipComponent {
    private final List<ItemStack> items;

    public ContainerPreviewData(List<ItemStack> items) {
        this.items = items;
    }

    public List<ItemStack> getItems() {
        return items;
    }
}
