// Stand-in for the host client: the open dialog; answering it closes it.
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isOpen() {
        return Static.getClient().dialogOpen;
    }

    public static void invokeDialog(DialogOption... options) {
        Static.getClient().act("dialog " + Arrays.toString(options));
        Static.getClient().dialogOpen = false;
    }
}
