package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

/**
 * Ends a finished run back on the surface when the house is not used; DrinkFromPoolTask does this
 * on the house path.
 */
@TaskDesc(
	name = "Resetting run",
	priority = 90
)
public class ResetCryptTask extends Task
{
	private final SquireBarrows barrows;
	private final SquireBarrowsConfig config;

	@Inject
	public ResetCryptTask(SquireBarrows barrows, SquireBarrowsConfig config)
	{
		this.barrows = barrows;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (config.useHouse() || !barrows.isRunning())
		{
			return false;
		}

		if (!barrows.hasMapRegion() || barrows.isInBarrowsRegion())
		{
			return false;
		}

		barrows.setRunning(false);
		return true;
	}
}
