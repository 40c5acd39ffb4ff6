// Stand-in for Minecraft's client game mode: container clicks go to the shared player's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;

public class MultiPlayerGameMode {
    public void handleContainerInput(int containerId, int slotId, int button, ContainerInput input, Player player) {
        if (player.containerMenu.containerId == containerId) player.containerMenu.clicked(slotId, button, input, player);
    }
}
