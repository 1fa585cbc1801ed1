// Stand-in for the host client: a player.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
    @Getter
    @Setter
    private boolean moving;

    public Player(String name, WorldPoint worldLocation) {
        super(name, worldLocation);
    }
}
