// Stand-in for Minecraft's server.MinecraftServer (yarn MinecraftServer): the worlds, players, commands and rules, ticked by the stand-in host.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

public class MinecraftServer {
    private final File runDirectory;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private final class_1928 gameRules = new class_1928();
    private final class_2989 advancementLoader = new class_2989();
    private final class_3485 structureTemplateManager = new class_3485(() -> method_3831() == null ? null : new File(method_3831(), "world/generated"));
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int ticks;

    public MinecraftServer(File runDirectory) {
        this.runDirectory = runDirectory;
        File level = levelFile();
        if (level != null && level.exists()) this.gameRules.readNbt(class_2487.readFile(level).method_10562("GameRules"));
    }

    /** The world's level.dat (its game rules), next to the world's data folder. */
    private File levelFile() { return this.runDirectory == null ? null : new File(this.runDirectory, "world/level.dat"); }

    public void addWorld(class_3218 world) { this.worlds.put(world.method_27983(), world); }
    public Iterable<class_3218> method_3738() { return this.worlds.values(); } // getWorlds

    /** Queues the task for the server side of the loop. */
    public synchronized void execute(Runnable task) { this.tasks.add(task); }

    public class_2989 method_3851() { return this.advancementLoader; } // getAdvancementLoader
    public class_2170 method_3734() { return this.commandManager; } // getCommandManager

    public class_2168 method_3739() { // getCommandSource
        return new class_2168(this, method_30002(), class_243.field_1353, null, 4, false);
    }

    public class_1928 method_3767() { return this.gameRules; } // getGameRules
    public class_3218 method_30002() { return this.worlds.get(class_1937.field_25179); } // getOverworld
    public class_3324 method_3760() { return this.playerManager; } // getPlayerManager
    public File method_3831() { return this.runDirectory; } // getRunDirectory
    public class_3485 method_27727() { return this.structureTemplateManager; } // getStructureTemplateManager
    public int method_3780() { return this.ticks; } // getTicks
    public class_3218 method_3847(class_5321<class_1937> key) { return this.worlds.get(key); } // getWorld

    /** One server tick: queued tasks, each world and its end-of-tick event, then the server's. */
    public void tick() {
        this.ticks++;
        Runnable task;
        while ((task = pollTask()) != null) task.run();
        for (class_3218 world : new ArrayList<>(this.worlds.values())) {
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    private synchronized Runnable pollTask() { return this.tasks.poll(); }

    /** Writes the saved data (kept with the overworld, as the game does) and each world's changed blocks and block entities. */
    public void save() {
        method_30002().method_17983().method_125();
        for (class_3218 world : this.worlds.values()) world.saveBlocks();
        File level = levelFile();
        if (level == null) return;
        class_2487 root = new class_2487();
        root.method_10566("GameRules", this.gameRules.toNbt());
        root.writeFile(level);
    }
}
