// Stand-in for the host client: a panel of overlay lines.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class PanelComponent {
    private final List<Object> children = new ArrayList<>();
    private Rectangle border;
    private Dimension preferredSize;
}
