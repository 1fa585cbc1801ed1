package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Digging to next brother",
	priority = 120,
	blocking = true
)
public class DigNextBrotherTask extends Task
{
	private static final int SPADE = 952;

	private final SquireBarrows barrows;
	private final GearLoadouts gear;

	@Inject
	public DigNextBrotherTask(SquireBarrows barrows, GearLoadouts gear)
	{
		this.barrows = barrows;
		this.gear = gear;
	}

	@Override
	public boolean run()
	{
		if (!barrows.hasMapRegion() || barrows.isInBarrowsRegion())
		{
			return false;
		}

		if (barrows.isBankingNeeded() || barrows.isRunning() || barrows.countKilledBrothers() >= 6)
		{
			return false;
		}

		// The tunnel brother is left for last, once the other five are killed
		while (barrows.isBrotherKilled(barrows.getCurrentBrother())
			|| (barrows.getCurrentBrother() == barrows.getLastBrother() && barrows.countKilledBrothers() < 5))
		{
			barrows.cycleBrother();
		}

		ActorChecks brother = barrows.getCurrentBrother();
		barrows.setTargetBrother(brother);

		int[] gearIds = gear.getGearIds(brother);
		if (!Gear.isEquipped(gearIds))
		{
			Gear.swapTo(gearIds);
		}

		WorldPoint mound = brother.getMound();
		if (Players.getLocal().getWorldLocation().distanceTo(mound) > 1)
		{
			Movement.walkTo(mound);
			return true;
		}

		Item spade = Inventory.getFirst(SPADE);
		if (spade == null)
		{
			return false;
		}

		spade.interact(0);
		return true;
	}
}
