// Stand-in for the host client: a chat line waiting to be shown.
package net.runelite.client.chat;

import lombok.Builder;
import lombok.Value;

import net.runelite.api.ChatMessageType;

@Value
@Builder
public class QueuedMessage {
    ChatMessageType type;
    String runeLiteFormattedMessage;
}
