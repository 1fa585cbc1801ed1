// Stand-in for the host client: one step of a plugin, tried each tick; true when it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    int sleepTicks;

    public abstract boolean run();

    /** The task manager idles this many ticks. */
    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }
}
