// Stand-in for Minecraft's server-side game mode of a player.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;
    private GameType previousGameModeForPlayer;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public boolean changeGameModeForPlayer(GameType gameType) {
        if (gameType == gameModeForPlayer) return false;
        setGameModeForPlayer(gameType, gameModeForPlayer);
        return true;
    }

    protected void setGameModeForPlayer(GameType gameType, GameType previousGameType) {
        // Only the fields change, whereas the game also updates the player's abilities.
        previousGameModeForPlayer = previousGameType;
        gameModeForPlayer = gameType;
    }

    public GameType getGameModeForPlayer() {
        return gameModeForPlayer;
    }
}
