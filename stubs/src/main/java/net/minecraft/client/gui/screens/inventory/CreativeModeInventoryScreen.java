// Stand-in for Minecraft's creative inventory screen: only the tab switch the mod hooks.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public class CreativeModeInventoryScreen extends Screen {
    private void selectTab(int tab) {
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }
}
