/*
 * Runs a per-player horror progression on the server, driven by onServerTick once register() has
 * hooked it to the end of each server tick. Each tick it walks the online players and updates
 * counters in their PlayerProgressionState.PlayerData. It moves players through phases 0 to 5, by
 * time spent in a phase and, for phase 2, by leaving a non-vanilla dimension. It then may pick a
 * weighted random event from the phase's pool, filtered by dimension, permakilled entities, the
 * last event and major-event cooldowns, and fireEvent dispatches it. onBlockPlaced records a
 * player's first crafting table, which the tick later swaps for the Recall block, and the shared
 * state is marked for saving once per tick after any change.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.block.ModBlocks;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.entity.RemnantSoulEntity;
import com.melnerex.untitled.item.ModItems;
import com.melnerex.untitled.sound.ModSounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1294;
import net.minecraft.class_161;
import net.minecraft.class_167;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class PlayerProgressionManager {
    /**
     * One shared generator serves both the trigger chance and the weighted pick, for every player.
     */
    private static final Random RANDOM = new Random();
    /**
     * Only these names get a cooldown after firing, and rollEvent skips any name whose cooldown is
     * still above zero.
     */
    private static final Set<String> MAJOR_EVENTS = Set.of("exiled_jumpscare", "walk_behind", "fog_danger", "attack_error", "fake_disconnect", "chamber_tp");
    /**
     * 6000 ticks is five minutes at the game's 20 ticks per second.
     */
    private static final int MAJOR_COOLDOWN_TICKS = 6000;
    /**
     * 1200 ticks is one minute between placing the table and the Recall swap.
     */
    private static final int RECALL_DELAY_TICKS = 1200;

    public static void register() {
        // Each call adds another listener, so calling this twice would advance every counter twice
        // per tick.
        ServerTickEvents.END_SERVER_TICK.register(PlayerProgressionManager::onServerTick);
    }

    // Called when a player places a block (BlockItemMixin). The first crafting table a player
    // places is recorded and the Recall timer set; a later table is never recorded.
    public static void onBlockPlaced(class_3222 player, class_1937 world, class_2338 pos, class_2680 blockState) {
        // This is the same block the tick checks for before it places Recall.
        if (!blockState.method_27852(class_2246.field_9980)) return;
        PlayerProgressionState state = PlayerProgressionState.getServerState(player.method_5682());
        PlayerProgressionState.PlayerData data = state.getPlayerData(player.method_5667());
        // craftingTableWorld is never cleared after the swap, so this record happens at most once
        // per player for the life of the saved state.
        if (!data.craftingTableWorld.isEmpty()) return;

        data.craftingTableX = pos.method_10263();
        data.craftingTableY = pos.method_10264();
        data.craftingTableZ = pos.method_10260();
        // The full namespaced level id is kept as text, and the tick splits it on ':' to look the
        // level up again.
        data.craftingTableWorld = world.method_27983().method_29177().toString();
        data.craftingTableTimer = RECALL_DELAY_TICKS;
        // The change is marked for saving here because block placement happens outside the tick's
        // batched save.
        state.method_80();
    }

    /**
     * Looks up the advancement untitled:<name> and does nothing if it does not exist. If it is not
     * yet done, it awards each criterion the progress object lists. The tick calls this every tick
     * a player spends in a custom dimension, and the done check makes those repeat calls do
     * nothing.
     */
    public static void grantAdvancement(class_3222 player, String name) {
        if (player.method_5682() == null) return;

        class_161 advancement = player.method_5682()
                .method_3851()
                .method_12896(new class_2960("untitled", name));

        if (advancement != null) {
            class_167 progress = player.method_14236().method_12882(advancement);
            if (!progress.method_740()) {
                for (String criterion : progress.method_731()) {
                    player.method_14236().method_12878(advancement, criterion);
                }
            }
        }
    }

    /**
     * The order of steps below matters. A locked player is kicked before any counter moves, and
     * the cooldowns tick down before a new event can set one. Every player shares one save mark,
     * applied at the end.
     */
    private static void onServerTick(MinecraftServer server) {
        PlayerProgressionState state = PlayerProgressionState.getServerState(server);
        // With progression off, everything is frozen: counters, timers, phase changes, events and
        // even the world-lock kick.
        if (!state.progressionEnabled) return;

        boolean didChangeState = false;

        for (class_3222 player : server.method_3760().method_14571()) {
            PlayerProgressionState.PlayerData data = state.getPlayerData(player.method_5667());

            // --- WORLD LOCK ---
            // Locked players are disconnected with a fake connection error
            if (data.worldLocked) {
                // The disconnect is sent again on every tick the player is still listed, and
                // continue skips all later steps, so a locked player never progresses.
                player.field_13987.method_14367(class_2561.method_43470("Internal Exception: java.net.SocketException: EMPTY."));
                continue;
            }

            // All three counters are in ticks; ticksSinceLastEvent resets only when an event
            // actually fires.
            data.totalPlayTicks++;
            data.ticksInPhase++;
            data.ticksSinceLastEvent++;

            // --- CRAFTING TABLE -> RECALL TIMER ---
            if (data.craftingTableTimer > 0 && !data.hasRecallReplaced) {
                // Counts down only until the swap has happened. When a table is placed at 1200, it
                // reaches 0 exactly 1200 ticks later.
                data.craftingTableTimer--;
                if (data.craftingTableTimer == 0 && data.craftingTableWorld != null && !data.craftingTableWorld.isEmpty()) {
                    String[] parts = data.craftingTableWorld.split(":");
                    // For example, "minecraft:overworld" splits into namespace "minecraft" and
                    // path "overworld". Text without exactly one colon is handed to the
                    // single-argument identifier whole.
                    class_2960 id = parts.length == 2 ? new class_2960(parts[0], parts[1]) : new class_2960(data.craftingTableWorld);
                    class_5321<class_1937> worldKey = class_5321.method_29179(class_7924.field_41223, id);
                    class_3218 targetWorld = server.method_3847(worldKey);
                    if (targetWorld != null) {
                        class_2338 checkPos = new class_2338(data.craftingTableX, data.craftingTableY, data.craftingTableZ);
                        // The swap only happens if a crafting table is still there. Otherwise
                        // nothing is placed, and because the timer now rests at 0, this check is
                        // not made again.
                        if (targetWorld.method_8320(checkPos).method_27852(class_2246.field_9980)) {
                            targetWorld.method_8501(checkPos, ModBlocks.RECALL.method_9564());
                            data.hasRecallReplaced = true;
                        }
                    }
                }
                // The decrement alone changes saved data, so this is set even on ticks without a
                // swap.
                didChangeState = true;
            }

            // --- DIMENSION TRACKING ---
            String currentDim = player.method_37908().method_27983().method_29177().method_12832();
            boolean currentlyInCustom = isCustomDimension(currentDim);

            if (currentlyInCustom) {
                grantAdvancement(player, "elsewhere");

                // Entering a custom dimension starts the loop once; this method never raises
                // dimensionChainLength above 1.
                if (!data.inDimensionLoop) {
                    data.inDimensionLoop = true;
                    data.dimensionChainLength = 1;
                    didChangeState = true;
                }
            } else if (data.inDimensionLoop) {
                // Returning to a vanilla dimension ends the loop. For a phase-2 player this is the
                // only way to reach phase 3, because the time ladder below has no rule for phase
                // 2.
                data.inDimensionLoop = false;
                data.dimensionChainLength = 0;
                didChangeState = true;

                if (data.phase == 2) {
                    advancePhase(player, data, 3, state);
                }
            }

            // --- GENOCIDE TIMER LOGIC ---
            if (data.genocideTriggered && data.genocideTimer >= -140) {
                data.genocideTimer--;

                // Sent once, on the first tick at or below 1320; a timer that starts at or below
                // 1320 sends it at once.
                if (data.genocideTimer <= 1320 && !data.genocideMessageSent) {
                    player.method_7353(class_2561.method_43470("it's all my fault."), false);
                    data.genocideMessageSent = true;
                    didChangeState = true;
                }

                if (data.genocideTimer == 0) {
                    // The true argument sends the text to the action bar instead of chat, and the
                    // following line removes one status effect from the player.
                    player.method_7353(class_2561.method_43470("nothing left."), true);
                    player.method_6016(class_1294.field_5919);
                    didChangeState = true;
                }

                // Spawns 140 ticks (seven seconds) after the timer hits zero.
                if (data.genocideTimer == -140) {
                    RemnantSoulEntity soul = ModEntities.REMNANT_SOUL.method_5883(player.method_37908());
                    if (soul != null) {
                        // Only the x and z parts of the look vector, scaled by 50, are used, and y
                        // stays at the player's feet. So the steeper the player looks up or down,
                        // the nearer the soul lands.
                        class_243 offset = player.method_5720().method_1021(50.0);
                        soul.method_5808(player.method_23317() + offset.field_1352, player.method_23318(), player.method_23321() + offset.field_1350, 0, 0);
                        player.method_37908().method_8649(soul);
                    }
                    didChangeState = true;
                }
            }

            // --- CRUCIFIX ADVANCEMENT ---
            if (!data.hasSmeltedCrucifix && player.method_31548().method_18861(ModItems.LOST_CRUCIFIX) > 0) {
                data.hasSmeltedCrucifix = true;
                didChangeState = true;
                grantAdvancement(player, "nothing_inside");

                // Passing null as the player means no one is left out of hearing the sound.
                player.method_37908().method_8396(null, player.method_24515(), ModSounds.SOUL_TONE, class_3419.field_15248, 1.0F, 1.0F);
            }

            // --- PHASE ADVANCEMENT ---
            if (data.phase == 0 && data.ticksInPhase > 10200) advancePhase(player, data, 1, state);
            else if (data.phase == 1 && data.ticksInPhase > 12600) advancePhase(player, data, 2, state);
            else if (data.phase == 3 && data.ticksInPhase > 6600) advancePhase(player, data, 4, state);
            else if (data.phase == 4 && data.ticksInPhase > 12600) advancePhase(player, data, 5, state);

            // --- COOLDOWN MANAGEMENT ---
            List<String> keysToRemove = new ArrayList<>();
            // Replacing a value for an existing key does not change the map's structure, so it is
            // allowed while iterating. Removal is deferred to keysToRemove for that reason. An
            // entry that reaches 0 is dropped on the next tick.
            for (Map.Entry<String, Integer> entry : data.majorEventCooldowns.entrySet()) {
                if (entry.getValue() <= 0) {
                    keysToRemove.add(entry.getKey());
                } else {
                    data.majorEventCooldowns.put(entry.getKey(), entry.getValue() - 1);
                }
            }
            keysToRemove.forEach(data.majorEventCooldowns::remove);
            // Set without condition, so the state is marked for saving on every tick that has at
            // least one unlocked player online.
            didChangeState = true;

            // --- RANDOM EVENT TRIGGER ---
            if (data.totalPlayTicks < 1800) continue;
            int pityLimit = 3900;

            // After 3900 ticks with no event, an event is forced. If rollEvent finds nothing, the
            // counter is not reset and the force is tried again on the next tick.
            boolean shouldForce = data.ticksSinceLastEvent >= pityLimit;
            // Checked on every 1500th total tick once more than 1800 ticks have passed since the
            // last event. For example, at totalPlayTicks 4500 with 2000 since the last event, the
            // roll succeeds 43% of the time in phase 0.
            boolean intervalHit = data.ticksSinceLastEvent > 1800 && data.totalPlayTicks % 1500 == 0;

            if (shouldForce || intervalHit) {
                double chance = (data.phase == 0) ? 0.43 : 0.48;

                if (shouldForce || RANDOM.nextDouble() < chance) {
                    String pickedEvent = rollEvent(player, data, server);

                    if (pickedEvent != null) {
                        fireEvent(server, player, pickedEvent, data, state.showEventDebug);
                        data.ticksSinceLastEvent = 0;

                        data.recentEvents.add(pickedEvent);
                        // History holds the last five events, oldest first.
                        if (data.recentEvents.size() > 5) data.recentEvents.remove(0);

                        if (MAJOR_EVENTS.contains(pickedEvent)) {
                            data.majorEventCooldowns.put(pickedEvent, MAJOR_COOLDOWN_TICKS);
                        }
                    }
                }
            }
        }

        if (didChangeState) {
            state.method_80();
        }
    }

    /**
     * Sets the phase and restarts its tick count. It marks the state for saving itself rather than
     * waiting for the tick's batched mark.
     */
    public static void advancePhase(class_3222 player, PlayerProgressionState.PlayerData data, int newPhase, PlayerProgressionState state) {
        data.phase = newPhase;
        data.ticksInPhase = 0;

        state.method_80(); // Marks state dirty to save to disk

        // When phase debug is on, the message goes to every player on the server.
        if (state.showPhaseDebug) {
            player.method_5682().method_3760().method_43514(
                    class_2561.method_43470("[Progression Debug]: " + player.method_5477().getString() + " advanced to Phase " + newPhase), false
            );
        }
    }

    /**
     * Builds a filtered copy of the phase pool with adjusted weights and draws by cumulative
     * weight. For example, with weights A=10 and B=5 the total is 15: rolls 0 to 9 give A and
     * rolls 10 to 14 give B.
     */
    private static String rollEvent(class_3222 player, PlayerProgressionState.PlayerData data, MinecraftServer server) {
        String dimName = player.method_37908().method_27983().method_29177().method_12832();
        boolean isCustomDimension = isCustomDimension(dimName);

        List<EventWeight> pool = getPhasePool(data.phase);
        List<EventWeight> validPool = new ArrayList<>();
        int totalWeight = 0;

        for (EventWeight ew : pool) {
            String evt = ew.name;
            // Skip events not allowed in this dimension, tied to permakilled entities, just fired or on cooldown
            if (
                (isCustomDimension ? !List.of("exiled_stalk", "exiled_attack", "exiled_jumpscare", "creep_sound", "glitch_warp", "nearby_mining", "connection", "infdev", "forgotten_chase", "chat_message").contains(evt) : List.of("archives_figure", "forgotten_attack", "banished", "lost_spawn", "lost_door_entrance", "corridor_chase").contains(evt)) ||
                (evt.equals("archives_figure") && !dimName.contains("archive")) ||
                (evt.equals("forgotten_chase") && dimName.contains("depths")) ||
                (data.permakilledEntities.contains("banished") && evt.equals("banished")) ||
                (data.permakilledEntities.contains("forgotten") && evt.equals("forgotten_attack")) ||
                (data.permakilledEntities.contains("forgotten") && evt.equals("forgotten_chase")) ||
                (data.permakilledEntities.contains("disturbed") && evt.equals("disturbed")) ||
                (data.permakilledEntities.contains("disturbed") && evt.equals("corridor_chase")) ||
                (data.permakilledEntities.contains("lost") && (evt.equals("lost_spawn") || evt.equals("lost_door_entrance"))) ||
                (!data.recentEvents.isEmpty() && data.recentEvents.get(data.recentEvents.size() - 1).equals(evt)) ||
                (data.majorEventCooldowns.containsKey(evt) && data.majorEventCooldowns.get(evt) > 0)
            ) continue;

            int adjWeight = ew.weight;
            int historySize = data.recentEvents.size();
            // The last event is already filtered out above, so this reduction hits the second and
            // third most recent ones. For example, 15 becomes 5, and 2 becomes 1 because of the
            // floor.
            List<String> last3 = data.recentEvents.subList(Math.max(0, historySize - 3), historySize);

            if (last3.contains(evt)) adjWeight = Math.max(1, adjWeight / 3);
            if (isCustomDimension && evt.equals("forgotten_chase")) adjWeight = Math.max(1, adjWeight / 4);

            validPool.add(new EventWeight(evt, adjWeight));
            totalWeight += adjWeight;
        }

        // Zero only when no event passes the filter, since every kept weight is at least 1. The
        // caller then fires nothing.
        if (totalWeight == 0) return null;
        int roll = RANDOM.nextInt(totalWeight);
        int cursor = 0;
        for (EventWeight ew : validPool) {
            cursor += ew.weight;
            if (roll < cursor) return ew.name;
        }
        // The loop always returns first, because roll is below the sum of the same weights.
        return null;
    }

    /**
     * Compares paths only, so any dimension whose path is not one of these three counts as custom,
     * whatever its namespace.
     */
    private static boolean isCustomDimension(String dimName) {
        return !dimName.equals("overworld") && !dimName.equals("the_nether") && !dimName.equals("the_end");
    }

    private static void fireEvent(MinecraftServer server, class_3222 player, String eventName, PlayerProgressionState.PlayerData data, boolean debug) {
        // When event debug is on, the message goes to every player on the server.
        if (debug) {
            server.method_3760().method_43514(
                    class_2561.method_43470(String.format("[Progression Debug]: Executing '%s' on %s (Phase %d)", eventName, player.method_5477().getString(), data.phase)),
                    false
            );
        }

        // chamber_tp goes to ChamberTeleportTask.schedule. Every other event runs as the
        // "untitledlog event <name>" command with the player's command source, at the level the
        // command asks for, so the engine runs for players who are not operators too.
        if (eventName.equals("chamber_tp")) {
            ChamberTeleportTask.schedule(server, player);
            return;
        }

        // The event name goes into the command text unchanged, so each pool name must be one the
        // command accepts.
        server.method_3734().method_44252(player.method_5671().method_9206(2), "untitledlog event " + eventName);
    }

    /**
     * A name and weight pair; rollEvent builds new pairs for adjusted weights instead of changing
     * the pool's.
     */
    static class EventWeight {
        String name;
        int weight;
        EventWeight(String n, int w) { name = n; weight = w; }
    }

    /**
     * Returns a new fixed-size list on each call; a phase outside 0 to 5 gets an empty pool, so no
     * event fires.
     */
    private static List<EventWeight> getPhasePool(int phase) {
        switch (phase) {
            // The weights sum to 594, and creep_sound takes 520 of them, about 88%.
            case 0: return Arrays.asList(
                new EventWeight("creep_sound", 520),
                new EventWeight("nearby_mining", 24),
                new EventWeight("exiled_stalk", 15),
                new EventWeight("fake_wet_hands", 15),
                new EventWeight("chat_message", 20)
            );
            case 1: return Arrays.asList(
                new EventWeight("creep_sound", 15),
                new EventWeight("nearby_mining", 20),
                new EventWeight("exiled_stalk", 15),
                new EventWeight("draft_spawn", 12),
                new EventWeight("walk_behind", 10),
                new EventWeight("exiled_attack", 8),
                new EventWeight("general_structure_spawn", 15),
                new EventWeight("wgu_tree_stalk", 8),
                new EventWeight("bridge_encounter", 8),
                new EventWeight("glitch_warp", 5),
                new EventWeight("fake_wet_hands", 15),
                new EventWeight("infdev", 1),
                new EventWeight("forgotten_chase", 9),
                new EventWeight("memoryHeapSpawn", 17),
                new EventWeight("chat_message", 25)
            );
            case 2: return Arrays.asList(
                new EventWeight("creep_sound", 10),
                new EventWeight("nearby_mining", 20),
                new EventWeight("exiled_stalk", 15),
                new EventWeight("draft_spawn", 15),
                new EventWeight("walk_behind", 10),
                new EventWeight("general_structure_spawn", 15),
                new EventWeight("wgu_tree_stalk", 15),
                new EventWeight("bridge_encounter", 15),
                new EventWeight("glitch_warp", 7),
                new EventWeight("exiled_jumpscare", 15),
                new EventWeight("exiled_attack", 15),
                new EventWeight("connection", 5),
                new EventWeight("fake_wet_hands", 15),
                new EventWeight("infdev", 2),
                new EventWeight("forgotten_chase", 12),
                new EventWeight("memoryHeapSpawn", 10),
                new EventWeight("chat_message", 15)
            );
            // Phase 3 holds no major events; its weights sum to 68.
            case 3: return Arrays.asList(
                new EventWeight("nearby_mining", 20),
                new EventWeight("fake_wet_hands", 15),
                new EventWeight("infdev", 1),
                new EventWeight("exiled_attack", 5),
                new EventWeight("forgotten_chase", 2),
                new EventWeight("memoryHeapSpawn", 10),
                new EventWeight("chat_message", 15)
            );
            case 4: return Arrays.asList(
                new EventWeight("nearby_mining", 20),
                new EventWeight("attack_error", 10),
                new EventWeight("draft_spawn", 15),
                new EventWeight("creep_sound", 5),
                new EventWeight("exiled_stalk", 15),
                new EventWeight("general_structure_spawn", 15),
                new EventWeight("remnant_structure_spawn", 10),
                new EventWeight("exiled_attack", 5),
                new EventWeight("bridge_encounter", 8),
                new EventWeight("connection", 5),
                new EventWeight("fake_wet_hands", 15),
                new EventWeight("infdev", 2),
                new EventWeight("forgotten_chase", 4),
                new EventWeight("memoryHeapSpawn", 10),
                new EventWeight("chat_message", 15)
            );
            // Only this pool holds fog_danger, fake_disconnect and chamber_tp; chamber_tp goes to
            // ChamberTeleportTask instead of the command.
            case 5: return Arrays.asList(
                new EventWeight("nearby_mining", 20),
                new EventWeight("attack_error", 10),
                new EventWeight("draft_spawn", 15),
                new EventWeight("creep_sound", 5),
                new EventWeight("exiled_stalk", 15),
                new EventWeight("general_structure_spawn", 15),
                new EventWeight("remnant_structure_spawn", 10),
                new EventWeight("fog_danger", 10),
                new EventWeight("exiled_jumpscare", 10),
                new EventWeight("exiled_attack", 6),
                new EventWeight("fake_disconnect", 7),
                new EventWeight("chamber_tp", 6),
                new EventWeight("bridge_encounter", 15),
                new EventWeight("connection", 5),
                new EventWeight("fake_wet_hands", 15),
                new EventWeight("infdev", 4),
                new EventWeight("forgotten_chase", 5),
                new EventWeight("chat_message", 15)
            );
            default: return Collections.emptyList();
        }
    }
}
