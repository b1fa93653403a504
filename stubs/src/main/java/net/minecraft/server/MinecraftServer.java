// Stand-in for Minecraft's server.MinecraftServer (yarn MinecraftServer).
package net.minecraft.server;

import net.minecraft.*;

public class MinecraftServer {
    /** Runs the task on this side of the loop (queued; the host drains the queue each tick). */
    public void execute(Runnable task) { task.run(); }

    public class_2989 method_3851() { return null; } // getAdvancementLoader
    public class_2170 method_3734() { return null; } // getCommandManager
    public class_2168 method_3739() { return null; } // getCommandSource
    public class_1928 method_3767() { return null; } // getGameRules
    public class_3218 method_30002() { return null; } // getOverworld
    public class_3324 method_3760() { return null; } // getPlayerManager
    public java.io.File method_3831() { return null; } // getRunDirectory
    public class_3485 method_27727() { return null; } // getStructureTemplateManager
    public int method_3780() { return 0; } // getTicks
    public class_3218 method_3847(class_5321<class_1937> a0) { return null; } // getWorld
}
