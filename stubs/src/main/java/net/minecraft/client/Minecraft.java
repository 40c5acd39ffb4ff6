// Stand-in for Minecraft's client: one player shared with the integrated server, screens, queued tasks, ticks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.server.level.ServerPlayer;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static Minecraft instance;
    private final Window window;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ClientPacketListener connection = new ClientPacketListener();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public ServerPlayer player;
    public MultiPlayerGameMode gameMode;
    /** What the open screen drew on the last tick. */
    public GuiGraphicsExtractor lastFrame;

    public Minecraft(Window window, ServerPlayer player) {
        instance = this;
        this.window = window;
        this.player = player;
        this.gameMode = new MultiPlayerGameMode();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public ClientPacketListener getConnection() {
        return player == null ? null : connection;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Opens a screen, or closes it with null; the player's open menu follows the screen. */
    public void setScreen(Screen screen) {
        gui.setScreen(screen);
        if (screen != null) screen.init(font, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        player.containerMenu = screen instanceof AbstractContainerScreen<?> containerScreen ? containerScreen.getMenu() : player.inventoryMenu;
    }

    /** One client tick: input, queued tasks, the server's player tick, the open screen, then the tick event. */
    public void runTick() {
        GLFW.glfwPollEvents();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        player.tick();
        Screen screen = gui.screen();
        if (screen != null) {
            double[] mouseX = new double[1];
            double[] mouseY = new double[1];
            GLFW.glfwGetCursorPos(window.handle(), mouseX, mouseY);
            lastFrame = new GuiGraphicsExtractor();
            screen.extractRenderState(lastFrame, (int) mouseX[0], (int) mouseY[0], 0.0f);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
