package com.example.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All moves are ordinary slot clicks sent through gameMode, so the server applies them like player
 * clicks, and every step expects the cursor to start empty.
 */
public class InventorySorter {
    private static final Logger LOGGER = LoggerFactory.getLogger("MisakaMod");

    /**
     * Сортирует предметы в зоне, соответствующей слоту, на который наведена мышь.
     * Сначала объединяет стаки, затем переставляет их кликами через курсор.
     */
    public static void sortArea(Slot hoveredSlot) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.gameMode == null) return;

        AbstractContainerMenu handler = mc.player.containerMenu;
        if (handler == null) return;

        List<Slot> slots = getSlotsForArea(handler, hoveredSlot);
        if (slots == null || slots.isEmpty()) return;

        // Order matters. Merging first lets the sort see full stacks, and clearCursor runs last to
        // drop anything still carried.
        consolidateItems(mc, handler, slots);
        sortSlots(mc, handler, slots);
        clearCursor(mc, handler, slots);
    }

    /**
     * Сортирует контейнер, в котором открыт игрок, используя двухуровневую сортировку.
     */
    public static void sortContainer() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.gameMode == null) return;

        AbstractContainerMenu handler = mc.player.containerMenu;
        if (handler == null) return;

        List<Slot> containerSlots = getContainerSlots(handler);
        if (containerSlots == null || containerSlots.isEmpty()) return;

        consolidateItems(mc, handler, containerSlots);
        sortSlots(mc, handler, containerSlots);
        clearCursor(mc, handler, containerSlots);
    }

    /**
     * Очищает курсор — если после сортировки остался предмет в руке, кладёт его в пустой слот.
     */
    private static void clearCursor(Minecraft mc, AbstractContainerMenu handler, List<Slot> safeSlots) {
        // Reads the carried stack from the player's current menu, not from the handler argument.
        if (!mc.player.containerMenu.getCarried().isEmpty()) {
            // Сначала ищем пустой слот среди отсортированных
            for (Slot slot : safeSlots) {
                if (slot.getItem().isEmpty()) {
                    // List positions differ from menu slot ids, so the id is looked up with
                    // indexOf.
                    int absIdx = handler.slots.indexOf(slot);
                    mc.gameMode.handleContainerInput(handler.containerId, absIdx, 0, ContainerInput.PICKUP, mc.player);
                    return;
                }
            }
            // Если нет, ищем любой пустой слот вне системных зон
            for (int i = Math.max(safeSlots.size(), getPlayerSlotStart(handler)); i < handler.slots.size(); i++) {
                String className = handler.slots.get(i).getClass().getSimpleName();
                if (!className.contains("Result") && !className.contains("Armor") &&
                    !className.contains("Offhand") && !className.contains("Crafting") &&
                    handler.slots.get(i).getItem().isEmpty()) {
                    mc.gameMode.handleContainerInput(handler.containerId, i, 0, ContainerInput.PICKUP, mc.player);
                    return;
                }
            }
        }
    }

    /**
     * Получает список слотов, которые входят в ту же "группу" (блок), что и hoveredSlot.
     * Группы определяются по типу инвентаря.
     */
    private static List<Slot> getSlotsForArea(AbstractContainerMenu handler, Slot hoveredSlot) {
        // Returns null for a slot that is not in this menu, and sortArea then does nothing.
        int hoveredIdx = handler.slots.indexOf(hoveredSlot);
        if (hoveredIdx == -1) return null;

        // ChestMenu — верхний блок (контейнер) или нижний блок (инвентарь игрока)
        if (handler instanceof ChestMenu || handler instanceof ShulkerBoxMenu) {
            // Определяем размер контейнера
            int playerSlotStart = getPlayerSlotStart(handler);
            // Container slots come first in the menu. A 3-row chest gives 27 of them, at ids 0 to
            // 26.
            if (hoveredIdx < playerSlotStart) {
                // Верхний блок — весь контейнер
                List<Slot> slots = new ArrayList<>();
                for (int i = 0; i < playerSlotStart; i++) {
                    slots.add(handler.slots.get(i));
                }
                return slots;
            } else {
                // Нижний блок — только основные 27 слотов инвентаря (исключаем хотбар и системные)
                List<Slot> slots = new ArrayList<>();
                // The last 9 menu slots count as the hotbar and are left out. In a 63-slot
                // single-chest menu the lower area is ids 27 to 53.
                int hotbarStart = handler.slots.size() - 9;
                for (int i = playerSlotStart; i < hotbarStart; i++) {
                    String className = handler.slots.get(i).getClass().getSimpleName();
                    if (!className.contains("Result") && !className.contains("Armor") &&
                        !className.contains("Offhand") && !className.contains("Crafting")) {
                        slots.add(handler.slots.get(i));
                    }
                }
                return slots;
            }
        }

        // InventoryMenu (инвентарь игрока)
        if (handler instanceof InventoryMenu) {
            // Блок хотбара (слот 36-44) или основной инвентарь (9-35)
            if (hoveredIdx >= 36 && hoveredIdx <= 44) {
                List<Slot> slots = new ArrayList<>();
                for (int i = 36; i <= 44; i++) {
                    slots.add(handler.slots.get(i));
                }
                return slots;
            } else {
                List<Slot> slots = new ArrayList<>();
                for (int i = 9; i < 36; i++) {
                    slots.add(handler.slots.get(i));
                }
                return slots;
            }
        }

        // Any other menu type is not sorted.
        return null;
    }

    /**
     * Получает слоты для двухуровневой сортировки (весь контейнер без инвентаря игрока).
     */
    private static List<Slot> getContainerSlots(AbstractContainerMenu handler) {
        if (handler instanceof InventoryMenu) {
            // Слоты хранения игрока (9-35)
            List<Slot> slots = new ArrayList<>();
            for (int i = 9; i < 36; i++) {
                slots.add(handler.slots.get(i));
            }
            return slots;
        }

        // Для ChestMenu и ShulkerBoxMenu — все слоты контейнера (без инвентаря игрока)
        if (handler instanceof ChestMenu || handler instanceof ShulkerBoxMenu) {
            int playerSlotStart = getPlayerSlotStart(handler);
            // A container with no slots of its own yields null, so nothing is sorted.
            if (playerSlotStart <= 0) return null;
            List<Slot> slots = new ArrayList<>();
            for (int i = 0; i < playerSlotStart; i++) {
                slots.add(handler.slots.get(i));
            }
            return slots;
        }

        return null;
    }

    /**
     * Объединяет стаки предметов одного типа в пределах заданных слотов.
     * Переносит предметы в более "верхние" слоты (с меньшим индексом в списке)
     * для более компактного хранения.
     */
    private static void consolidateItems(Minecraft mc, AbstractContainerMenu handler, List<Slot> slots) {
        // Capping the passes at 200 ends the loop even if the clicks never change the slots, for
        // example when the server rejects them.
        int maxIterations = 200;
        int iterations = 0;
        boolean progress = true;

        while (progress && iterations < maxIterations) {
            progress = false;
            iterations++;

            for (int i = 0; i < slots.size(); i++) {
                ItemStack stackI = slots.get(i).getItem();

                // Empty or already full stacks cannot take more items.
                if (stackI.isEmpty() || stackI.getCount() >= stackI.getMaxStackSize()) continue;

                for (int j = i + 1; j < slots.size(); j++) {
                    ItemStack stackJ = slots.get(j).getItem();

                    if (stackJ.isEmpty()) continue;

                    if (ItemStack.isSameItemSameComponents(stackI, stackJ)) {
                        // Перемещаем j в i
                        // Проверяем, есть ли ещё место
                        int countI = slots.get(i).getItem().getCount();
                        int maxStack = slots.get(i).getItem().getMaxStackSize();
                        // Once slot i is full, the inner loop stops. Remaining matches are handled
                        // in a later pass.
                        if (countI >= maxStack) break;

                        int absI = handler.slots.indexOf(slots.get(i));
                        int absJ = handler.slots.indexOf(slots.get(j));

                        // Берём всё из j
                        clickSlot(mc, handler, absJ, 0, ContainerInput.PICKUP);

                        // Кладём в i (сколько влезет)
                        int currentI = slots.get(i).getItem().getCount();
                        if (currentI < maxStack) {
                            clickSlot(mc, handler, absI, 0, ContainerInput.PICKUP);
                        }

                        // Если остался излишек в курсоре, возвращаем обратно в j
                        if (!mc.player.containerMenu.getCarried().isEmpty()) {
                            clickSlot(mc, handler, absJ, 0, ContainerInput.PICKUP);
                        }

                        // Any match triggers another pass. Passes repeat until no mergeable pair
                        // is found or the cap is hit.
                        progress = true;
                    }
                }
            }
        }
    }

    /**
     * Находит первый пустой слот в списке.
     */
    private static int findEmptyInSlots(List<Slot> slots) {
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).getItem().isEmpty()) return i;
        }
        return -1;
    }

    /**
     * Сортирует предметы в заданных слотах.
     * Перестановка выполняется кликами через курсор: обмен двух слотов
     * или перенос в пустой слот.
     */
    private static void sortSlots(Minecraft mc, AbstractContainerMenu handler, List<Slot> slots) {
        // Собираем предметы с копией
        List<ItemStack> items = new ArrayList<>();
        for (Slot slot : slots) {
            if (!slot.getItem().isEmpty()) {
                // Copies keep the target order fixed while the real slots change under the clicks.
                items.add(slot.getItem().copy());
            }
        }

        if (items.size() <= 1) return; // Нечего сортировать

        // Сортировка: по имени, затем по урону
        items.sort(Comparator.comparing((ItemStack s) -> s.getHoverName().getString()).thenComparingInt(ItemStack::getDamageValue));

        // Находим пустой слот инвентаря игрока
        int emptyPlayerSlot = findEmptyPlayerSlot(handler, slots);

        // Применяем сортировку
        int maxSwaps = 200;
        int swaps = 0;

        for (int i = 0; i < slots.size() && swaps < maxSwaps; i++) {
            ItemStack current = slots.get(i).getItem();
            // Positions past the item count should end up empty.
            ItemStack target = (i < items.size()) ? items.get(i) : ItemStack.EMPTY;

            // A match needs an equal count as well, so same items with different counts still
            // trigger a move.
            if (stacksMatch(current, target)) continue;

            if (!target.isEmpty()) {
                // Only later positions are searched, since earlier ones are already in their final
                // state.
                int sourceIdx = findStackInSlots(slots, target, i + 1);
                if (sourceIdx != -1) {
                    int absI = handler.slots.indexOf(slots.get(i));
                    int absSource = handler.slots.indexOf(slots.get(sourceIdx));

                    if (current.isEmpty()) {
                        // Целевой пустой — переносим из источника
                        if (emptyPlayerSlot >= 0) {
                            clickSlot(mc, handler, emptyPlayerSlot, 0, ContainerInput.PICKUP);
                            clickSlot(mc, handler, absSource, 0, ContainerInput.PICKUP); // взяли из источника
                            clickSlot(mc, handler, absI, 0, ContainerInput.PICKUP); // положили в цель
                            clickSlot(mc, handler, emptyPlayerSlot, 0, ContainerInput.PICKUP);
                        } else {
                            // Нет пустого слота - используем обычный обмен через курсор
                            clickSlot(mc, handler, absSource, 0, ContainerInput.PICKUP);
                            clickSlot(mc, handler, absI, 0, ContainerInput.PICKUP);
                            if (absI != absSource) {
                                clickSlot(mc, handler, absSource, 0, ContainerInput.PICKUP);
                            }
                        }
                    } else {
                        // Целевой занят — обмен через курсор
                        if (emptyPlayerSlot >= 0) {
                            clickSlot(mc, handler, emptyPlayerSlot, 0, ContainerInput.PICKUP);
                            clickSlot(mc, handler, absI, 0, ContainerInput.PICKUP); // взяли из цели
                            clickSlot(mc, handler, absSource, 0, ContainerInput.PICKUP); // обменяли с источником
                            clickSlot(mc, handler, absI, 0, ContainerInput.PICKUP); // положили в цель
                            clickSlot(mc, handler, emptyPlayerSlot, 0, ContainerInput.PICKUP);
                        } else {
                            // Нет пустого - обмен через курсор (3 клика)
                            clickSlot(mc, handler, absI, 0, ContainerInput.PICKUP);
                            clickSlot(mc, handler, absSource, 0, ContainerInput.PICKUP);
                            clickSlot(mc, handler, absI, 0, ContainerInput.PICKUP);
                        }
                    }

                    swaps++;
                }
            } else if (!current.isEmpty() && emptyPlayerSlot >= 0) {
                // Нужно перенести в пустой слот игрока
                int absI = handler.slots.indexOf(slots.get(i));
                clickSlot(mc, handler, emptyPlayerSlot, 0, ContainerInput.PICKUP);
                clickSlot(mc, handler, absI, 0, ContainerInput.PICKUP); // взяли
                clickSlot(mc, handler, emptyPlayerSlot, 0, ContainerInput.PICKUP); // положили в пустой слот
                swaps++;
            }
        }

        // Hitting the cap means some positions may be left unsorted.
        if (swaps >= maxSwaps) {
            LOGGER.warn("Sort hit max swaps ({}), stopping", maxSwaps);
        }
    }

    private static int getPlayerSlotStart(AbstractContainerMenu handler) {
        if (handler instanceof ChestMenu chestMenu) {
            // A chest's own slots are rows × 9.
            return chestMenu.getRowCount() * 9;
        }
        if (handler instanceof ShulkerBoxMenu) {
            return 27;
        }
        // Универсальный: ищем системный слот
        for (int i = 0; i < handler.slots.size(); i++) {
            String className = handler.slots.get(i).getClass().getSimpleName();
            if (className.contains("Result") || className.contains("Armor") || className.contains("Offhand")) {
                return i;
            }
        }
        return handler.slots.size();
    }

    /**
     * Находит пустой слот в инвентаре игрока (вне системных зон и области сортировки).
     */
    private static int findEmptyPlayerSlot(AbstractContainerMenu handler, List<Slot> slots) {
        // Starts at the menu id equal to the area size, or at the player's slots if they come
        // later, and skips the sorted area and result, armor, offhand and crafting slots.
        int start = Math.max(slots.size(), getPlayerSlotStart(handler));
        for (int i = start; i < handler.slots.size(); i++) {
            String className = handler.slots.get(i).getClass().getSimpleName();
            if (!slots.contains(handler.slots.get(i)) &&
                !className.contains("Result") && !className.contains("Armor") &&
                !className.contains("Offhand") && !className.contains("Crafting") &&
                handler.slots.get(i).getItem().isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Находит стак, соответствующий target, в слотах начиная с fromIndex.
     */
    private static int findStackInSlots(List<Slot> slots, ItemStack target, int fromIndex) {
        for (int i = fromIndex; i < slots.size(); i++) {
            if (ItemStack.isSameItemSameComponents(slots.get(i).getItem(), target)) {
                if (!slots.get(i).getItem().isEmpty()) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static boolean stacksMatch(ItemStack a, ItemStack b) {
        if (a.isEmpty() && b.isEmpty()) return true;
        if (a.isEmpty() || b.isEmpty()) return false;
        // Counts must be equal too, not just item and components.
        return ItemStack.isSameItemSameComponents(a, b) && a.getCount() == b.getCount();
    }

    private static void clickSlot(Minecraft mc, AbstractContainerMenu handler, int slotId, int button, ContainerInput actionType) {
        if (mc.gameMode == null) return;
        mc.gameMode.handleContainerInput(handler.containerId, slotId, button, actionType, mc.player);
    }
}
