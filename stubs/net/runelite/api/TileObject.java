// Stand-in for the host client: an object on a tile; interacting only records the action.
package net.runelite.api;

import java.util.Arrays;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class TileObject implements Locatable {
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;
    private final String[] actions;

    public TileObject(int id, String name, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = actions;
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(Arrays.asList(actions)::contains);
    }

    /**
     * Records all the names joined by slashes, even ones the object lacks, and sends nothing to
     * the game.
     */
    public void interact(String... names) {
        Static.getClient().act("interact " + name + " " + String.join("/", names));
    }

    public void interact(int index) {
        interact(actions[index]);
    }
}
