// Stand-in for the host client: a widget group was closed.
package net.runelite.api.events;

import lombok.Value;

@Value
public class WidgetClosed {
    int groupId;
}
