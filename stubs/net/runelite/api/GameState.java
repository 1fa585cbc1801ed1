// Stand-in for the host client: the game's connection states.
package net.runelite.api;

public enum GameState {
    LOGIN_SCREEN, LOGGED_IN
}
