/*
 * Presses real mouse buttons and keys through Play's Robot and checks two inventory actions. The
 * sort key, the first registered key mapping, sorts the area under the cursor once per press: the
 * chest, the player's main inventory, or the main inventory when no screen is open. Holding the
 * left button with shift quick-moves each slot the cursor enters once, and does nothing in
 * creative. shuffle lays out the same six stacks out of order, and contents and describe turn
 * slots into strings for comparison. button and input wait until GLFW reports the new state, then
 * tick once.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.function.IntConsumer;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SortAndDragTest {
    /** J10: one press of the sort key sorts the hovered area, or the open container, once. */
    @Test
    void sortKeySortsTheHoveredArea() throws Exception {
        Minecraft mc = Play.game();
        Inventory inventory = mc.player.getInventory();
        SimpleContainer chest = new SimpleContainer(27);
        shuffle(chest, 0);
        ChestMenu menu = new ChestMenu(1, inventory, chest, 3);
        mc.setScreen(new ContainerScreen(menu));
        // Menu slot 4 lies in the chest part of the menu, so the chest is the hovered area.
        Play.pointAt(mc, menu.slots.get(4));
        mc.runTick();
        middleButton(mc, true);
        // The 5 and 4 dirt merge into 9, and the sword with damage 10 comes before the one with
        // 100. Six positions cover the five resulting stacks and the first empty slot.
        assertEquals(List.of("1 Apple", "1 Diamond Sword 10", "1 Diamond Sword 100", "9 Dirt", "3 Stone", "0 Air"), contents(chest, 0));
        shuffle(chest, 0);
        mc.runTick();
        // The chest is reshuffled while the button is held. Neither that tick nor the release
        // sorts again, so 5 dirt stays at index 2.
        middleButton(mc, false);
        assertEquals("5 Dirt", describe(chest.getItem(2)));

        // Starting at 9 fills inventory indices 9 to 35, the main section above the hotbar.
        shuffle(inventory, 9);
        inventory.setItem(0, new ItemStack(Items.STONE));
        inventory.setItem(1, new ItemStack(Items.APPLE));
        // The chest takes menu slots 0 to 26, and inventory 9 to 35 follow, so menu slot 30 is
        // inventory index 12.
        Play.pointAt(mc, menu.slots.get(30));
        mc.runTick();
        middleButton(mc, true);
        middleButton(mc, false);
        assertEquals(List.of("1 Apple", "1 Diamond Sword 10", "1 Diamond Sword 100", "9 Dirt", "3 Stone", "0 Air"), contents(inventory, 9));
        assertEquals("5 Dirt", describe(chest.getItem(2)));
        // Hotbar indices 0 and 1 keep stone before apple, so sorting the main section leaves the
        // hotbar alone.
        assertEquals(List.of("1 Stone", "1 Apple"), contents(inventory, 0).subList(0, 2));

        mc.setScreen(null);
        shuffle(inventory, 9);
        middleButton(mc, true);
        middleButton(mc, false);
        // With no screen open, a press sorts the main inventory, which puts the apple first at
        // index 9.
        assertEquals("1 Apple", describe(inventory.getItem(9)));

        // The first registered mapping is the sort key, whose name the start test checks.
        var sortKey = KeyMappingHelper.REGISTERED.get(0);
        sortKey.setKey(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_R));
        try {
            shuffle(inventory, 9);
            middleButton(mc, true);
            middleButton(mc, false);
            // The middle button no longer sorts, so 5 dirt stays at 9 + 2 = 11, where shuffle put
            // it.
            assertEquals("5 Dirt", describe(inventory.getItem(11)));
            input(mc, true, KeyEvent.VK_R, GLFW.GLFW_KEY_R);
            input(mc, false, KeyEvent.VK_R, GLFW.GLFW_KEY_R);
            assertEquals("1 Apple", describe(inventory.getItem(9)));
        } finally {
            // The default middle-button binding is restored even on failure, because the same
            // mapping object is used by later tests.
            sortKey.setKey(InputConstants.Type.MOUSE.getOrCreate(GLFW.GLFW_MOUSE_BUTTON_MIDDLE));
        }
    }

    /** J11: shift and the left button held over filled slots quick-moves each slot once; not in creative. */
    @Test
    void shiftDragQuickMovesEachSlotOnce() throws Exception {
        Minecraft mc = Play.game();
        Inventory inventory = mc.player.getInventory();
        SimpleContainer chest = new SimpleContainer(27);
        ChestMenu menu = new ChestMenu(1, inventory, chest, 3);
        mc.setScreen(new ContainerScreen(menu));
        // Menu slots 27 to 29 show these three stacks of 10 dirt at inventory indices 9 to 11.
        for (int i = 9; i < 12; i++) inventory.setItem(i, new ItemStack(Items.DIRT, 10));
        // This points at a slot and runs two ticks there. A checked exception is wrapped because
        // IntConsumer cannot throw one.
        IntConsumer dragOver = slot -> {
            try {
                Play.pointAt(mc, menu.slots.get(slot));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            mc.runTick();
            mc.runTick();
        };
        // Shift is held before the cursor reaches slot 27 and before the button goes down.
        input(mc, true, KeyEvent.VK_SHIFT, GLFW.GLFW_KEY_LEFT_SHIFT);
        try {
            dragOver.accept(27);
            leftButton(mc, true);
            dragOver.accept(28);
            // Slot 28 is refilled while the button is still held, so pointing at it again must not
            // move it a second time.
            inventory.setItem(10, new ItemStack(Items.DIRT, 10));
            dragOver.accept(28);
            dragOver.accept(29);
            // The three slots moved once each, 10 + 10 + 10 = 30 into chest slot 0, and the refill
            // was not counted.
            assertEquals(30, chest.getItem(0).getCount());
            assertEquals(10, inventory.getItem(10).getCount());

            leftButton(mc, false);
            mc.runTick();
            mc.player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
            leftButton(mc, true);
            dragOver.accept(28);
            // After creative is set, a new press and drag over slot 28 leaves its 10 dirt in
            // place.
            assertEquals(10, inventory.getItem(10).getCount());
        } finally {
            // Both inputs are released even on failure, since the Robot presses real buttons that
            // would stay held for later tests.
            leftButton(mc, false);
            input(mc, false, KeyEvent.VK_SHIFT, GLFW.GLFW_KEY_LEFT_SHIFT);
        }
    }

    /** Out of order: dirt 5, stone 3, an apple, dirt 4 and two swords of different damage. */
    private static void shuffle(Container container, int start) {
        ItemStack worn = new ItemStack(Items.DIAMOND_SWORD);
        worn.setDamageValue(100);
        ItemStack fresh = new ItemStack(Items.DIAMOND_SWORD);
        fresh.setDamageValue(10);
        ItemStack[] items = {new ItemStack(Items.DIRT, 5), new ItemStack(Items.STONE, 3), new ItemStack(Items.APPLE),
                new ItemStack(Items.DIRT, 4), worn, fresh};
        int[] at = {2, 5, 7, 12, 20, 25};
        // All 27 indices from start are emptied first, so leftovers from an earlier layout cannot
        // mix into the sort.
        for (int i = 0; i < 27; i++) container.setItem(start + i, ItemStack.EMPTY);
        for (int i = 0; i < items.length; i++) container.setItem(start + at[i], items[i]);
    }

    private static List<String> contents(Container container, int start) {
        return java.util.stream.IntStream.range(start, start + 6).mapToObj(i -> describe(container.getItem(i))).toList();
    }

    private static String describe(ItemStack stack) {
        // The damage value is appended only when it is above zero, so undamaged stacks read as
        // their toString alone.
        return stack + (stack.getDamageValue() > 0 ? " " + stack.getDamageValue() : "");
    }

    private static void middleButton(Minecraft mc, boolean down) {
        button(mc, down, InputEvent.BUTTON2_DOWN_MASK, GLFW.GLFW_MOUSE_BUTTON_MIDDLE);
    }

    private static void leftButton(Minecraft mc, boolean down) {
        button(mc, down, InputEvent.BUTTON1_DOWN_MASK, GLFW.GLFW_MOUSE_BUTTON_LEFT);
    }

    private static void button(Minecraft mc, boolean down, int mask, int glfwButton) {
        if (down) Play.robot().mousePress(mask);
        else Play.robot().mouseRelease(mask);
        int state = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
        // The assertion fails if GLFW does not report the button state within 2 s. The tick that
        // follows lets the game act on it.
        assertTrue(Play.waitFor(() -> GLFW.glfwGetMouseButton(mc.getWindow().handle(), glfwButton) == state));
        mc.runTick();
    }

    private static void input(Minecraft mc, boolean down, int awtKey, int glfwKey) {
        if (down) Play.robot().keyPress(awtKey);
        else Play.robot().keyRelease(awtKey);
        int state = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
        // This works like button, but for a keyboard key: it asserts that GLFW sees the key state,
        // then ticks once.
        assertTrue(Play.waitFor(() -> GLFW.glfwGetKey(mc.getWindow().handle(), glfwKey) == state));
        mc.runTick();
    }
}
