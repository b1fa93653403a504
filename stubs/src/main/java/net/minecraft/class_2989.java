// Stand-in for Minecraft's server.ServerAdvancementLoader (yarn ServerAdvancementLoader): the advancements read from data/<ns>/advancements.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2989 {
    public final Map<class_2960, class_161> advancements = new HashMap<>();

    public class_161 method_12896(class_2960 id) { return this.advancements.get(id); } // get
}
