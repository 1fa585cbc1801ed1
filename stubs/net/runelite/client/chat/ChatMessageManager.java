// Stand-in for the host client: keeps the chat lines the plugin queued.
package net.runelite.client.chat;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageManager {
    public final List<QueuedMessage> queued = new ArrayList<>();

    public void queue(QueuedMessage message) {
        queued.add(message);
    }
}
