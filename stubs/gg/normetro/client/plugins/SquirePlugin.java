// Stand-in for the host client: a plugin run as tasks; starting creates its tasks through its injector.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import lombok.Getter;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    @Getter
    private final TaskManager manager = new TaskManager();
    @Getter
    private Instant started;
    @Getter
    private boolean paintDisabled;
    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract Class<?>[] tasks();

    @Override
    public void startUp() {
        for (Class<?> type : tasks()) {
            Task task = (Task) injector.getInstance(type);
            manager.add(task);
            if (TaskManager.desc(task).register()) {
                eventBus.register(task);
            }
        }
        eventBus.register(this);
        started = Instant.now();
        onStart();
    }

    @Override
    public void shutDown() {
        manager.getTasks().forEach(eventBus::unregister);
        eventBus.unregister(this);
        manager.clear();
        onStop();
    }
}
