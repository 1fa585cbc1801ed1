// Stand-in for the host client: colours of a chat line's parts.
package net.runelite.client.chat;

public enum ChatColorType {
    NORMAL, HIGHLIGHT
}
