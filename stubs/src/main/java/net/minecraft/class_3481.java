// Stand-in for Minecraft's registry.tag.BlockTags (yarn BlockTags).
package net.minecraft;

public class class_3481 {
    public static final class_6862<class_2248> field_15466 = null;
    public static final class_6862<class_2248> field_15467 = null;
    public static final class_6862<class_2248> field_15475 = null;
    public static final class_6862<class_2248> field_16443 = null;
    public static final class_6862<class_2248> field_25806 = null;
    public static final class_6862<class_2248> field_25807 = null;
    public static final class_6862<class_2248> field_29196 = null;
    public static final class_6862<class_2248> field_29822 = null;
    public static final class_6862<class_2248> field_29823 = null;
    public static final class_6862<class_2248> field_36265 = null;
}
