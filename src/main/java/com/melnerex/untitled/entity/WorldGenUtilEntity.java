/*
 * A mob that, on the server, runs a state machine each tick around the closest player within
 * 128.0: while idle it counts toward self-removal after 600 ticks and starts a chase after 40 net
 * ticks of being stared at. While chasing it sets the synced CHASING flag and attribute 0.42,
 * follows the player, jumps 8 blocks behind them when more than 30 away, applies a class_1293
 * within 12, places INACTIVE_REMNANT blocks and sends scrambled chat. Contact within 1.5 costs a
 * life and relocates it 25 to 30 away; on the last life it freezes for 19 ticks, calls
 * RandomDimensionTeleporter.teleport, runs a tellraw command and removes itself. The client side
 * only reads CHASING to start a sound once.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.RandomDimensionTeleporter;
import com.melnerex.untitled.network.ModNetworkMessages;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class WorldGenUtilEntity extends net.minecraft.class_1588 {

    /**
     * Rises by 1 on each staring tick and falls by 2 otherwise, never below 0; 30 staring ticks
     * followed by 5 others leave 20.
     */
    private int lookedAtTicks = 0;
    /**
     * Server-only; once true it is never cleared here, and the caughtTicks early return is what
     * keeps the chase code from running after the final slap.
     */
    private boolean isChasing = false;
    /**
     * Counts chase ticks that reach the chat step; every sixth one sends a message.
     */
    private int chatTimer = 0;
    /**
     * Zero means not caught; any positive value sends every later server tick into the frozen
     * caught sequence.
     */
    private int caughtTicks = 0;
    /**
     * Client-side latch that is never reset, so the chase sound is started at most once per
     * instance.
     */
    private boolean clientSoundPlaying = false;
    /**
     * The first contact spends one life and relocates; contact with one life left is the final
     * slap.
     */
    private int lives = 2;
    private int chaseTimer = 0; // Ticks spent chasing, used for the 30s limit
    private java.util.UUID caughtPlayer; // The player of the final slap, sent away when the caught sequence ends

    /**
     * Synced copy of the chase state: its default is registered in method_5693, the server writes
     * true at chase start and false at the final slap, and isChasingClient reads it on either
     * side.
     */
    private static final net.minecraft.class_2940<Boolean> CHASING = 
        net.minecraft.class_2945.method_12791(WorldGenUtilEntity.class, net.minecraft.class_2943.field_13323);

    public WorldGenUtilEntity(net.minecraft.class_1299<? extends net.minecraft.class_1588> entityType, net.minecraft.class_1937 world) {
        super(entityType, world);
        this.method_5665(net.minecraft.class_2561.method_43470("WorldGenUtil.Core"));
        this.method_5880(false);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(CHASING, false);
    }

    public boolean isChasingClient() {
        // The client tick relies on this because isChasing is only updated on the server.
        return this.field_6011.method_12789(CHASING);
    }

    public static net.minecraft.class_5132.class_5133 createWorldGenUtilAttributes() {
        return net.minecraft.class_1308.method_26828()
                .method_26868(net.minecraft.class_5134.field_23716, 100.0)
                .method_26868(net.minecraft.class_5134.field_23719, 0.0);
    }

    @Override public boolean method_5810() { return false; }
    /**
     * Empty override: the passed entity is ignored.
     */
    @Override protected void method_6087(net.minecraft.class_1297 entity) {}

    @Override
    public void method_5773() {
        super.method_5773();
        // Both flags are static and checked before any counter, so while either is set no timer or
        // state advances.
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }
        if (method_37908().field_9236) {
            if (isChasingClient() && !clientSoundPlaying) {
                clientSoundPlaying = true;
                com.melnerex.untitled.event.ClientFogManager.playWguChaseSound(this);
            }
            return;
        }

        // With no player in range, nothing below runs, so timers stall and even a caught sequence
        // is not finished or removed until a player returns.
        net.minecraft.class_1657 closestPlayer = method_37908().method_18460(this, 128.0D);
        if (closestPlayer != null) {
            
            // Handle "Caught" state animation sequence
            if (caughtTicks > 0) {
                caughtTicks++;
                // caughtTicks starts at 1 on the final slap, so this fires 19 ticks later. The
                // entity is removed even when the caught player is no longer on the server.
                if (caughtTicks >= 20) {
                    // Looks the caught player up by stored UUID, so the sequence finishes on that
                    // player even if someone else is now closest.
                    net.minecraft.class_3222 serverPlayer = this.method_5682().method_3760().method_14602(caughtPlayer);
                    if (serverPlayer != null) {
                        RandomDimensionTeleporter.teleport(serverPlayer);
                        // Dark red obfuscated text message sent after the teleport
                        String rawJson = "[\"\",{\"text\":\"<\u00d1\u00e9\u00e1\u00ff \\u0020\u00eb\u00c1\u00f9;\\n\u00fc\u00c2\\u203a~h\u00bet \\u0020K\\u0192Iu\\u201e\u00d2t> \",\"color\":\"dark_red\"},{\"text\":\"you will decay. you will decay. you will decay. you will decay. you will decay.\",\"obfuscated\":true,\"color\":\"dark_red\"}]";
                        // The player's name string is placed into the command text as is, and the
                        // command runs with the server's own command source.
                        String command = "tellraw " + serverPlayer.method_5477().getString() + " " + rawJson;
                        serverPlayer.method_5682().method_3734().method_44252(serverPlayer.method_5682().method_3739(), command);
                    }
                    // Runs whether or not the caught player was found.
                    this.method_31472();
                }
                return; // Stand still
            }

            if (!isChasing) {
                // idleTicks is never reset, so time spent being stared at still counts toward the
                // 600-tick removal.
                idleTicks++;
                if (idleTicks >= 600) { // 30 seconds to find him before he vanishes
                    this.method_31472();
                    return;
                }

                if (isPlayerStaring(closestPlayer)) {
                    lookedAtTicks++;
                    if (lookedAtTicks >= 40) { // Staring for 2 seconds triggers chase
                        isChasing = true;
                        this.field_6011.method_12778(CHASING, true);
                        // Overwrites the base value on this instance only, replacing the 0.0 from
                        // createWorldGenUtilAttributes.
                        this.method_5996(net.minecraft.class_5134.field_23719).method_6192(0.42D);
                    }
                } else {
                    lookedAtTicks = Math.max(0, lookedAtTicks - 2);
                }
            }

            // Runs on the same tick that the chase starts.
            if (isChasing) {
                chaseTimer++;
                double dist = this.method_5739(closestPlayer);

                // Chase time limit
                if (chaseTimer >= 600) { // After 30 seconds of chasing, 1 life left
                    dist = 0.0D; // Forces the "lives" logic below to snap
                    lives = 1;
                }

                // Teleport 8 blocks behind the player when too far away
                if (dist > 30.0D) {
                    // Only the horizontal part of the look is kept and scaled by -8, so a player
                    // at x 100 looking along +x gives a target at x 92; the column is then passed
                    // through method_8598 and centred with +0.5.
                    net.minecraft.class_243 lookVec = closestPlayer.method_5828(1.0F);
                    net.minecraft.class_243 horizontalLookVec = new net.minecraft.class_243(lookVec.field_1352, 0.0D, lookVec.field_1350).method_1029();
                    net.minecraft.class_243 tpOffset = horizontalLookVec.method_1021(-8.0D);
                    net.minecraft.class_2338 targetPos = net.minecraft.class_2338.method_49638(closestPlayer.method_19538().method_1019(tpOffset));
                    net.minecraft.class_2338 surfacePos = method_37908().method_8598(net.minecraft.class_2902.class_2903.field_13203, targetPos);
                    this.method_20620(surfacePos.method_10263() + 0.5D, surfacePos.method_10264(), surfacePos.method_10260() + 0.5D);
                }

                // Darkness Aura
                if (dist <= 12.0D) {
                    // Lasts 60 ticks at amplifier 0 and is reapplied on every chase tick within
                    // 12, so it keeps being refreshed.
                    closestPlayer.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5919, 60, 0, false, false, true));
                }

                // Combat Logic (Slap/Teleport)
                if (dist <= 1.5D) {
                    if (lives > 1) {
                        lives--;
                        // Teleport to a random spot 25-30 blocks away from the player
                        double randomAngle = this.field_5974.method_43058() * Math.PI * 2.0D;
                        double distance = 25.0D + this.field_5974.method_43058() * 5.0D;
                        net.minecraft.class_243 tpOffset = new net.minecraft.class_243(
                            Math.cos(randomAngle) * distance,
                            0.0D,
                            Math.sin(randomAngle) * distance
                        );
                        net.minecraft.class_2338 targetPos = net.minecraft.class_2338.method_49638(closestPlayer.method_19538().method_1019(tpOffset));
                        net.minecraft.class_2338 surfacePos = method_37908().method_8598(net.minecraft.class_2902.class_2903.field_13203, targetPos);
                        this.method_20620(surfacePos.method_10263() + 0.5D, surfacePos.method_10264(), surfacePos.method_10260() + 0.5D);
                        // Stops navigation and returns so no path, block or chat step runs this
                        // tick; chaseTimer keeps counting.
                        this.method_5942().method_6340();
                        return;
                    } else {
                        // Final Slap
                        this.caughtTicks = 1;
                        this.caughtPlayer = closestPlayer.method_5667();
                        this.field_6011.method_12778(CHASING, false);
                        if (closestPlayer instanceof net.minecraft.class_3222 serverPlayer) {
                            ServerPlayNetworking.send(serverPlayer, ModNetworkMessages.WGU_CAUGHT, PacketByteBufs.empty());
                        }
                        this.method_5942().method_6340();
                        return;
                    }
                }

                // Navigation & Block Placing
                this.method_5942().method_6335(closestPlayer, 1.0D);

                // Replace water directly below her with remnant blocks
                net.minecraft.class_2338 blockBelow = this.method_24515().method_10074();
                // Checked on every chase tick, not only when movement is blocked.
                if (this.method_37908().method_8320(blockBelow).method_27852(net.minecraft.class_2246.field_10382)) {
                    this.method_37908().method_8501(blockBelow, com.melnerex.untitled.block.ModBlocks.INACTIVE_REMNANT.method_9564());
                }

                // Block help only runs when field_5976 or method_6357 is true: more than 1 below
                // the player it jumps if method_24828 and fills an empty spot beneath itself,
                // within 1 level it fills beneath the cell toward the player, and otherwise it
                // only calls method_6239 when method_6357 holds.
                if (this.field_5976 || this.method_5942().method_6357()) {
                    if (closestPlayer.method_23318() > this.method_23318() + 1.0D) {
                        if (this.method_24828()) {
                            this.method_6043();
                        }
                        net.minecraft.class_2338 posBelow = this.method_24515().method_10074();
                        if (this.method_37908().method_8320(posBelow).method_26215() || this.method_37908().method_8320(posBelow).method_45474()) {
                            this.method_37908().method_8501(posBelow, com.melnerex.untitled.block.ModBlocks.INACTIVE_REMNANT.method_9564());
                        }
                    } else if (closestPlayer.method_23318() >= this.method_23318() - 1.0D) {
                        net.minecraft.class_243 towardsPlayer = closestPlayer.method_19538().method_1020(this.method_19538()).method_1029();
                        // Rounding the unit direction picks the neighbouring cell: (0.8, 0, 0.6)
                        // rounds to (1, 0, 1), a diagonal, while (0.9, 0, 0.4) rounds to (1, 0,
                        // 0).
                        net.minecraft.class_2338 frontPos = this.method_24515().method_10069((int)Math.round(towardsPlayer.field_1352), 0, (int)Math.round(towardsPlayer.field_1350));
                        
                        if (this.method_37908().method_8320(frontPos.method_10074()).method_45474()) {
                            this.method_37908().method_8501(frontPos.method_10074(), com.melnerex.untitled.block.ModBlocks.INACTIVE_REMNANT.method_9564());
                        }
                    } else if (this.method_5942().method_6357()) {
                        this.method_5962().method_6239(closestPlayer.method_23317(), closestPlayer.method_23318(), closestPlayer.method_23321(), 1.0D);
                    }
                }

                // Corrupted Chat
                chatTimer++;
                // Every sixth chase tick that gets this far sends one message; ticks that end in
                // relocation or the final slap do not count.
                if (chatTimer >= 6) {
                    chatTimer = 0;
                    sendCorruptedChat(closestPlayer);
                }
            } else {
                this.method_5988().method_6226(closestPlayer, 30.0F, 30.0F);
            }
        }
    }

    /**
     * Read and written only by the idle branch of method_5773.
     */
    private int idleTicks = 0; // Ticks spent idle, used for the 30s despawn

    /**
     * Compares the player's unit look vector with the unit vector from player eye height to this
     * entity's eye height; the threshold 1 - 0.15 / distance is 0.99 at distance 15 but 0.95 at
     * distance 3, so the cone is wider up close, and method_6057 must also pass.
     */
    private boolean isPlayerStaring(net.minecraft.class_1657 player) {
        net.minecraft.class_243 playerLook = player.method_5828(1.0F).method_1029();
        net.minecraft.class_243 offset = new net.minecraft.class_243(
            this.method_23317() - player.method_23317(), 
            this.method_23320() - player.method_23320(), 
            this.method_23321() - player.method_23321());
            
        double distance = offset.method_1033();
        offset = offset.method_1029();
        double viewDot = playerLook.method_1026(offset);
        return viewDot > 1.0D - 0.15D / distance && player.method_6057(this);
    }

    private void sendCorruptedChat(net.minecraft.class_1657 player) {
        String chars = "t{[M\u00e8\u00e8\u00f9\u00f7\u00fa\u00ffP\u00c7E\u00fc    \u00e8\u00bc\u00ef\u00fa\u00ff\u00e8p\u00d4 \u00cc\u00cc\u00cc\u00cc\u00cc\u00cc\u00ccU\u2039\u00ecd\u00a1    j\u00ffh\u02dcKPd\u2030%    \u0192\u00ecVW\u2039}\u0192\u00ffuf\u20ac=\u00da\u00b2\u00ae u)W\u00c0\u00c6\u00da\u00b2\u00aed\u00b2\u00ae\u00c7\u201e\u00b2\u00ae    (\u00f0\u00e6[t\u00b2\u00ae\u00bed\u00b2\u00ae\u2039\u00ce\u00e8m\u00f7\u00ff\u2039=l\u00b2\u00ae\u2026\u00fft\t\u2039\u00a3l\u00b2\u00ae\u00eb\f\u00b9l\u00b2\u00ae\u00e8`y  \u2039\u00f8\u00c7E\u00fc    \u00ebR\u20ac=\u00da\u00b2\u00ae u)W\u00c0\u00c6\u00da\u00b2\u00aed\u00b2\u00ae\u00c7\u201e\u00b2\u00ae    (\u00f0\u00e6[t\u00b2\u00ae\u00bed\u00b2\u00ae\u2039\u00ce\u00e8\u00f7\u00ffW\u00b9l\u00b2\u00ae\u00e8\u00ac\u02dc  \u2039\u00f8\u00c7E\u00fc   \u00b8   \u20ac\u00f0\u00c1\u00a9   @u=   \u20ac~\u00f0\u00ba.r\u2039\u00ce\u00e8u\u00f4\u00ffP\u00ffDqZ\u00c7E\u00fc\u00ff\u00ff\u00ff\u00ff\u2026\u00fft\u2039M\u00f4\u2039\u00c7_^d\u2030    \u2039\u00e5]\u00c3M\u00e8\u00e8r\u00fe\u00f3\u00ffP\u00c7E\u00fc   \u00e8\u00d5O\u00f5\u00ff";
        StringBuilder sb = new StringBuilder();
        // Length is 10 plus method_43048(20), and each character is picked from chars by an index
        // drawn from method_43048(chars.length()).
        int length = 10 + this.field_5974.method_43048(20); 
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(this.field_5974.method_43048(chars.length())));
        }
        // The same random text appears twice: in full inside the angle brackets, then cut to its
        // first 10 characters, with Math.min covering text shorter than 10.
        String msg = "<" + sb.toString() + "> " + sb.toString().substring(0, Math.min(sb.length(), 10));
        player.method_7353(net.minecraft.class_2561.method_43470(msg), false);
    }

    @Override
    public boolean method_5873(net.minecraft.class_1297 entity, boolean force) { return false; }

    @Override
    public boolean method_5643(net.minecraft.class_1282 damageSource, float amount) { return false; }
}
