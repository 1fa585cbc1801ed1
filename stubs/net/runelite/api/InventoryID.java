// Stand-in for the host client: item containers by id.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum InventoryID {
    INVENTORY(93);

    private final int id;
}
