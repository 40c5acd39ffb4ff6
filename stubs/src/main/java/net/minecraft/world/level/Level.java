// Stand-in for Minecraft's level: keeps added entities and broadcast entity events for all to see.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    public final List<Map.Entry<Entity, Byte>> entityEvents = new ArrayList<>();

    public boolean isClientSide() {
        return false;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        entityEvents.add(Map.entry(entity, event));
    }
}
