// Stand-in for the host client: prayer points and the active prayers.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers {
    public static int getPoints() {
        return Skills.getBoostedLevel(Skill.PRAYER);
    }

    public static boolean anyActive() {
        return !Static.getClient().activePrayers.isEmpty();
    }

    /** Makes exactly these prayers active. */
    public static void flick(List<Prayer> prayers) {
        Static.getClient().act("flick " + prayers);
        Static.getClient().activePrayers.clear();
        Static.getClient().activePrayers.addAll(prayers);
    }

    public static void disableAll() {
        flick(List.of());
    }
}
