// Stand-in for Fabric API's elytra events: an entity may glide when any custom handler says so.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.entity.LivingEntity;

public final class EntityElytraEvents {
    public static final Event<Custom> CUSTOM = new Event<>(listeners -> (entity, tickElytra) -> {
        for (Custom listener : listeners) {
            if (listener.useCustomElytra(entity, tickElytra)) return true;
        }
        return false;
    });

    public interface Custom {
        boolean useCustomElytra(LivingEntity entity, boolean tickElytra);
    }
}
