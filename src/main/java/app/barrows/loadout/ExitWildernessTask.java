package app.barrows.loadout;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.game.Game;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(
	name = "Leaving wilderness",
	priority = 5000,
	blocking = true
)
public class ExitWildernessTask extends Task
{
	@Override
	public boolean run()
	{
		if (Game.getWildyLevel() <= 0 || !TeleportLoader.canEnterHouse())
		{
			return false;
		}

		TeleportLoader.enterHouse();
		return true;
	}
}
