// Stand-in for the host client: time formatting.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time {
    /** H:MM:SS */
    public static String format(Duration duration) {
        return String.format("%d:%02d:%02d", duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart());
    }
}
