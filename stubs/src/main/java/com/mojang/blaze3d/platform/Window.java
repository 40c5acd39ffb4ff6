// Stand-in for Minecraft's window: a real GLFW window without a client API (nothing is drawn).
package com.mojang.blaze3d.platform;

import static org.lwjgl.glfw.GLFW.*;

public class Window {
    private final long handle;
    private final int width;
    private final int height;

    public Window(int width, int height) {
        glfwInitHint(GLFW_PLATFORM, GLFW_PLATFORM_X11);
        if (!glfwInit()) throw new IllegalStateException("GLFW could not start (is DISPLAY set?)");
        glfwWindowHint(GLFW_CLIENT_API, GLFW_NO_API);
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
        handle = glfwCreateWindow(width, height, "Minecraft", 0, 0);
        glfwSetWindowPos(handle, 0, 0);
        glfwShowWindow(handle);
        this.width = width;
        this.height = height;
    }

    public long handle() {
        return handle;
    }

    /**
     * Both scaled sizes return the unscaled creation size, unlike Minecraft's Window, which
     * divides the framebuffer size by the GUI scale.
     */
    public int getGuiScaledWidth() {
        return width;
    }

    public int getGuiScaledHeight() {
        return height;
    }

    public boolean shouldClose() {
        return glfwWindowShouldClose(handle);
    }
}
