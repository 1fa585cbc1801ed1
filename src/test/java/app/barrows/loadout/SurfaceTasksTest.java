package app.barrows.loadout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.barrows.BarrowsTest;
import gg.normetro.client.Squire;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class SurfaceTasksTest extends BarrowsTest
{
    private static final String WALK_TO_SITE = "walk 3563, 3313, 0";

    @Test
    void digSkipsKilledBrothersAndTheTunnelBrotherSwapsGearWalksAndDigs()
    {
        client.inventory.add(new Item(952, "Spade", "Dig"));
        set("karilGear", new ConfigStorageBox<>(new EquipmentSetup(new int[]{4734, 4736})));
        barrows.setTargetBrother(ActorChecks.GUTHAN);
        barrows.updateLastBrother();
        kill(ActorChecks.DHAROK);

        Squire.tick();
        assertSame(ActorChecks.KARIL, barrows.getTargetBrother());
        assertEquals(List.of("swap [4734, 4736]", "walk 3566, 3275, 0"), client.actions);

        Squire.tick();
        assertEquals("interact Spade Dig", client.actions.get(2));
        assertEquals("Digging to next brother", barrows.getManager().getCurrentTask());
    }

    @Test
    void itemToDropIsDroppedAndAMissingSupplyFlagsBanking()
    {
        CheckStateTask task = task(CheckStateTask.class);
        client.inventory.add(new Item(9085, "Vial"));
        assertTrue(task.run());
        assertTrue(client.inventory.isEmpty());
        assertFalse(barrows.isBankingNeeded());

        set("bankForPrayer", false);
        assertFalse(task.run());
        assertFalse(barrows.isBankingNeeded());

        set("bankForPrayer", true);
        assertFalse(task.run());
        assertTrue(barrows.isBankingNeeded());
    }

    @Test
    void finishedRunWithoutTheHouseWalksBackAndIsReset()
    {
        set("useHouse", false);
        client.inventory.add(new Item(2434, "Prayer potion(4)"));
        barrows.setRunning(true);

        assertTrue(task(CheckStateTask.class).run());
        assertEquals(List.of(WALK_TO_SITE), client.actions);
        assertFalse(task(HouseEntryTask.class).run());

        assertTrue(task(ResetCryptTask.class).run());
        assertFalse(barrows.isRunning());
    }

    @Test
    void bankingWithdrawsTheMissingLoadoutAndClearsTheFlag()
    {
        LoadoutBankTask task = task(LoadoutBankTask.class);
        set("bankLoadout", new ConfigStorageBox<>(new BankLoadout(new BankLoadout.InventorySetup(new int[]{385, 385, -1, 2434}))));
        barrows.setBankingNeeded(true);
        client.bank.add(new Item(385, "Shark"));
        client.bank.add(new Item(385, "Shark"));
        client.bank.add(new Item(2434, "Prayer potion(4)"));

        assertFalse(task.run());
        assertTrue(task(WithdrawSuppliesTask.class).run());
        assertTrue(client.bankOpen);

        assertTrue(task.run());
        assertEquals(2, client.inventory.stream().filter(i -> i.getId() == 385).count());
        assertFalse(barrows.isBankingNeeded());
        assertTrue(client.bank.isEmpty());
    }

    @Test
    void withdrawalThatFailsStopsThePlugin()
    {
        set("bankLoadout", new ConfigStorageBox<>(new BankLoadout(new BankLoadout.InventorySetup(new int[]{385}))));
        barrows.setBankingNeeded(true);
        client.bankOpen = true;

        assertFalse(task(LoadoutBankTask.class).run());
        assertNull(Squire.getPlugin());
        assertTrue(Squire.getInjector().getInstance(OverlayManager.class).overlays.isEmpty());
    }

    @Test
    void bankIsOpenedOnlyWhenBankingIsUsed()
    {
        set("useBank", false);
        barrows.setBankingNeeded(true);
        assertFalse(task(WithdrawSuppliesTask.class).run());
        assertFalse(client.bankOpen);
    }

    @Test
    void awayFromTheSiteRunIsSwitchedOnAboveTwentyAndThePlayerWalksThere()
    {
        TeleportToBarrowsTask task = task(TeleportToBarrowsTask.class);
        moveTo(new WorldPoint(3221, 3218, 0));
        client.runEnergy = 20;
        assertTrue(task.run());
        assertFalse(client.runEnabled);
        assertEquals(List.of(WALK_TO_SITE), client.actions);

        moveTo(new WorldPoint(3221, 3218, 0));
        client.runEnergy = 21;
        task.run();
        assertTrue(client.runEnabled);
    }

    @Test
    void afterAllSixTheHouseIsEntered()
    {
        moveTo(CRYPT);
        kill(ActorChecks.values());
        client.canEnterHouse = true;
        HouseEntryTask task = task(HouseEntryTask.class);
        assertFalse(task.run());

        barrows.setRunning(true);
        assertTrue(task.run());
        assertTrue(client.inHouse);
    }

    @Test
    void midTripTheHouseIsEnteredWithFiveKilledAndPrayerDownTwentyFiveOrIdleBelowWithoutPrayer()
    {
        GoToHouseTask task = task(GoToHouseTask.class);
        kill(ActorChecks.AHRIM, ActorChecks.DHAROK, ActorChecks.GUTHAN, ActorChecks.KARIL, ActorChecks.TORAG);
        client.boostedLevels.put(Skill.PRAYER, 75);
        assertFalse(task.run());

        client.boostedLevels.put(Skill.PRAYER, 74);
        assertTrue(task.run());
        assertEquals(List.of("teleport house"), client.actions);

        moveTo(CRYPT);
        client.mapRegions = new int[]{SURFACE.getRegionID(), CRYPT.getRegionID()};
        client.boostedLevels.put(Skill.PRAYER, 0);
        assertTrue(task.run());
        assertEquals(List.of("teleport house", "teleport house"), client.actions);

        kill(ActorChecks.VERAC);
        assertFalse(task.run());
    }

    @Test
    void inTheHouseTheRunIsResetAndThePoolDrunk()
    {
        set("useBank", false);
        client.inHouse = true;
        client.mapRegions = new int[0];
        client.boostedLevels.put(Skill.PRAYER, 10);
        kill(ActorChecks.values());
        barrows.setTargetBrother(ActorChecks.VERAC);
        barrows.updateLastBrother();
        barrows.setRunning(true);

        Squire.tick();
        assertSame(ActorChecks.DHAROK, barrows.getTargetBrother());
        assertNull(barrows.getLastBrother());
        assertFalse(barrows.isRunning());
        assertEquals(99, client.boostedLevels.get(Skill.PRAYER));
        assertEquals("Drinking from pool", barrows.getManager().getCurrentTask());
    }

    @Test
    void wildernessIsLeftForTheHouseWhenItCanBeEntered()
    {
        ExitWildernessTask task = task(ExitWildernessTask.class);
        client.wildyLevel = 12;
        assertFalse(task.run());

        client.canEnterHouse = true;
        assertTrue(task.run());
        assertTrue(client.inHouse);
        assertEquals(0, client.wildyLevel);
    }
}
