// Stand-in for the host client: a player or NPC in the stand-in world.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Actor implements Locatable {
    private String name;
    private WorldPoint worldLocation;
    private Actor interacting;
    private int healthRatio = -1;

    public Actor(String name, WorldPoint worldLocation) {
        this.name = name;
        this.worldLocation = worldLocation;
    }
}
