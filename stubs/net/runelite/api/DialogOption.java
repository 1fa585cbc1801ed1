// Stand-in for the host client: the dialog answers the plugin gives.
package net.runelite.api;

public enum DialogOption {
    PLAIN_CONTINUE, CHAT_OPTION_ONE
}
