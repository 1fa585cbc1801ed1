package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

@TaskDesc(
	name = "Using imbued heart",
	priority = 260
)
public class UseImbuedHeartTask extends Task
{
	private final SquireBarrows barrows;

	@Inject
	public UseImbuedHeartTask(SquireBarrows barrows)
	{
		this.barrows = barrows;
	}

	@Override
	public boolean run()
	{
		if (!barrows.isInBarrowsRegion())
		{
			return false;
		}

		if (Skills.getBoostedLevel(Skill.MAGIC) > Skills.getLevel(Skill.MAGIC))
		{
			return false;
		}

		return barrows.interactWithFirstItem();
	}
}
