/*
 * Drives the player's own menu with the clicks a client sends, to check menu slots 46 and 47. Slot
 * 46 takes only a totem and slot 47 only an elytra, and each stores it in a player attachment
 * rather than the inventory. It then draws an InventoryScreen to check the slot backgrounds and
 * the totem outline. Finally, it checks that creative mode switches both slots off.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class InventorySlotsTest {
    /** J7: the player's menu holds a totem slot at 46 and an elytra slot at 47, backed by the attachments. */
    @Test
    void totemAndElytraSlotsTakeOnlyTheirItem() throws Exception {
        Minecraft mc = Play.game();
        ServerPlayer player = mc.player;
        // Inventory indices 9 to 11 are main inventory slots that the player menu shows under the
        // same numbers, so clicks on 9 to 11 reach these stacks.
        player.getInventory().setItem(9, new ItemStack(Items.TOTEM_OF_UNDYING, 2));
        player.getInventory().setItem(10, new ItemStack(Items.ELYTRA));
        player.getInventory().setItem(11, new ItemStack(Items.APPLE));
        Play.click(mc, 9, ContainerInput.PICKUP);
        // Two totems are carried, but the slot keeps only one and the other stays on the cursor.
        Play.click(mc, 46, ContainerInput.PICKUP);
        assertEquals(1, player.getAttached(MisakaMod.TOTEM_SLOT).getCount());
        assertEquals(1, player.inventoryMenu.getCarried().getCount());
        Play.click(mc, 9, ContainerInput.PICKUP);
        // With an empty cursor, this click takes the totem back out, which empties the attachment.
        Play.click(mc, 46, ContainerInput.PICKUP);
        assertTrue(player.inventoryMenu.getCarried().is(Items.TOTEM_OF_UNDYING));
        assertTrue(player.getAttached(MisakaMod.TOTEM_SLOT).isEmpty());
        Play.click(mc, 9, ContainerInput.PICKUP);

        Play.click(mc, 11, ContainerInput.PICKUP);
        Play.click(mc, 46, ContainerInput.PICKUP);
        // The apple stays on the cursor after clicks on both slots, so neither slot accepts it.
        Play.click(mc, 47, ContainerInput.PICKUP);
        assertTrue(player.inventoryMenu.getCarried().is(Items.APPLE));
        Play.click(mc, 11, ContainerInput.PICKUP);

        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.ELYTRA));
        Play.click(mc, 10, ContainerInput.PICKUP);
        // While an elytra is worn on the chest, slot 47 refuses a second one. After the chest
        // piece is removed, the same click stores it.
        Play.click(mc, 47, ContainerInput.PICKUP);
        assertTrue(player.getAttached(MisakaMod.ELYTRA_SLOT).isEmpty());
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        Play.click(mc, 47, ContainerInput.PICKUP);
        assertTrue(player.getAttached(MisakaMod.ELYTRA_SLOT).is(Items.ELYTRA));

        mc.setScreen(new InventoryScreen(player));
        mc.runTick();
        List<Drawn> frame = mc.lastFrame.drawn;
        Slot totem = player.inventoryMenu.slots.get(46);
        Slot elytra = player.inventoryMenu.slots.get(47);
        // The first drawn entry's position is taken as the screen's top-left corner, and slot
        // positions are offsets from it.
        int left = frame.get(0).x();
        int top = frame.get(0).y();
        for (Slot slot : List.of(totem, elytra)) {
            // Each slot's 18x18 background sits one pixel up and left of the slot's 16x16 item
            // area.
            assertTrue(frame.contains(new Drawn("sprite", Identifier.withDefaultNamespace("container/slot"),
                    left + slot.x - 1, top + slot.y - 1, 18, 18)));
        }
        // The empty totem slot shows the totem outline sprite, while the filled elytra slot draws
        // its item in the same place instead.
        assertTrue(frame.contains(new Drawn("sprite", MisakaMod.id("container/slot/totem"), left + totem.x, top + totem.y, 16, 16)));
        assertTrue(frame.stream().anyMatch(d -> d.kind().equals("item") && d.x() == left + elytra.x && d.y() == top + elytra.y));

        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        player.setAttached(MisakaMod.ELYTRA_SLOT, new ItemStack(Items.ELYTRA));
        // In creative both slots are inactive. The elytra slot reads empty even though the
        // attachment still holds an elytra.
        assertFalse(totem.isActive() || elytra.isActive());
        assertTrue(elytra.getItem().isEmpty());
        Play.click(mc, 9, ContainerInput.PICKUP);
        Play.click(mc, 46, ContainerInput.PICKUP);
        // Clicks no longer place the carried totem into slot 46, and the stored elytra is left
        // alone.
        assertTrue(player.getAttached(MisakaMod.TOTEM_SLOT).isEmpty());
        assertTrue(player.getAttached(MisakaMod.ELYTRA_SLOT).is(Items.ELYTRA));
    }
}
