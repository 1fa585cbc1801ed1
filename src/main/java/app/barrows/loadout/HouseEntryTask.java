/*
 * Enters the player's house through TeleportLoader once config allows it, the player is in the
 * barrows region with at least six brothers killed, and the shared running flag is set.
 */
package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(
	name = "Going to house",
	priority = 50
)
public class HouseEntryTask extends Task
{
	private final SquireBarrowsConfig config;
	private final SquireBarrows barrows;

	@Inject
	public HouseEntryTask(SquireBarrows barrows, SquireBarrowsConfig config)
	{
		this.barrows = barrows;
		this.config = config;
	}


	@Override
	public boolean run()
	{
		if (!config.useHouse())
		{
			return false;
		}

		if (!barrows.isInBarrowsRegion())
		{
			return false;
		}

		if (barrows.countKilledBrothers() < 6)
		{
			return false;
		}

		// This flag is set by ClaimChestTask from chat, so the house step waits for that.
		if (!barrows.isRunning())
		{
			return false;
		}

		if (!TeleportLoader.canEnterHouse())
		{
			return false;
		}

		TeleportLoader.enterHouse();
		return true;
	}
}
