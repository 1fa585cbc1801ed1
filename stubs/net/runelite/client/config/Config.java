// Stand-in for the host client: the type every settings interface extends.
package net.runelite.client.config;

public interface Config {
}
