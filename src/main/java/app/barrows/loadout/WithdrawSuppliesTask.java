package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;

/**
 * Opens the bank when banking is flagged; LoadoutBankTask then withdraws the loadout.
 */
@TaskDesc(
	name = "Withdrawing supplies",
	priority = 1336,
	blocking = true
)
public class WithdrawSuppliesTask extends Task
{
	private final SquireBarrows barrows;
	private final SquireBarrowsConfig config;

	@Inject
	public WithdrawSuppliesTask(SquireBarrows barrows, SquireBarrowsConfig config)
	{
		this.barrows = barrows;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (!config.useBank() || !barrows.isBankingNeeded() || Bank.isOpen())
		{
			return false;
		}

		return Bank.open();
	}
}
