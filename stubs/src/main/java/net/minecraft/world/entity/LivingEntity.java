// Stand-in for Minecraft's living entity: health, death and totems, equipment, fall flying.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DeathProtection;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public final List<String> activeEffects = new ArrayList<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20.0f;
    private boolean fallFlying;

    public LivingEntity(Level level) {
        super(level);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        // Clamped to a fixed 20, whereas the game uses the maximum health attribute.
        this.health = Math.max(0.0f, Math.min(health, 20.0f));
    }

    public boolean isDeadOrDying() {
        return health <= 0.0f;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public boolean hurt(DamageSource source, float amount) {
        if (isDeadOrDying()) return false;
        setHealth(health - amount);
        if (isDeadOrDying() && !checkTotemDeathProtection(source)) die(source);
        return true;
    }

    /** A hand item with death protection is used up and the entity lives on at 1 health. */
    private boolean checkTotemDeathProtection(DamageSource source) {
        // The damage source is ignored, whereas in the game sources that bypass invulnerability
        // skip totems.
        for (EquipmentSlot hand : new EquipmentSlot[] {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND}) {
            ItemStack stack = getItemBySlot(hand);
            DeathProtection protection = stack.get(DataComponents.DEATH_PROTECTION);
            if (protection != null) {
                ItemStack used = stack.copy();
                stack.shrink(1);
                setHealth(1.0f);
                protection.applyEffects(used, this);
                level().broadcastEntityEvent(this, (byte) 35);
                return true;
            }
        }
        return false;
    }

    public void die(DamageSource source) {
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    public boolean canGlide() {
        // The game also needs the entity off the ground, not riding and without levitation.
        return getItemBySlot(EquipmentSlot.CHEST).is(Items.ELYTRA)
                || EntityElytraEvents.CUSTOM.invoker().useCustomElytra(this, false);
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    protected void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    @Override
    public void tick() {
        if (!fallFlying) return;
        ItemStack chest = getItemBySlot(EquipmentSlot.CHEST);
        if (chest.is(Items.ELYTRA)) {
            // Wear is added every tick, whereas the game adds it about once a second.
            chest.setDamageValue(chest.getDamageValue() + 1);
        } else {
            fallFlying = EntityElytraEvents.CUSTOM.invoker().useCustomElytra(this, true);
        }
    }
}
