// Stand-in for the host client: the game's state.
package net.unethicalite.api.game;

import net.runelite.api.GameState;
import net.unethicalite.client.Static;

/**
 * Each value is a field set by hand on the stub client, not read from a running game.
 */
public class Game {
    public static GameState getState() {
        return Static.getClient().gameState;
    }

    public static boolean isInCutscene() {
        return Static.getClient().cutscene;
    }

    public static int getWildyLevel() {
        return Static.getClient().wildyLevel;
    }
}
