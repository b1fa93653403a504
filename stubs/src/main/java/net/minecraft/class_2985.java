// Stand-in for Minecraft's advancement.PlayerAdvancementTracker (yarn PlayerAdvancementTracker): one player's progress; finishing one prints [advancement].
package net.minecraft;

import com.melnerex.standin.Out;
import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private final Map<class_161, class_167> progress = new HashMap<>();

    public class_167 method_12882(class_161 advancement) { return this.progress.computeIfAbsent(advancement, a -> new class_167(a.criteria())); } // getProgress

    public boolean method_12878(class_161 advancement, String criterion) { // grantCriterion
        class_167 p = method_12882(advancement);
        if (!advancement.criteria().contains(criterion) || !p.obtained.add(criterion)) return false;
        if (p.method_740()) Out.print("advancement", advancement.id().toString());
        return true;
    }
}
