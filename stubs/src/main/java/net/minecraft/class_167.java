// Stand-in for Minecraft's advancement.AdvancementProgress (yarn AdvancementProgress): which criteria are met.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Each criterion is required alone, unlike Minecraft, whose requirement groups allow alternatives.
 */
public class class_167 {
    private final List<String> criteria;
    final Set<String> obtained = new LinkedHashSet<>();

    public class_167(List<String> criteria) { this.criteria = criteria; }

    public Iterable<String> method_731() { // getUnobtainedCriteria
        List<String> out = new ArrayList<>();
        for (String c : this.criteria) if (!this.obtained.contains(c)) out.add(c);
        return out;
    }

    public boolean method_740() { return !this.criteria.isEmpty() && this.obtained.containsAll(this.criteria); } // isDone
}
