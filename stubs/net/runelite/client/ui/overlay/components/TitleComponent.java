// Stand-in for the host client: an overlay title.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class TitleComponent {
    String text;
    Color color;
}
