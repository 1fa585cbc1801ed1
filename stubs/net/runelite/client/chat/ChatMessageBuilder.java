// Stand-in for the host client: builds a chat line, each colour change marked by a tag.
package net.runelite.client.chat;

public class ChatMessageBuilder {
    private final StringBuilder text = new StringBuilder();

    public ChatMessageBuilder append(ChatColorType color) {
        text.append('<').append(color.name().toLowerCase()).append('>');
        return this;
    }

    public ChatMessageBuilder append(String part) {
        text.append(part);
        return this;
    }

    public String build() {
        return text.toString();
    }
}
