/*
 * Drinks from the house pool when the player is inside the house and the pool reports a drink as
 * useful. Being inside the house also sets the plugin's running flag from the first constant. The
 * result is the drink call's result, or the first constant when either check fails.
 */
package app.barrows.loadout;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.game.House;

@TaskDesc(name = "Drinking from pool", priority = 250, blocking = true)
public class DrinkFromPoolTask extends Task {
    private final SquireBarrows barrows;

    @Inject
    public DrinkFromPoolTask(SquireBarrows barrows) {
        this.barrows = barrows;
    }

    @Override
    public boolean run() {
        if (isZero(House.isInside() ? 1 : 0)) {
            return constants[0] != 0;
        }

        // This is reached only inside the house, so the running flag is changed only there, before
        // the pool check.
        barrows.setRunning(constants[0] != 0);

        if (isZero(House.isPoolDrinkUseful() ? 1 : 0)) {
            return constants[0] != 0;
        }

        return House.drinkFromPool();
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = ((20 ^ 38) & ~(9 ^ 59) ^ (105 ^ 50)) & (58 ^ 100 ^ (90 ^ 95) ^ -" ".length());
    }

    private static int[] constants;

    static {
        initConstants();
    }
}
