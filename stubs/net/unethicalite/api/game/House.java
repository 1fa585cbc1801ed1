// Stand-in for the host client: the player's house and its pool, which restores prayer, hitpoints and run energy.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class House {
    public static boolean isInside() {
        return Static.getClient().inHouse;
    }

    public static boolean isPoolDrinkUseful() {
        return Skills.getBoostedLevel(Skill.PRAYER) < Skills.getLevel(Skill.PRAYER)
                || Skills.getBoostedLevel(Skill.HITPOINTS) < Skills.getLevel(Skill.HITPOINTS)
                || Static.getClient().runEnergy < 100;
    }

    public static boolean drinkFromPool() {
        Client client = Static.getClient();
        client.act("drink from pool");
        // Restores at once here; the game restores only after the drink action is processed.
        client.boostedLevels.put(Skill.PRAYER, Skills.getLevel(Skill.PRAYER));
        client.boostedLevels.put(Skill.HITPOINTS, Skills.getLevel(Skill.HITPOINTS));
        client.runEnergy = 100;
        return true;
    }
}
