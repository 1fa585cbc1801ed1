package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
	name = "Leaving crypt",
	priority = 240,
	blocking = true
)
public class ExitCryptTask extends Task
{
	private static final int FIRST_STAIRCASE = 20667;
	private static final int LAST_STAIRCASE = 20672;

	private final SquireBarrows barrows;

	@Inject
	public ExitCryptTask(SquireBarrows barrows)
	{
		this.barrows = barrows;
	}

	@Override
	public boolean run()
	{
		if (!barrows.isInBarrowsRegion() || barrows.isRunning())
		{
			return false;
		}

		// Leave once the brother is killed, or when he is the tunnel brother and is left for last
		if (!barrows.isTargetBrotherKilled()
			&& !(barrows.getTargetBrother() == barrows.getLastBrother() && barrows.countKilledBrothers() < 5))
		{
			return false;
		}

		TileObject staircase = TileObjects.getNearest(o -> o.getId() >= FIRST_STAIRCASE
			&& o.getId() <= LAST_STAIRCASE
			&& Reachable.isInteractable(o));
		if (staircase == null)
		{
			return false;
		}

		staircase.interact(0);
		return true;
	}
}
