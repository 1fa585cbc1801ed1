// Stand-in for the host client: the client type the host hands out, with its testing flag.
package net.runelite.rs.api;

import net.runelite.api.Client;

public class RSClient extends Client {
    public boolean testing;

    public boolean isTesting() {
        return testing;
    }
}
