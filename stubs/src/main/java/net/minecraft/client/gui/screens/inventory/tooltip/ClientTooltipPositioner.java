// Stand-in for Minecraft's tooltip positioner: only its type is named.
package net.minecraft.client.gui.screens.inventory.tooltip;

public interface ClientTooltipPositioner {
}
