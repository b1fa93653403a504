// Stand-in for Minecraft's client.MinecraftClient (yarn MinecraftClient): the client: its options, world, player, screen, HUD, renderers, sounds and task queue.
package net.minecraft;

import com.melnerex.standin.Out;
import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public class_437 field_1755; // currentScreen
    public final class_329 field_1705; // inGameHud
    public final class_315 field_1690; // options
    public class_746 field_1724; // player
    public File field_1697; // runDirectory
    public final class_327 field_1772; // textRenderer
    public class_638 field_1687; // world
    public final class_761 field_1769; // worldRenderer
    public final class_757 field_1773; // gameRenderer
    private final class_1144 soundManager = new class_1144();
    private final class_1041 window = new class_1041();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_1092 bakedModelManager = new class_1092();
    private final class_776 blockRenderManager = new class_776(this.bakedModelManager);
    private final class_5599 entityModelLoader = new class_5599();
    private final class_898 entityRenderDispatcher;
    private final class_824 blockEntityRenderDispatcher = new class_824(this.blockRenderManager);
    private class_634 networkHandler;
    private class_4071 overlay;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private boolean onThread, runningTasks;
    private double mouseX = -1, mouseY = -1;

    private class_310(File runDirectory) {
        instance = this;
        this.field_1697 = runDirectory;
        this.field_1690 = new class_315();
        this.field_1772 = new class_327();
        this.field_1705 = new class_329(this);
        this.field_1769 = new class_761(this);
        this.field_1773 = new class_757(this);
        this.entityRenderDispatcher = new class_898(this.entityModelLoader, this.field_1772);
    }

    /** Makes the client (once), with its run directory. */
    public static synchronized class_310 create(File runDirectory) {
        if (instance == null) new class_310(runDirectory);
        return instance;
    }

    /** The client; made on first use with the working directory as run directory when the host has not made it yet. */
    public static class_310 method_1551() { return instance != null ? instance : create(new File(System.getProperty("standin.runDir", "."))); } // getInstance

    public class_1092 method_1554() { return this.bakedModelManager; } // getBakedModelManager
    public class_4599 method_22940() { return this.bufferBuilders; } // getBufferBuilders
    public class_634 method_1562() { return this.networkHandler; } // getNetworkHandler
    public void setNetworkHandler(class_634 handler) { this.networkHandler = handler; }
    public class_4071 method_18506() { return this.overlay; } // getOverlay
    public class_1144 method_1483() { return this.soundManager; } // getSoundManager
    public class_1041 method_22683() { return this.window; } // getWindow
    public class_898 method_1561() { return this.entityRenderDispatcher; } // getEntityRenderDispatcher
    public class_824 method_31975() { return this.blockEntityRenderDispatcher; } // getBlockEntityRenderDispatcher
    public class_776 method_1541() { return this.blockRenderManager; } // getBlockRenderManager
    public class_5599 method_31974() { return this.entityModelLoader; } // getEntityModelLoader
    public class_1297 method_1560() { return this.field_1724; } // getCameraEntity
    public int mouseX() { return (int) this.mouseX; }
    public int mouseY() { return (int) this.mouseY; }
    public void moveMouse(double x, double y) { this.mouseX = x; this.mouseY = y; }

    /** Shows the screen (null closes it; with no world that brings back the title screen); prints what closed and opened. */
    public void method_1507(class_437 screen) { // setScreen
        if (screen == null && this.field_1687 == null) screen = new class_442();
        class_437 old = this.field_1755;
        if (old == screen) return;
        if (old != null) {
            old.method_25432();
            Out.print("screen", "closed " + name(old));
        }
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, this.window.method_4486(), this.window.method_4502());
            Out.print("screen", "opened " + name(screen));
        }
    }

    /** A screen's class for the printout: the mod's own by name, the game's by their yarn name. */
    public static String name(Object screen) {
        Class<?> c = screen.getClass();
        while (c.isAnonymousClass()) c = c.getSuperclass();
        String n = c.getName();
        String simple = n.substring(n.lastIndexOf('.') + 1);
        return switch (simple) {
            case "class_442" -> "TitleScreen";
            case "class_410" -> "ConfirmScreen";
            case "class_3873" -> "FurnaceScreen";
            case "class_490" -> "InventoryScreen";
            case "class_419" -> "DisconnectedScreen";
            default -> simple;
        };
    }

    /** Runs the task on the client's side of the loop: now when the client is running and not already in its tasks, else queued for the next tick. */
    public void execute(Runnable task) {
        if (this.onThread && !this.runningTasks) task.run();
        else this.tasks.add(task);
    }

    /** Marks the client as running (the host sets it around client work). */
    public void setOnThread(boolean onThread) { this.onThread = onThread; }

    /** Runs the queued tasks, and those they queue. */
    public void runTasks() {
        this.runningTasks = true;
        try {
            Runnable task;
            while ((task = this.tasks.poll()) != null) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Out.print("error", "client task failed: " + e);
                    e.printStackTrace();
                }
            }
        } finally {
            this.runningTasks = false;
        }
    }

    /** One client tick: start event, screen, HUD, world entities and particles, sounds, end event. */
    public void method_1574() { // tick
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (this.field_1755 != null) this.field_1755.method_25393();
        if (this.field_1687 != null) {
            this.field_1705.method_1748();
            for (class_1297 entity : this.field_1687.method_18112()) {
                if (entity.method_31481() || entity.method_37908() != this.field_1687) continue;
                try {
                    entity.method_5773();
                } catch (RuntimeException e) {
                    Out.print("error", "ticking " + entity.method_5864() + " on the client: " + e);
                    e.printStackTrace();
                }
            }
            this.field_1687.tickParticles();
        }
        this.soundManager.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame. */
    public void method_1523(boolean tick) { this.field_1773.method_3192(1.0f, System.nanoTime(), tick); } // render
}
