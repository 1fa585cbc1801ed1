// Stand-in for the host client: runs a plugin's tasks each tick in falling priority.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

public class TaskManager {
    @Getter
    private final List<Task> tasks = new ArrayList<>();
    @Getter
    private String currentTask;
    private int idleTicks;

    public void add(Task task) {
        tasks.add(task);
        tasks.sort(Comparator.comparingInt((Task t) -> desc(t).priority()).reversed());
    }

    public void clear() {
        tasks.clear();
    }

    public static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }

    /** One tick: each task in turn; a blocking one that acted ends the tick. */
    public void run() {
        if (idleTicks > 0) {
            idleTicks--;
            return;
        }
        for (int i = 0; i < tasks.size(); i++) {
            Task task = tasks.get(i);
            if (task.run()) {
                currentTask = desc(task).name();
                idleTicks = task.sleepTicks;
                task.sleepTicks = 0;
                if (desc(task).blocking()) {
                    return;
                }
            }
        }
    }
}
