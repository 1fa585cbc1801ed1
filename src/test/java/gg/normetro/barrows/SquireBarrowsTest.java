package gg.normetro.barrows;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.barrows.loadout.ActorChecks;
import app.barrows.loadout.BarrowsTargets;
import app.barrows.loadout.GearLoadouts;

import gg.normetro.barrows.overlay.BarrowsInfoBox;
import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.client.chat.ChatMessageManager;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class SquireBarrowsTest extends BarrowsTest
{
    @Test
    void startCreatesEveryTaskInFallingPriorityAndStopRemovesTheOverlay()
    {
        List<Task> tasks = barrows.getManager().getTasks();
        assertEquals(Set.of(barrows.tasks()), tasks.stream().map(Object::getClass).collect(Collectors.toSet()));
        assertEquals(barrows.tasks().length, tasks.size());
        for (int i = 1; i < tasks.size(); i++)
        {
            assertTrue(TaskManager.desc(tasks.get(i - 1)).priority() >= TaskManager.desc(tasks.get(i)).priority());
        }

        List<?> overlays = Squire.getInjector().getInstance(OverlayManager.class).overlays;
        assertEquals(1, overlays.size());
        assertTrue(overlays.get(0) instanceof BarrowsInfoBox);

        Squire.stop();
        assertTrue(overlays.isEmpty());
    }

    @Test
    void puzzleAnswerIsTheFirstPieceLessThreeAndItsContainerIsClicked()
    {
        addWidget(1, 200);
        addWidget(13, 190);
        addWidget(15, 197);
        addWidget(17, 203);
        addWidget(14, 0);

        post(new WidgetLoaded(25));
        assertEquals(25 << 16 | 15, barrows.getPuzzleWidget().getId());

        post(new GameTick());
        assertEquals("interact widget " + (25 << 16 | 14) + " 0", client.actions.get(client.actions.size() - 1));
        assertEquals(1, Squire.getInjector().getInstance(ChatMessageManager.class).queued.size());
    }

    private void addWidget(int child, int modelId)
    {
        Widget widget = new Widget(25 << 16 | child, modelId);
        client.widgets.put(widget.getId(), widget);
    }

    @Test
    void lootOfBrothersItemsIsCountedAndTheNpcIsClearedOnDespawn()
    {
        post(new LootReceived(List.of(new Item(995, "Coins"))));
        assertEquals(0, barrows.getLootCount());
        post(new LootReceived(List.of(new Item(995, "Coins"), new Item(4755, "Verac's flail"))));
        assertEquals(1, barrows.getLootCount());

        NPC brother = attacker(ActorChecks.VERAC.getNpcName());
        barrows.setNpc(brother);
        post(new NpcDespawned(attacker("Skeleton")));
        assertSame(brother, barrows.getNpc());
        post(new NpcDespawned(brother));
        assertNull(barrows.getNpc());
    }

    @Test
    void rewardPotentialTakesOffTheLastBrotherUntilAllSixAreKilled()
    {
        BarrowsTargets targets = Squire.getInjector().getInstance(BarrowsTargets.class);
        client.varbits.put(463, 300);
        assertEquals(570, targets.getRewardPotential());

        barrows.setTargetBrother(ActorChecks.AHRIM);
        barrows.updateLastBrother();
        assertEquals(570 - 98 + 2, targets.getRewardPotential());

        kill(ActorChecks.values());
        assertEquals(570, targets.getRewardPotential());
    }

    @Test
    void monsterNamesFollowTheThreshold()
    {
        BarrowsTargets targets = Squire.getInjector().getInstance(BarrowsTargets.class);
        assertEquals(List.of("Bloodworm", "Skeleton", "Giant crypt rat", "Giant crypt spider"), targets.getMonsterNames(81));
        assertEquals(6, targets.getMonsterNames(80).size());
        assertEquals(List.of("Bloodworm", "Crypt rat", "Crypt spider"), targets.getMonsterNames(56));
        assertTrue(targets.getMonsterNames(42).isEmpty());
    }

    @Test
    void ahrimAndKarilHaveTheirOwnGearAndTheOthersTheMageSet()
    {
        set("ahrimGear", gear(1));
        set("karilGear", gear(2));
        set("mageGear", gear(3));
        set("ahrimSpecGear", gear(4));
        set("karilSpecGear", gear(5));
        GearLoadouts loadouts = barrows.getGearLoadouts();

        assertArrayEquals(new int[]{1}, loadouts.getGearIds(ActorChecks.AHRIM));
        assertArrayEquals(new int[]{2}, loadouts.getGearIds(ActorChecks.KARIL));
        assertArrayEquals(new int[]{3}, loadouts.getGearIds(ActorChecks.TORAG));
        assertArrayEquals(new int[]{4}, loadouts.getSpecGearIds(ActorChecks.AHRIM));
        assertArrayEquals(new int[]{5}, loadouts.getSpecGearIds(ActorChecks.KARIL));
        assertArrayEquals(new int[0], loadouts.getSpecGearIds(ActorChecks.DHAROK));
        assertArrayEquals(new int[0], loadouts.getTunnelGearIds());
    }

    static ConfigStorageBox<EquipmentSetup> gear(int... ids)
    {
        return new ConfigStorageBox<>(new EquipmentSetup(ids));
    }
}
