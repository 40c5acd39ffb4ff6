/*
 * Checks that the player's ender chest contents reach the client cache held by
 * ClientNetworkHandler, and that hovering container items in a chest screen draws a preview grid.
 * The first test fills the server-side ender chest and reads the cache after ticks. It also shows
 * that the cache keeps old contents until clearCache forces a new fetch. The second test points
 * the real cursor at chest slots and searches the last drawn frame. It looks for a
 * ContainerPreviewComponent and for item draws at the expected grid positions. Both tests start
 * from Play.game(), which empties the ender chest and clears the cache.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.client.ContainerPreviewComponent;
import com.example.client.network.ClientNetworkHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;

import org.junit.jupiter.api.Test;

class ContainerPreviewTest {
    /** J8: the client asks once per 5 s, and the server's reply fills the cache on the next tick. */
    @Test
    void enderChestContentsReachTheClient() throws Exception {
        Minecraft mc = Play.game();
        mc.player.getEnderChestInventory().setItem(0, new ItemStack(Items.DIRT, 5));
        mc.player.getEnderChestInventory().setItem(5, new ItemStack(Items.APPLE));
        // Play.game() has just cleared the cache, so no contents are cached yet.
        assertNull(ClientNetworkHandler.getEnderChestItems());
        mc.runTick();
        List<ItemStack> items = ClientNetworkHandler.getEnderChestItems();
        // The cache holds all 27 slots, with unused ones as empty stacks, so 2 filled slots leave
        // 25 empty.
        assertEquals(27, items.size());
        assertEquals(5, items.get(0).getCount());
        assertTrue(items.get(5).is(Items.APPLE));
        assertEquals(25, items.stream().filter(ItemStack::isEmpty).count());

        mc.player.getEnderChestInventory().setItem(1, new ItemStack(Items.STONE));
        // This tick does not refresh the cache, so slot 1 still reads empty although the server
        // now holds stone there.
        mc.runTick();
        assertTrue(ClientNetworkHandler.getEnderChestItems().get(1).isEmpty());
        // Clearing the cache makes a later tick fetch the contents again, which is how the stone
        // becomes visible.
        ClientNetworkHandler.clearCache();
        assertNull(ClientNetworkHandler.getEnderChestItems());
        mc.runTick();
        assertTrue(ClientNetworkHandler.getEnderChestItems().get(1).is(Items.STONE));
    }

    /** J9: a hovered shulker box or ender chest shows its contents in a 9x3 grid; other items show none. */
    @Test
    void containerItemsShowAPreviewInTheirTooltip() throws Exception {
        Minecraft mc = Play.game();
        // These are 27 empty stacks for a 9x3 grid. Indices 0, 1 and 10 cover both rows, since 10
        // is row 1, column 1.
        List<ItemStack> contents = new ArrayList<>(Collections.nCopies(27, ItemStack.EMPTY));
        contents.set(0, new ItemStack(Items.DIRT));
        contents.set(1, new ItemStack(Items.APPLE));
        contents.set(10, new ItemStack(Items.STONE));
        ItemStack shulker = new ItemStack(Items.SHULKER_BOX);
        shulker.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(contents));
        ItemStack emptyShulker = new ItemStack(Items.SHULKER_BOX);
        // A container component that holds only an empty stack is expected to draw no preview.
        emptyShulker.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(ItemStack.EMPTY)));
        SimpleContainer chest = new SimpleContainer(27);
        chest.setItem(0, shulker);
        chest.setItem(1, emptyShulker);
        chest.setItem(2, new ItemStack(Items.APPLE));
        chest.setItem(3, new ItemStack(Items.ENDER_CHEST));
        // The ender chest preview is filled from the player's own ender chest, so dirt in slot 4
        // should appear at column 4 of row 0.
        mc.player.getEnderChestInventory().setItem(4, new ItemStack(Items.DIRT));
        // With 3 rows the chest occupies menu slots 0 to 26, so a menu slot index equals the chest
        // index used here.
        ChestMenu menu = new ChestMenu(1, mc.player.getInventory(), chest, 3);
        mc.setScreen(new ContainerScreen(menu));

        Drawn preview = previewOver(mc, menu, 0);
        // 170 = 9 columns * 18 + 8, and 62 = 3 rows * 18 + 8, which leaves a 4-pixel border on
        // each side.
        assertEquals(170, preview.width());
        assertEquals(62, preview.height());
        for (int index : new int[] {0, 1, 10}) {
            // Index i is drawn at column i % 9 and row i / 9, 18 pixels apart after the 4-pixel
            // border. For example, index 10 gives (x + 22, y + 22).
            assertTrue(drawnItems(mc).contains(List.of(contents.get(index).getItem().toString(),
                    preview.x() + 4 + index % 9 * 18, preview.y() + 4 + index / 9 * 18)), "item " + index);
        }
        assertNull(previewOver(mc, menu, 1));
        assertNull(previewOver(mc, menu, 2));
        // At first the ender chest item shows no preview, because its contents come from the
        // client cache, not from the stack.
        assertNull(previewOver(mc, menu, 3));
        mc.runTick();
        // Dirt in ender chest slot 4 is expected at x + 4 + 72 = x + 76 on the first row, y + 4.
        assertTrue(drawnItems(mc).contains(List.of("Dirt", previewOver(mc, menu, 3).x() + 4 + 4 * 18, previewOver(mc, menu, 3).y() + 4)));
    }

    /**
     * Moves the real cursor over the slot, ticks so a frame is drawn, and returns the first
     * preview entry of that frame, or null when none was drawn.
     */
    private static Drawn previewOver(Minecraft mc, ChestMenu menu, int slot) throws Exception {
        Play.pointAt(mc, menu.slots.get(slot));
        mc.runTick();
        return mc.lastFrame.drawn.stream().filter(d -> d.what() instanceof ContainerPreviewComponent).findFirst().orElse(null);
    }

    /**
     * Each drawn item becomes a list of its name, x and y, so an expected position can be found by
     * list equality with contains.
     */
    private static List<List<Object>> drawnItems(Minecraft mc) {
        return mc.lastFrame.drawn.stream().filter(d -> d.kind().equals("item"))
                .map(d -> List.<Object>of(((ItemStack) d.what()).getItem().toString(), d.x(), d.y())).toList();
    }
}
