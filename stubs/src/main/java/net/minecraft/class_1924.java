// Stand-in for Minecraft's world.EntityView (yarn EntityView): finds entities and players, worked out from the list of entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public interface class_1924 {
    /** Every entity here, players included. */
    List<class_1297> entityList();

    default <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { // getEntitiesByClass
        return method_18023(e -> type.isInstance(e) ? type.cast(e) : null, box, predicate);
    }

    default <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) { // getEntitiesByType
        List<T> out = new ArrayList<>();
        for (class_1297 e : entityList()) {
            T t = filter.method_31796(e);
            if (t != null && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(t)) out.add(t);
        }
        return out;
    }

    default List<? extends class_1657> method_18456() { // getPlayers
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entityList()) if (e instanceof class_1657 p && !p.method_31481()) out.add(p);
        return out;
    }

    /** The nearest player to the entity within the distance (any distance when negative). */
    default class_1657 method_18460(class_1297 entity, double maxDistance) { // getClosestPlayer
        class_1657 best = null;
        double bestSq = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (class_1657 p : method_18456()) {
            if (p == entity) continue;
            double d = p.method_5649(entity.method_23317(), entity.method_23318(), entity.method_23321());
            if (d < bestSq) {
                bestSq = d;
                best = p;
            }
        }
        return best;
    }
}
