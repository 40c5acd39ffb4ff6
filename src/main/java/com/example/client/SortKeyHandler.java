/*
 * Registers the sort key, which defaults to the middle mouse button, and runs a per-tick check at
 * the end of each client tick. That check first drives ShiftClickDrag. It then reads the key's
 * current binding through reflection and polls GLFW directly, so a key rebound in the controls
 * settings still works. Sorting fires only on the tick the key goes from up to down: it sorts the
 * hovered slot's area through InventorySorter.sortArea, or falls back to sortContainer when no
 * slot is hovered. register must run before the tick callback, because it fills the reflected
 * fields that callback uses.
 */
package com.example.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Field;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.Slot;

import org.lwjgl.glfw.GLFW;

/**
 * Обрабатывает нажатие кнопки сортировки инвентаря (по умолчанию средняя кнопка мыши).
 * Учитывает переназначения из настроек управления (включая мышь).
 */
public class SortKeyHandler {
    private static KeyMapping sortKey;
    /**
     * This is the key state from the previous tick, used for edge detection.
     */
    private static boolean wasKeyDown = false;
    private static Field keyField;
    private static Field hoveredSlotField;

    public static void register() {
        // The category is registered under the "minecraft" namespace, not the mod's own.
        var category = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath("minecraft", "misaka-mod")
        );

        // Средняя кнопка мыши
        sortKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.misaka-mod.sort_inventory",
                InputConstants.Type.MOUSE,
                GLFW.GLFW_MOUSE_BUTTON_MIDDLE,
                category
        ));

        // Отражение для доступа к полю 'key' (для поддержки переназначения)
        try {
            // The private key field holds the binding currently chosen in the settings, not the
            // default.
            keyField = KeyMapping.class.getDeclaredField("key");
            keyField.setAccessible(true);
        } catch (Exception e) {
            // A missing field stops startup here rather than failing later inside the tick
            // callback.
            throw new RuntimeException("Failed to access fields", e);
        }

        // Доступ к слоту под курсором
        try {
            hoveredSlotField = AbstractContainerScreen.class.getDeclaredField("hoveredSlot");
            hoveredSlotField.setAccessible(true);
        } catch (Exception e) {
            throw new RuntimeException("Failed to access fields", e);
        }

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Without a player both actions are skipped and wasKeyDown keeps its old value.
            if (client.player == null) return;

            // Быстрый перенос SHIFT+ЛКМ
            ShiftClickDrag.tick(client);

            // Сортировка по назначенной кнопке
            boolean isKeyDown = isSortKeyDown(client);

            // If the key is held for three ticks, only the first tick sorts.
            if (isKeyDown && !wasKeyDown) {
                // When no screen is open this is null, so sortContainer runs on the player's
                // current menu.
                Slot hovered = getHoveredSlot(client);
                if (hovered != null) {
                    // Сортируем зону, на которую наведена мышь
                    InventorySorter.sortArea(hovered);
                } else {
                    // Двухуровневая сортировка контейнера
                    InventorySorter.sortContainer();
                }
            }

            // This must update every tick, including ticks with no press, or a held key would
            // trigger again.
            wasKeyDown = isKeyDown;
        });
    }

    /**
     * Получает слот под курсором через отражение.
     */
    private static Slot getHoveredSlot(Minecraft client) {
        try {
            Screen screen = client.gui.screen();
            // Any screen that is not a container screen has no hovered slot.
            if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) {
                return null;
            }
            return (Slot) hoveredSlotField.get(containerScreen);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Проверяет, нажата ли кнопка сортировки — учитывает переназначения из настроек.
     */
    private static boolean isSortKeyDown(Minecraft client) {
        try {
            InputConstants.Key boundKey = (InputConstants.Key) keyField.get(sortKey);
            int keyCode = boundKey.getValue();
            InputConstants.Type type = boundKey.getType();

            long window = client.getWindow().handle();

            // Mouse bindings are polled as mouse buttons. Every other binding type is passed to
            // glfwGetKey as a key code.
            if (type == InputConstants.Type.MOUSE) {
                return GLFW.glfwGetMouseButton(window, keyCode) == GLFW.GLFW_PRESS;
            } else {
                return GLFW.glfwGetKey(window, keyCode) == GLFW.GLFW_PRESS;
            }
        } catch (Exception e) {
            // A reflection failure counts as "not pressed" instead of breaking the tick.
            return false;
        }
    }
}
