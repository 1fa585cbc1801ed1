package app.barrows.loadout;

import java.util.Arrays;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Actor;
import net.runelite.api.coords.WorldPoint;

/**
 * The six brothers, in the order the plugin cycles through them, with the varbit that is set once
 * the brother is killed, the reward value (combat level) and the mound tile to dig on.
 */
@Getter
@RequiredArgsConstructor
public enum ActorChecks
{
    AHRIM("Ahrim the Blighted", 457, 98, new WorldPoint(3565, 3288, 0)),
    DHAROK("Dharok the Wretched", 458, 115, new WorldPoint(3575, 3298, 0)),
    GUTHAN("Guthan the Infested", 459, 115, new WorldPoint(3577, 3282, 0)),
    KARIL("Karil the Tainted", 460, 98, new WorldPoint(3566, 3275, 0)),
    TORAG("Torag the Corrupted", 461, 115, new WorldPoint(3553, 3283, 0)),
    VERAC("Verac the Defiled", 462, 115, new WorldPoint(3557, 3298, 0));

    private final String npcName;
    private final int varbitId;
    private final int rewardValue;
    private final WorldPoint mound;

    public static boolean isBrother(Actor actor)
    {
        return Arrays.stream(values()).anyMatch(brother -> brother.npcName.equals(actor.getName()));
    }
}
