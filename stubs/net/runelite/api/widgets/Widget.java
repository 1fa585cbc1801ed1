// Stand-in for the host client: an interface component; interacting only records the action.
package net.runelite.api.widgets;

import lombok.Getter;
import lombok.Setter;

import net.unethicalite.client.Static;

@Getter
@Setter
public class Widget {
    private final int id;
    private int modelId;
    private boolean hidden;

    public Widget(int id, int modelId) {
        this.id = id;
        this.modelId = modelId;
    }

    public void interact(String action) {
        Static.getClient().act("interact widget " + id + " " + action);
    }

    public void interact(int index) {
        interact(String.valueOf(index));
    }
}
