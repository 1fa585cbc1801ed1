// Stand-in for the host client: the stand-in equipment, by item id.
package net.unethicalite.api.game;

import java.util.Arrays;

import net.unethicalite.client.Static;

public class Gear {
    public static boolean isEquipped(int... ids) {
        return Arrays.stream(ids).allMatch(Static.getClient().equipped::contains);
    }

    public static void swapTo(int... ids) {
        Static.getClient().act("swap " + Arrays.toString(ids));
        Arrays.stream(ids).forEach(Static.getClient().equipped::add);
    }
}
