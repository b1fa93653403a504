// Stand-in for Minecraft's entity.ai.goal.GoalSelector (yarn GoalSelector): a mob's goals by priority.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1355 {
    public final List<class_1352> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) { this.goals.add(goal); } // add
}
