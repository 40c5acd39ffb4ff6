/*
 * Tests the survival effects of the two extra slots on the server-side player. An elytra in the
 * slot allows gliding and loses durability each tick until it breaks. A totem in the slot prevents
 * a lethal hit unless a hand holds one. Death drops both items, and a switch into creative returns
 * them to the inventory. The file also checks the 16-item stack limit of potions and totems and
 * which chest item the renderer gets. Each test starts from Play.game(), which sets health to 20
 * and clears the recorded entities and events the assertions read.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class SurvivalTest {
    /**
     * A fall damage source built from its name alone. Its 30 points exceed the 20 health that
     * Play.game() sets.
     */
    private static final DamageSource FALL = new DamageSource("fall");

    /** J2: an elytra in the slot lets the player glide, wears out, and the slot empties. */
    @Test
    void elytraInSlotGlidesUntilWornOut() throws Exception {
        Minecraft mc = Play.game();
        ServerPlayer player = mc.player;
        ItemStack elytra = new ItemStack(Items.ELYTRA);
        // The elytra starts two points short of its maximum damage, so it breaks on the second
        // tick of gliding.
        elytra.setDamageValue(elytra.getMaxDamage() - 2);
        player.setAttached(MisakaMod.ELYTRA_SLOT, elytra);
        assertTrue(player.tryToStartFallFlying());
        mc.runTick();
        // The check reads the same stack object that was attached, so durability is taken from the
        // stored instance.
        assertEquals(elytra.getMaxDamage() - 1, elytra.getDamageValue());
        mc.runTick();
        assertTrue(player.getAttached(MisakaMod.ELYTRA_SLOT).isEmpty());
        // The slot is already empty, yet gliding lasts through this tick and stops on the next.
        assertTrue(player.isFallFlying());
        mc.runTick();
        assertFalse(player.isFallFlying());

        player.setAttached(MisakaMod.ELYTRA_SLOT, new ItemStack(Items.STONE));
        // A non-elytra item in the slot, or an empty slot, cannot start gliding.
        assertFalse(player.tryToStartFallFlying());
        player.setAttached(MisakaMod.ELYTRA_SLOT, ItemStack.EMPTY);
        assertFalse(player.tryToStartFallFlying());
    }

    /** J3: the slot's totem saves the player only when no hand holds one. */
    @Test
    void totemInSlotSavesThePlayer() throws Exception {
        ServerPlayer player = Play.game().player;
        player.setAttached(MisakaMod.TOTEM_SLOT, new ItemStack(Items.TOTEM_OF_UNDYING));
        player.hurt(FALL, 30.0f);
        assertFalse(player.isDeadOrDying());
        // The player survives with 1 health and the stored totem is used up.
        assertEquals(1.0f, player.getHealth());
        assertTrue(player.getAttached(MisakaMod.TOTEM_SLOT).isEmpty());
        assertFalse(player.activeEffects.isEmpty());
        assertEquals((byte) 35, player.level().entityEvents.get(0).getValue());
        // No item entity appears, so the used totem is consumed rather than dropped.
        assertTrue(player.level().entities.isEmpty());

        player.setAttached(MisakaMod.TOTEM_SLOT, new ItemStack(Items.TOTEM_OF_UNDYING));
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.TOTEM_OF_UNDYING));
        player.hurt(FALL, 30.0f);
        // When the offhand holds a totem, that one is used and the slot's totem is kept.
        assertTrue(player.getItemBySlot(EquipmentSlot.OFFHAND).isEmpty());
        assertFalse(player.getAttached(MisakaMod.TOTEM_SLOT).isEmpty());

        player.setAttached(MisakaMod.TOTEM_SLOT, new ItemStack(Items.APPLE));
        player.hurt(FALL, 30.0f);
        // An apple in the slot gives no protection, so the same hit kills.
        assertTrue(player.isDeadOrDying());
    }

    /** J4: death drops both stored items at the player's position and empties the slots. */
    @Test
    void deathDropsTheStoredItems() throws Exception {
        ServerPlayer player = Play.game().player;
        // Only z is compared on the drops, so -7 is the value checked.
        player.setPos(3, 64, -7);
        player.setAttached(MisakaMod.ELYTRA_SLOT, new ItemStack(Items.ELYTRA));
        player.setAttached(MisakaMod.TOTEM_SLOT, new ItemStack(Items.TOTEM_OF_UNDYING));
        player.die(FALL);
        // Exactly two drops, one of each, with the elytra first and the totem second.
        assertEquals(2, player.level().entities.size());
        for (var entity : player.level().entities) {
            assertEquals(-7, entity.getZ());
            assertEquals(1, ((ItemEntity) entity).getItem().getCount());
        }
        // These checks depend on the order in which the drops were added.
        assertTrue(((ItemEntity) player.level().entities.get(0)).getItem().is(Items.ELYTRA));
        assertTrue(((ItemEntity) player.level().entities.get(1)).getItem().is(Items.TOTEM_OF_UNDYING));
        assertTrue(player.getAttached(MisakaMod.ELYTRA_SLOT).isEmpty());
        assertTrue(player.getAttached(MisakaMod.TOTEM_SLOT).isEmpty());
    }

    /** J5: entering creative moves the stored items into the inventory, once per switch. */
    @Test
    void enteringCreativeReturnsTheStoredItems() throws Exception {
        ServerPlayer player = Play.game().player;
        Inventory inventory = player.getInventory();
        player.setAttached(MisakaMod.ELYTRA_SLOT, new ItemStack(Items.ELYTRA));
        player.setAttached(MisakaMod.TOTEM_SLOT, new ItemStack(Items.TOTEM_OF_UNDYING));
        // Adventure mode moves nothing, so only a switch into creative returns the items.
        player.gameMode.changeGameModeForPlayer(GameType.ADVENTURE);
        assertTrue(inventory.getItem(0).isEmpty());
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        // The items go to the first free indices, elytra at 0 and totem at 1.
        assertTrue(inventory.getItem(0).is(Items.ELYTRA));
        assertTrue(inventory.getItem(1).is(Items.TOTEM_OF_UNDYING));
        assertTrue(player.getAttached(MisakaMod.ELYTRA_SLOT).isEmpty());
        assertTrue(player.getAttached(MisakaMod.TOTEM_SLOT).isEmpty());

        player.setAttached(MisakaMod.ELYTRA_SLOT, new ItemStack(Items.ELYTRA));
        // Setting creative while already in creative moves nothing. Only the later
        // survival-to-creative switch moves the elytra, to index 2, since 0 and 1 are taken.
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        assertTrue(inventory.getItem(2).isEmpty());
        player.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        assertTrue(inventory.getItem(2).is(Items.ELYTRA));

        // Indices 0 to 35 are filled, so there is no room and the totem must stay in the
        // attachment instead of being lost.
        for (int i = 0; i < 36; i++) inventory.setItem(i, new ItemStack(Items.STONE));
        player.setAttached(MisakaMod.TOTEM_SLOT, new ItemStack(Items.TOTEM_OF_UNDYING));
        player.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        assertTrue(player.getAttached(MisakaMod.TOTEM_SLOT).is(Items.TOTEM_OF_UNDYING));
    }

    /** J6: potions and totems stack to 16, also when added to the inventory. */
    @Test
    void potionsAndTotemsStackToSixteen() throws Exception {
        for (Item item : new Item[] {Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION, Items.TOTEM_OF_UNDYING}) {
            assertEquals(16, new ItemStack(item).getMaxStackSize(), item.toString());
        }
        // Stone and elytra keep their limits of 64 and 1, so only the four listed items change.
        assertEquals(64, new ItemStack(Items.STONE).getMaxStackSize());
        assertEquals(1, new ItemStack(Items.ELYTRA).getMaxStackSize());
        Inventory inventory = Play.game().player.getInventory();
        inventory.add(new ItemStack(Items.TOTEM_OF_UNDYING, 20));
        // 20 totems split into 16 at index 0 and 4 at index 1.
        assertEquals(16, inventory.getItem(0).getCount());
        assertEquals(4, inventory.getItem(1).getCount());
    }

    /** J12: the renderer gets the slot's elytra as chest equipment, else the worn item. */
    @Test
    void elytraInSlotIsRenderedOnTheChest() throws Exception {
        ServerPlayer player = Play.game().player;
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.DIRT));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.STONE));
        // Without a slot elytra, the worn chest item is returned as it is, even dirt.
        assertTrue(HumanoidMobRenderer.getEquipmentIfRenderable(player, EquipmentSlot.CHEST).is(Items.DIRT));
        ItemStack elytra = new ItemStack(Items.ELYTRA);
        player.setAttached(MisakaMod.ELYTRA_SLOT, elytra);
        ItemStack rendered = HumanoidMobRenderer.getEquipmentIfRenderable(player, EquipmentSlot.CHEST);
        assertTrue(rendered.is(Items.ELYTRA));
        // The rendered elytra is a different object from the stored one, while the head slot stays
        // unaffected.
        assertNotSame(elytra, rendered);
        assertTrue(HumanoidMobRenderer.getEquipmentIfRenderable(player, EquipmentSlot.HEAD).is(Items.STONE));
    }
}
