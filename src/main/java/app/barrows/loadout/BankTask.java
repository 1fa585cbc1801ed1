/*
 * Gates a bank-side step behind three checks: banking is enabled in config, the plugin has flagged
 * banking as needed, and the bank is open. Only when all pass does run call the subclass's
 * performTask, whose result becomes the task's result.
 */
package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;

import net.unethicalite.api.items.Bank;

public abstract class BankTask extends Task {

    protected final SquireBarrowsConfig config;
    protected final SquireBarrows barrows;
    protected final GearLoadouts gearLoadouts;

    protected BankTask(SquireBarrows barrows, SquireBarrowsConfig config) {
        this.barrows = barrows;
        this.config = config;
        // Read once from the plugin at construction, so subclasses use this field rather than
        // asking the plugin again.
        this.gearLoadouts = barrows.getGearLoadouts();
    }

    @Override
    public boolean run() {
        // Each failed check returns false, so the task reports no work and performTask is never
        // reached.
        if (!config.useBank()) {
            return false;
        }

        if (!barrows.isBankingNeeded()) {
            return false;
        }

        if (!Bank.isOpen()) {
            return false;
        }

        return performTask();
    }

    public abstract boolean performTask();

}
