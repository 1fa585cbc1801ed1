// Stand-in for the host client: an overlay drawn as one panel of lines.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    @Getter
    @Setter
    private OverlayPosition position = OverlayPosition.TOP_LEFT;

    /** The stand-in has no renderer: the panel's lines are dropped once its size is known. */
    public Dimension render(Graphics2D graphics) {
        panelComponent.getChildren().clear();
        return panelComponent.getPreferredSize();
    }
}
