// Stand-in for Minecraft's advancement.Advancement (yarn Advancement): an id and its criteria.
package net.minecraft;

import java.util.List;

public record class_161(class_2960 id, List<String> criteria) {}
