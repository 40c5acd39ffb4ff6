// Stand-in for Minecraft's GUI render-state extractor: records what is drawn instead of drawing it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTextTooltip;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    /** One drawn element: its kind ("fill", "item", "sprite", "text", "tooltip"), what it shows, and where. */
    public record Drawn(String kind, Object what, int x, int y, int width, int height) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private List<ClientTooltipComponent> tooltip;
    private int tooltipX;
    private int tooltipY;

    /**
     * Corners given in reverse order give a negative width or height here, whereas Minecraft swaps
     * them first.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", color, x1, y1, x2 - x1, y2 - y1));
    }

    public void item(ItemStack stack, int x, int y, int seed) {
        drawn.add(new Drawn("item", stack, x, y, 16, 16));
    }

    /**
     * Records only the stack count, only above one, at a fixed spot and width; Minecraft
     * right-aligns the count and also draws the durability bar and cooldown overlay.
     */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() > 1) drawn.add(new Drawn("text", String.valueOf(stack.getCount()), x + 11, y + 9, 6, 8));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        drawn.add(new Drawn("sprite", sprite, x, y, width, height));
    }

    public void text(Font font, String text, int x, int y) {
        drawn.add(new Drawn("text", text, x, y, font.width(text), 9));
    }

    /**
     * The tooltip holds only the hover name, placed at a fixed offset; Minecraft uses the stack's
     * full tooltip lines and keeps the box on screen.
     */
    public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
        List<ClientTooltipComponent> lines = new ArrayList<>();
        lines.add(new ClientTextTooltip(stack.getHoverName().getString()));
        setTooltipForNextFrameInternal(font, lines, x, y, null, null, false);
    }

    public void setTooltipForNextFrameInternal(Font font, List<ClientTooltipComponent> lines, int x, int y,
            ClientTooltipPositioner positioner, Identifier style, boolean replaceExisting) {
        if (tooltip != null && !replaceExisting) return;
        tooltip = lines;
        tooltipX = x + 12;
        tooltipY = y - 12;
    }

    /** Draws the tooltip set for this frame: each component's text, then its image, one under another. */
    public void extractDeferredTooltip(Font font) {
        if (tooltip == null) return;
        int y = tooltipY;
        for (ClientTooltipComponent line : tooltip) {
            int width = line.getWidth(font);
            int height = line.getHeight(font);
            drawn.add(new Drawn("tooltip", line, tooltipX, y, width, height));
            line.extractText(this, font, tooltipX, y);
            line.extractImage(font, tooltipX, y, width, height, this);
            y += height;
        }
        tooltip = null;
    }
}
