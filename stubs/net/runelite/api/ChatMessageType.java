// Stand-in for the host client: the chat message kinds the plugin uses.
package net.runelite.api;

public enum ChatMessageType {
    GAMEMESSAGE, ITEM_EXAMINE
}
