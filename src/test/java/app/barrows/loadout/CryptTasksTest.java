package app.barrows.loadout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.barrows.BarrowsTest;
import gg.normetro.barrows.OffensivePrayer;

import java.util.List;
import java.util.Set;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CryptTasksTest extends BarrowsTest
{
    @BeforeEach
    void goBelow()
    {
        moveTo(CRYPT);
    }

    @Test
    void brotherIsAnsweredWithTheOffensivePrayerAndProtectFromMelee()
    {
        PrayerTask task = task(PrayerTask.class);
        set("defaultOffensive", OffensivePrayer.PIETY);
        attacker(ActorChecks.DHAROK.getNpcName());

        assertTrue(task.run());
        assertEquals(Set.of(Prayer.PIETY, Prayer.PROTECT_FROM_MELEE), client.activePrayers);

        client.npcs.clear();
        assertTrue(task.run());
        assertTrue(client.activePrayers.isEmpty());
        assertFalse(task.run());
    }

    @Test
    void otherMonstersGetTheTunnelPrayerAndNoPointsMeansNoPrayer()
    {
        PrayerTask task = task(PrayerTask.class);
        set("defaultOffensive", OffensivePrayer.PIETY);
        set("tunnelOffensive", OffensivePrayer.EAGLE_EYE);
        attacker("Skeleton");

        assertTrue(task.run());
        assertEquals(Set.of(Prayer.EAGLE_EYE, Prayer.PROTECT_FROM_MELEE), client.activePrayers);

        client.activePrayers.clear();
        client.boostedLevels.put(Skill.PRAYER, 0);
        assertFalse(task.run());
        assertTrue(client.activePrayers.isEmpty());
    }

    @Test
    void sarcophagusDialogStoresTheTargetAndIsAnsweredOnlyWithFiveKilled()
    {
        OpenSarcophagusTask task = task(OpenSarcophagusTask.class);
        client.dialogOpen = true;
        barrows.setTargetBrother(ActorChecks.VERAC);
        kill(ActorChecks.AHRIM, ActorChecks.DHAROK);

        assertFalse(task.run());
        assertSame(ActorChecks.VERAC, barrows.getLastBrother());
        assertTrue(client.dialogOpen);

        kill(ActorChecks.GUTHAN, ActorChecks.KARIL, ActorChecks.TORAG);
        assertTrue(task.run());
        assertEquals(List.of("dialog [PLAIN_CONTINUE, CHAT_OPTION_ONE]"), client.actions);
    }

    @Test
    void cryptIsLeftOnceTheBrotherIsKilledOrIsTheTunnelBrother()
    {
        ExitCryptTask task = task(ExitCryptTask.class);
        client.objects.add(new TileObject(20670, "Staircase", new WorldPoint(3552, 9695, 0), "Climb-up"));
        barrows.setTargetBrother(ActorChecks.TORAG);
        assertFalse(task.run());

        kill(ActorChecks.TORAG);
        assertTrue(task.run());
        assertEquals(List.of("interact Staircase Climb-up"), client.actions);

        barrows.setTargetBrother(ActorChecks.GUTHAN);
        assertFalse(task.run());
        barrows.updateLastBrother();
        assertTrue(task.run());
    }

    @Test
    void chestIsWalkedToAndTheDoorIsOpenedFromEitherApproachTile()
    {
        WalkToChestTask task = task(WalkToChestTask.class);
        // The chest's name and the door's action are hidden strings, null at run time.
        client.objects.add(new TileObject(20973, null, CRYPT));
        client.objects.add(new TileObject(20681, "Door", new WorldPoint(3565, 9710, 0), (String) null));

        moveTo(new WorldPoint(3565, 9705, 0));
        assertTrue(task.run());
        assertEquals(List.of("walk 3551, 9694, 0"), client.actions);

        for (int x : new int[]{3565, 3566})
        {
            client.actions.clear();
            moveTo(new WorldPoint(x, 9709, 0));
            assertTrue(task.run());
            assertEquals(List.of("interact Door "), client.actions);
        }
    }

    @Test
    void tunnelGearIsPutOnWhenATargetMonsterAttacks()
    {
        set("tunnelGear", new ConfigStorageBox<>(new EquipmentSetup(new int[]{4151, 1127})));
        attacker("Giant crypt spider");

        assertTrue(task(PotentialAttackTask.class).run());
        assertEquals(Set.of(4151, 1127), client.equipped);
        assertTrue(client.actions.get(1).startsWith("interact Giant crypt spider"));
    }
}
