// Stand-in for Minecraft's screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public abstract class Screen {
    protected Font font;
    public int width;
    public int height;

    /**
     * Unlike Minecraft's screen, no subclass setup hook runs afterward.
     */
    public void init(Font font, int width, int height) {
        this.font = font;
        this.width = width;
        this.height = height;
    }

    public abstract void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);
}
