// Stand-in for the host client: an item in a container slot; interacting only records the action.
package net.runelite.api;

import java.util.Arrays;

import lombok.Getter;

import net.unethicalite.client.Static;

@Getter
public class Item {
    private final int id;
    private final String name;
    private final String[] actions;

    public Item(int id, String name, String... actions) {
        this.id = id;
        this.name = name;
        this.actions = actions;
    }

    public boolean hasAction(String action) {
        return Arrays.asList(actions).contains(action);
    }

    public void interact(String action) {
        Static.getClient().act("interact " + name + " " + action);
    }

    public void interact(int index) {
        interact(actions[index]);
    }
}
