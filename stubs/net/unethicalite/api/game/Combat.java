// Stand-in for the host client: the player's hitpoints.
package net.unethicalite.api.game;

import net.runelite.api.Skill;

public class Combat {
    public static int getCurrentHealth() {
        return Skills.getBoostedLevel(Skill.HITPOINTS);
    }
}
