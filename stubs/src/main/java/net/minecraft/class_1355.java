// Stand-in for Minecraft's entity.ai.goal.GoalSelector (yarn GoalSelector): each tick, every goal that can start ticks, in priority order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1355 {
    private final List<Integer> priorities = new ArrayList<>();
    public final List<class_1352> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) { // add
        int i = 0;
        while (i < this.priorities.size() && this.priorities.get(i) <= priority) i++;
        this.priorities.add(i, priority);
        this.goals.add(i, goal);
    }

    public void tick() {
        for (class_1352 goal : new ArrayList<>(this.goals)) if (goal.method_6264()) goal.method_6268();
    }
}
