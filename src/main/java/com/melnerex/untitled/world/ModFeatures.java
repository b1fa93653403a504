/*
 * Creates six feature instances, each built with class_3111.field_24893, and registers them in
 * class_7923.field_41144 under the untitled namespace.
 */
package com.melnerex.untitled.world;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_7923;

public class ModFeatures {
    /**
     * REACH_BIRCH is registered as "liminal_birch", so lookups by id must use that name, not the
     * field's name.
     */
    public static final class_3031<class_3111> REACH_BIRCH = new ReachBirchFeature(class_3111.field_24893);
    public static final class_3031<class_3111> VOID_HOLE = new VoidHoleFeature(class_3111.field_24893);
    public static final class_3031<class_3111> ARCHIVE_MAZE = new ArchiveMaze(class_3111.field_24893);
    public static final class_3031<class_3111> MOSS_MAZE = new MossMazeFeature(class_3111.field_24893);
    public static final class_3031<class_3111> ARCHIVE_LOWER_MAZE = new ArchiveLowerMaze(class_3111.field_24893);
    public static final class_3031<class_3111> BUFFER_CHUNK = new BufferChunkFeature(class_3111.field_24893);
    
    /**
     * The instances exist from class load but become reachable by id only after this runs. Each id
     * is registered once, in an order that differs from the field declarations.
     */
    public static void registerFeatures() {
        class_2378.method_10230(class_7923.field_41144, new class_2960("untitled", "liminal_birch"), REACH_BIRCH);
        class_2378.method_10230(class_7923.field_41144, new class_2960("untitled", "void_hole"), VOID_HOLE);
        class_2378.method_10230(class_7923.field_41144, new class_2960("untitled", "archive_maze"), ARCHIVE_MAZE);
        class_2378.method_10230(class_7923.field_41144, new class_2960("untitled", "moss_maze"), MOSS_MAZE);
        class_2378.method_10230(class_7923.field_41144, new class_2960("untitled", "buffer_chunk"), BUFFER_CHUNK);
        class_2378.method_10230(class_7923.field_41144, new class_2960("untitled", "archive_lower_maze"), ARCHIVE_LOWER_MAZE);
    }
}
