// Stand-in for Minecraft's server player; here the client's player is this same object.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    public ServerPlayer(Level level) {
        super(level);
    }

    @Override
    public boolean isCreative() {
        return gameMode.getGameModeForPlayer().isCreative();
    }
}
