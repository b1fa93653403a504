/*
 * Stores progression as one saved-state object for the whole server: three global switches plus a
 * map from player UUID to PlayerData. Entries are created lazily by getPlayerData. getServerState
 * fetches the object from one level's state storage under "untitled_player_progression", building
 * it with createFromNbt from saved data or with the empty constructor. method_75 writes every
 * field back under the same keys that createFromNbt reads. Saving follows a method_80 call, so
 * code that changes fields must call it.
 */
package com.melnerex.untitled.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_26;
import net.minecraft.server.MinecraftServer;

public class PlayerProgressionState extends class_18 {
    /**
     * Plain mutable fields that PlayerProgressionManager reads and writes directly; the defaults
     * are a new player's starting state.
     */
    public static class PlayerData {
        /**
         * Ranges from 0 to 5, matching the phase pools.
         */
        public int phase = 0;
        public int ticksInPhase = 0;
        public int totalPlayTicks = 0;
        public int ticksSinceLastEvent = 0;
        public boolean inDimensionLoop = false;
        public int dimensionChainLength = 0;

        /**
         * Oldest first, capped at five entries by the manager.
         */
        public List<String> recentEvents = new ArrayList<>();
        /**
         * Ticks left per major event; an entry is removed one tick after reaching 0.
         */
        public Map<String, Integer> majorEventCooldowns = new HashMap<>();
        /**
         * The manager checks for "banished", "forgotten", "disturbed" and "lost" here.
         */
        public List<String> permakilledEntities = new ArrayList<>();

        public boolean genocideTriggered = false;
        /**
         * Counts down past zero and stops at -141 once it is running.
         */
        public int genocideTimer = 0;
        public boolean genocideMessageSent = false;

        public boolean hasSmeltedCrucifix = false;
        public boolean worldLocked = false;
        public boolean hasEscapedDimensionsOnce = false;

        public boolean hasRecallReplaced = false;
        public int craftingTableX = 0;
        public int craftingTableY = 0;
        public int craftingTableZ = 0;
        public int craftingTableTimer = 0;
        /**
         * Namespaced level id of the recorded table, as text; it stays empty until a table is
         * recorded.
         */
        public String craftingTableWorld = "";
    }

    /**
     * Setting this false stops the whole tick for all players.
     */
    public boolean progressionEnabled = true;
    public boolean showEventDebug = false;
    public boolean showPhaseDebug = false;

    /**
     * Entries are never removed here, so data for every player ever seen is saved.
     */
    public final Map<UUID, PlayerData> players = new HashMap<>();

    public PlayerData getPlayerData(UUID uuid) {
        // A new entry is stored but not marked for saving; it is saved once something else marks
        // the state.
        return players.computeIfAbsent(uuid, k -> new PlayerData());
    }

    @Override
    public void method_80() {
        super.method_80();
    }

    public static PlayerProgressionState getServerState(MinecraftServer server) {
        // Storage always comes from one fixed level, so all dimensions share a single copy.
        class_26 stateManager = server.method_3847(class_1937.field_25179).method_17983();
        return stateManager.method_17924(
                PlayerProgressionState::createFromNbt,
                PlayerProgressionState::new,
                "untitled_player_progression"
        );
    }

    /**
     * The three switches are only replaced when their key exists, so missing keys keep the field
     * defaults, such as progressionEnabled staying true. Per-player fields are read without
     * checks. UUID.fromString throws on a key that is not a valid UUID.
     */
    public static PlayerProgressionState createFromNbt(class_2487 nbt) {
        PlayerProgressionState state = new PlayerProgressionState();

        if (nbt.method_10545("progressionEnabled")) state.progressionEnabled = nbt.method_10577("progressionEnabled");
        if (nbt.method_10545("showEventDebug")) state.showEventDebug = nbt.method_10577("showEventDebug");
        if (nbt.method_10545("showPhaseDebug")) state.showPhaseDebug = nbt.method_10577("showPhaseDebug");

        class_2487 playersNbt = nbt.method_10562("players");

        for (String key : playersNbt.method_10541()) {
            UUID uuid = UUID.fromString(key);
            class_2487 dataNbt = playersNbt.method_10562(key);
            PlayerData data = new PlayerData();

            data.phase = dataNbt.method_10550("phase");
            data.ticksInPhase = dataNbt.method_10550("ticksInPhase");
            data.totalPlayTicks = dataNbt.method_10550("totalPlayTicks");
            data.ticksSinceLastEvent = dataNbt.method_10550("ticksSinceLastEvent");
            data.inDimensionLoop = dataNbt.method_10577("inDimensionLoop");
            data.dimensionChainLength = dataNbt.method_10550("dimensionChainLength");

            data.genocideTriggered = dataNbt.method_10577("genocideTriggered");
            data.genocideTimer = dataNbt.method_10550("genocideTimer");
            data.genocideMessageSent = dataNbt.method_10577("genocideMessageSent");

            data.hasSmeltedCrucifix = dataNbt.method_10577("hasSmeltedCrucifix");
            data.worldLocked = dataNbt.method_10577("worldLocked");
            data.hasEscapedDimensionsOnce = dataNbt.method_10577("hasEscapedDimensionsOnce");

            data.hasRecallReplaced = dataNbt.method_10577("hasRecallReplaced");
            data.craftingTableX = dataNbt.method_10550("craftingTableX");
            data.craftingTableY = dataNbt.method_10550("craftingTableY");
            data.craftingTableZ = dataNbt.method_10550("craftingTableZ");
            data.craftingTableTimer = dataNbt.method_10550("craftingTableTimer");
            data.craftingTableWorld = dataNbt.method_10558("craftingTableWorld");

            class_2499 recentEventsNbt = dataNbt.method_10554("recentEvents", 8); // 8 = string tag type
            for (int i = 0; i < recentEventsNbt.size(); i++) {
                data.recentEvents.add(recentEventsNbt.method_10608(i));
            }

            // A cooldown saved at zero is loaded as it is, and the manager drops it on the next
            // tick.
            class_2487 cooldownsNbt = dataNbt.method_10562("majorEventCooldowns");
            for (String cooldownKey : cooldownsNbt.method_10541()) {
                data.majorEventCooldowns.put(cooldownKey, cooldownsNbt.method_10550(cooldownKey));
            }

            // Guarded, so saves without this key load with an empty list.
            if (dataNbt.method_10545("permakilledEntities")) {
                class_2499 permakillsNbt = dataNbt.method_10554("permakilledEntities", 8);
                for (int i = 0; i < permakillsNbt.size(); i++) {
                    data.permakilledEntities.add(permakillsNbt.method_10608(i));
                }
            }

            state.players.put(uuid, data);
        }
        return state;
    }

    /**
     * Each key here must match the one createFromNbt reads, so a new PlayerData field needs both a
     * write here and a read there.
     */
    public class_2487 method_75(class_2487 nbt) {
        nbt.method_10556("progressionEnabled", this.progressionEnabled);
        nbt.method_10556("showEventDebug", this.showEventDebug);
        nbt.method_10556("showPhaseDebug", this.showPhaseDebug);

        class_2487 playersNbt = new class_2487();

        for (Map.Entry<UUID, PlayerData> entry : this.players.entrySet()) {
            class_2487 dataNbt = new class_2487();
            PlayerData data = entry.getValue();

            dataNbt.method_10569("phase", data.phase);
            dataNbt.method_10569("ticksInPhase", data.ticksInPhase);
            dataNbt.method_10569("totalPlayTicks", data.totalPlayTicks);
            dataNbt.method_10569("ticksSinceLastEvent", data.ticksSinceLastEvent);
            dataNbt.method_10556("inDimensionLoop", data.inDimensionLoop);
            dataNbt.method_10569("dimensionChainLength", data.dimensionChainLength);

            dataNbt.method_10556("genocideTriggered", data.genocideTriggered);
            dataNbt.method_10569("genocideTimer", data.genocideTimer);
            dataNbt.method_10556("genocideMessageSent", data.genocideMessageSent);

            dataNbt.method_10556("hasSmeltedCrucifix", data.hasSmeltedCrucifix);
            dataNbt.method_10556("worldLocked", data.worldLocked);
            dataNbt.method_10556("hasEscapedDimensionsOnce", data.hasEscapedDimensionsOnce);

            dataNbt.method_10556("hasRecallReplaced", data.hasRecallReplaced);
            dataNbt.method_10569("craftingTableX", data.craftingTableX);
            dataNbt.method_10569("craftingTableY", data.craftingTableY);
            dataNbt.method_10569("craftingTableZ", data.craftingTableZ);
            dataNbt.method_10569("craftingTableTimer", data.craftingTableTimer);
            dataNbt.method_10582("craftingTableWorld", data.craftingTableWorld);

            class_2499 recentEventsNbt = new class_2499();
            for (String event : data.recentEvents) {
                recentEventsNbt.add(class_2519.method_23256(event));
            }
            dataNbt.method_10566("recentEvents", recentEventsNbt);

            class_2487 cooldownsNbt = new class_2487();
            for (Map.Entry<String, Integer> cooldown : data.majorEventCooldowns.entrySet()) {
                cooldownsNbt.method_10569(cooldown.getKey(), cooldown.getValue());
            }
            dataNbt.method_10566("majorEventCooldowns", cooldownsNbt);

            class_2499 permakillsNbt = new class_2499();
            for (String ent : data.permakilledEntities) {
                permakillsNbt.add(class_2519.method_23256(ent));
            }
            dataNbt.method_10566("permakilledEntities", permakillsNbt);

            // The UUID's text form becomes the key that UUID.fromString parses on load.
            playersNbt.method_10566(entry.getKey().toString(), dataNbt);
        }

        nbt.method_10566("players", playersNbt);
        return nbt;
    }
}
