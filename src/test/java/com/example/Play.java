/*
 * Gets the game from Main.start() and puts it into a known state before each test. That state has
 * no screen, survival mode, an empty inventory and ender chest, empty attachments, full health, no
 * recorded entities or events, an empty cursor and a cleared client cache. Input goes through a
 * java.awt.Robot against the real GLFW window. waitFor polls GLFW until the window reports the new
 * state. game() must run before robot() or pointAt, because the Robot is created there.
 */
package com.example;

import com.example.client.network.ClientNetworkHandler;

import java.awt.Robot;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.lwjgl.glfw.GLFW;

/**
 * Test helper: the running game, reset between tests, and a player's input through the real window.
 */
public final class Play {
    /**
     * It is null until the first game() call and then shared by every later test.
     */
    private static Robot robot;

    public static Minecraft game() throws Exception {
        Minecraft mc = Main.start();
        ServerPlayer player = mc.player;
        mc.setScreen(null);
        player.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
        // The 41 indices cover the 36 main and hotbar slots, the 4 armour slots and the offhand
        // slot.
        for (int i = 0; i < 41; i++) player.getInventory().setItem(i, ItemStack.EMPTY);
        for (int i = 0; i < 27; i++) player.getEnderChestInventory().setItem(i, ItemStack.EMPTY);
        player.setAttached(MisakaMod.ELYTRA_SLOT, ItemStack.EMPTY);
        player.setAttached(MisakaMod.TOTEM_SLOT, ItemStack.EMPTY);
        player.setHealth(20.0f);
        player.level().entities.clear();
        player.level().entityEvents.clear();
        // This clears any stack a previous test left on the cursor, so the first click of a test
        // starts empty-handed.
        player.containerMenu.setCarried(ItemStack.EMPTY);
        ClientNetworkHandler.clearCache();
        if (robot == null) robot = new Robot();
        return mc;
    }

    public static Robot robot() {
        return robot;
    }

    /** A left click on a menu slot, as the client sends it. */
    public static void click(Minecraft mc, int slot, ContainerInput input) {
        // Button 0 is the left button. The id of the currently open menu is used, so the click
        // targets that menu.
        mc.gameMode.handleContainerInput(mc.player.containerMenu.containerId, slot, 0, input, mc.player);
    }

    /** Moves the pointer onto the middle of a slot of the open screen and waits until GLFW sees it. */
    public static void pointAt(Minecraft mc, Slot slot) throws Exception {
        // leftPos and topPos are read from the current screen by reflection. Adding 8 reaches the
        // centre of a 16-pixel slot.
        pointAt(mc, field("leftPos") + slot.x + 8, field("topPos") + slot.y + 8);
    }

    public static void pointAt(Minecraft mc, int x, int y) {
        robot.mouseMove(x, y);
        waitFor(() -> {
            double[] cx = new double[1];
            double[] cy = new double[1];
            GLFW.glfwGetCursorPos(mc.getWindow().handle(), cx, cy);
            // Positions are compared after truncation to int, so a fractional GLFW cursor position
            // still matches.
            return (int) cx[0] == x && (int) cy[0] == y;
        });
    }

    /** Polls GLFW until the condition holds, for up to 2 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        // This is 2000 tries with a 1 ms sleep after each failed check. On timeout it returns
        // false instead of throwing, so callers decide whether to assert.
        for (int i = 0; i < 2000; i++) {
            GLFW.glfwPollEvents();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling goes on, so the wait is not cut
                // short.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    private static int field(String name) throws Exception {
        Field field = AbstractContainerScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        // The field is read from the screen currently shown, which must be an
        // AbstractContainerScreen for getInt to succeed.
        return field.getInt(Minecraft.getInstance().gui.screen());
    }
}
