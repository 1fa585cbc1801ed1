// Stand-in for the host client: the widgets the plugin names, by group and child.
package net.runelite.api.widgets;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum WidgetInfo {
    BARROWS_FIRST_PUZZLE(25, 1),
    BARROWS_PUZZLE_ANSWER1(25, 13),
    BARROWS_PUZZLE_ANSWER2(25, 15),
    BARROWS_PUZZLE_ANSWER3(25, 17);

    private final int group;
    private final int child;

    public int getId() {
        return group << 16 | child;
    }
}
