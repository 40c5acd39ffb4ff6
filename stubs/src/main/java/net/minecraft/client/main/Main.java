// Stand-in for Minecraft's client main: window, level, the shared player and the client, ticked 20 times a second.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class Main {
    public static void main(String[] args) throws InterruptedException {
        Minecraft minecraft = start();
        while (!minecraft.getWindow().shouldClose()) {
            minecraft.runTick();
            Thread.sleep(50);
        }
    }

    /** Makes the game once; later calls return it. */
    public static Minecraft start() {
        if (Minecraft.getInstance() != null) return Minecraft.getInstance();
        Window window = new Window(480, 320);
        return new Minecraft(window, new ServerPlayer(new Level()));
    }
}
