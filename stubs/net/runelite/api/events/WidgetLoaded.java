// Stand-in for the host client: a widget group was opened.
package net.runelite.api.events;

import lombok.Value;

@Value
public class WidgetLoaded {
    int groupId;
}
