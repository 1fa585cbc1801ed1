// Stand-in for the host client: the plugin's log, printed.
package gg.normetro.client.util;

public class Log {
    public static void info(String message) {
        System.out.println("[info] " + message);
    }

    public static void error(String message) {
        System.out.println("[error] " + message);
    }
}
