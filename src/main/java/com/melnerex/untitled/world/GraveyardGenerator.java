/*
 * Generates low rolling ground and decorates it with template structures, trees, plants, signs and
 * torches. method_12088 builds each column from a base block at y 28, fill from y 29, and a top
 * block at y 31 to 37 set by summed sine and cosine waves. It skips any column within 3.5 blocks
 * of an exit hole from ExitHoleUtil (dist 400, prob 0.005). method_12102 then reads the heightmap
 * of that terrain to place structures, trees and flora from a chunk-seeded random, and signs or
 * torches from per-column seeds near holes. No generation here reads the world seed, and
 * method_12108 and method_12107 are empty.
 */
package com.melnerex.untitled.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;

import net.minecraft.class_1923;
import net.minecraft.class_1966;
import net.minecraft.class_2246;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2508;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3233;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5425;
import net.minecraft.class_5539;
import net.minecraft.class_5819;
import net.minecraft.class_6748;
import net.minecraft.class_7138;

public class GraveyardGenerator extends class_2794 {
    /**
     * Serializes only the biome source, under "biome_source", and the cast selects the
     * one-argument constructor. method_28506 returns this codec, and the generator has no other
     * fields to store.
     */
    public static final Codec<GraveyardGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    class_1966.field_24713.fieldOf("biome_source").forGetter(class_2794::method_12098)
            ).apply(instance, instance.stable((Function<class_1966, GraveyardGenerator>) GraveyardGenerator::new))
    );

    public GraveyardGenerator(class_1966 biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends class_2794> method_28506() {
        return CODEC;
    }

    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
    }

    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig,
                                                      class_5138 structureAccessor, class_2791 chunk) {
        
        class_2680 bedrock = class_2246.field_9987.method_9564();
        class_2680 dirt = class_2246.field_10566.method_9564();
        class_2680 grass = class_2246.field_10219.method_9564();
        
        class_1923 pos = chunk.method_12004();
        
        int chunkX = pos.field_9181;
        int chunkZ = pos.field_9180;
        
        // Base terrain height is 31, up to 37 on hills
        
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunkX * 16 + x;
                int worldZ = chunkZ * 16 + z;
                
                // Leave columns around exit holes empty
                double distToExit = ExitHoleUtil.getDistToNearestExit(worldX, worldZ, 400, 0.005);
                
                // Each call builds twelve fixed distances and nine seeded Randoms. Skipped columns
                // get no block at all. The 3.5 limit keeps offset (3, 1), at about 3.16, empty,
                // but not (3, 2), at about 3.61.
                if (distToExit <= 3.5) {
                    continue;
                }

                // Apply some gentle noise for the "grave mound" feel
                // Sin/Cos waves
                double nx = worldX * 0.04;
                double nz = worldZ * 0.04;
                
                // The three amplitudes sum to 6, so the raw value spans -6 to 6. At (0, 0) only
                // the middle term is nonzero: sin(4.1)·cos(1.4)·1.5 is about -0.21, which rounds
                // to 0 and gives a surface at 31.
                double noise = Math.sin(nx) * Math.cos(nz) * 2.5;
                noise += Math.sin(nx * 1.5 + 4.1) * Math.cos(nz * 1.5 + 1.4) * 1.5;
                noise += Math.sin(nx * 0.5) * Math.cos(nz * 0.5) * 2.0;
                
                // Base height 31, with hills up to 6 blocks above it
                int baseHeight = 31;
                // The clamp below flattens every negative offset to the base height. Valleys
                // therefore sit at y 31, and only the positive half of the waves raises hills.
                int yOffset = (int) Math.round(noise);
                
                // Clamp yOffset to range [0, 6]
                if (yOffset < 0) yOffset = 0;
                if (yOffset > 6) yOffset = 6;
                
                int surfaceY = baseHeight + yOffset;
                
                // Fill column
                // Bedrock deep
                chunk.method_12010(new class_2338(x, 28, z), bedrock, false);
                
                // Fill up to just below the surface
                for (int y = 29; y < surfaceY; y++) {
                    // For surface 31 this fills y 29 and 30. baseHeight - 1 is 30, so only y 29
                    // can take the field_10340 state, and only under hills at least 3 blocks high.
                    class_2680 fill = dirt;
                    // Make the bottom of deep hills slightly more solid
                    if (y < baseHeight - 1 && yOffset > 2) fill = class_2246.field_10340.method_9564(); 
                    chunk.method_12010(new class_2338(x, y, z), fill, false);
                }
                
                class_2680 surfaceState = grass;
                
                // Occasionally vary the surface (rocks)
                // Use a deterministic seed per block coordinate
                Random rnd = new Random(worldX * 3121L ^ worldZ * 115239L);
                float r = rnd.nextFloat();
                if (r < 0.15f) {
                    if (r < 0.02f) surfaceState = class_2246.field_10340.method_9564(); // Stone
                    else if (r < 0.05f) surfaceState = class_2246.field_10445.method_9564(); // Cobblestone
                    else if (r < 0.08f) surfaceState = class_2246.field_9989.method_9564(); // Mossy Cobblestone
                    else if (r < 0.15f) surfaceState = class_2246.field_10253.method_9564(); // Coarse Dirt
                }

                // Top block
                chunk.method_12010(new class_2338(x, surfaceY, z), surfaceState, false);
            }
        }
        
        // The work is done synchronously before returning, and the executor is not used.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void method_12108(class_3233 chunkRegion, long seed, class_7138 noiseConfig, class_4543 biomeAccess,
                             class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {
        // No caves
    }

    @Override
    public void method_12102(class_5281 world, class_2791 chunk, class_5138 structureAccessor) {
        class_1923 pos = chunk.method_12004();
        // The chunk random is a fixed function of the chunk coordinates. Structures, trees and
        // flora all draw from this one sequence, so adding, removing or reordering a draw changes
        // every later choice in the chunk.
        class_5819 random = class_5819.method_43049(pos.field_9181 * 341873128712L + pos.field_9180 * 132897987541L);
        
        // 1-2 structures per chunk
        int count = 1 + random.method_43048(2);
        for (int i = 0; i < count; i++) {
            // Determine structure type randomly
            // Weighted towards normal graves
            
            String templateName = selectStructure(random);
            if (templateName == null) continue;
            
             // Pick a random spot in chunk
            int offsetX = i == 0 ? (random.method_43048(8)) : (8 + random.method_43048(8));
            int offsetZ = i == 0 ? (random.method_43048(8)) : (8 + random.method_43048(8));
            
            int worldX = pos.method_8326() + offsetX;
            int worldZ = pos.method_8328() + offsetZ;
            
            // Find surface
            int airY = world.method_8624(class_2902.class_2903.field_13194, worldX, worldZ);
            
            // The surface block is airY - 1
             int surfaceY = airY - 1;
             
             // Structures sit on top of the surface; graves are sunk into it
             int yPos = surfaceY + 1;
             // Graves start at the surface block itself, one block lower than every other
             // template.
             if (templateName.equals("grave") || templateName.equals("large_grave") || templateName.equals("mossy_grave")) yPos = surfaceY;

             // Terrain lies between y 28 and 37, so the airY above 0 test below passes only in
             // columns that have ground. It rules out the emptied columns near holes.
             class_2338 placePos = new class_2338(worldX, yPos, worldZ);
             
             // Place the structure, as the trees, flora and signs, only over ground (not an exit shaft)
             if (airY > 0) placeStructure(world, templateName, placePos, random);
        }

        // Place Trees
        int treeCount = 1 + random.method_43048(2); // 1-2 trees per chunk
        for (int i = 0; i < treeCount; i++) {
             int tx = random.method_43048(16);
             int tz = random.method_43048(16);
             int worldX = pos.method_8326() + tx;
             int worldZ = pos.method_8328() + tz;
             int airY = world.method_8624(class_2902.class_2903.field_13194, worldX, worldZ);
             // Check if we are on grass (predicate)
             class_2338 treePos = new class_2338(worldX, airY, worldZ);
             // A tree needs the block below to be field_10219, the block used for the default
             // surface, and the target position must pass method_26215. This skips the rock and
             // coarse surface variants as well as hole columns.
             if (treePos.method_10264() > 0 && world.method_8320(treePos.method_10074()).method_27852(class_2246.field_10219)) {
                  if (world.method_8320(treePos).method_26215()) {
                       placeTree(world, treePos, random);
                  }
             }
        }
        // Place Flora (Short Grass, Tall Grass, Flowers)
        int floraCount = 4 + random.method_43048(8); // 4-11 plants
        // Each of the 4 to 11 attempts picks a random column and is dropped when the same ground
        // test used for trees fails.
        for (int i = 0; i < floraCount; i++) {
             int fx = random.method_43048(16);
             int fz = random.method_43048(16);
             int worldX = pos.method_8326() + fx;
             int worldZ = pos.method_8328() + fz;
             int airY = world.method_8624(class_2902.class_2903.field_13194, worldX, worldZ);
             class_2338 floraPos = new class_2338(worldX, airY, worldZ);
             
             if (floraPos.method_10264() > 0 && world.method_8320(floraPos.method_10074()).method_27852(class_2246.field_10219)) {
                  if (world.method_8320(floraPos).method_26215()) {
                       // The split is 60/20/10/10. The tall-grass branch also needs the block
                       // above to pass method_26215, and otherwise places nothing without taking
                       // another draw.
                       double chance = random.method_43058();
                       if (chance < 0.6) { // 60% short grass
                            world.method_8652(floraPos, class_2246.field_10479.method_9564(), 2);
                       } else if (chance < 0.8) { // 20% tall grass
                            if (world.method_8320(floraPos.method_10084()).method_26215()) {
                                 // The two halves differ only in their field_10929 value:
                                 // field_12607 goes at floraPos and field_12609 one block above.
                                 world.method_8652(floraPos, class_2246.field_10214.method_9564().method_11657(class_2320.field_10929, class_2756.field_12607), 2);
                                 world.method_8652(floraPos.method_10084(), class_2246.field_10214.method_9564().method_11657(class_2320.field_10929, class_2756.field_12609), 2);
                            }
                       } else if (chance < 0.9) { // Flower
                            world.method_8652(floraPos, class_2246.field_10449.method_9564(), 2);
                       } else { // Flower
                            world.method_8652(floraPos, class_2246.field_10182.method_9564(), 2);
                       }
                  }
             }
        }
        
        // Place messages and torches near exit holes (rare)
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                 int worldX = pos.method_8326() + x;
                 int worldZ = pos.method_8328() + z;
                 
                 // Only near void holes
                 double distToExit = ExitHoleUtil.getDistToNearestExit(worldX, worldZ, 400, 0.005);
                 // All 256 columns recompute the hole distance. Only columns outside the 3.5-block
                 // emptied radius and within 30 blocks continue.
                 if (distToExit <= 3.5 || distToExit > 30.0) continue;
                 
                 // Deterministic potential spot
                 long seed = worldX * 3129871L ^ worldZ * 116129781L;
                 class_5819 r = class_5819.method_43049(seed);
                 
                 // A first float below 0.04 is followed, after the ground check, by a second below
                 // 0.15. Of candidate columns with usable ground, about 0.6% get a sign and 3.4% a
                 // torch.
                 if (r.method_43057() < 0.04f) { // 4% chance near holes
                      int airY = world.method_8624(class_2902.class_2903.field_13194, worldX, worldZ);
                      class_2338 placePos = new class_2338(worldX, airY, worldZ);
                      
                      // Ensure we are placing on solid ground
                      if (placePos.method_10264() > 0 && world.method_8320(placePos).method_26215() && world.method_8320(placePos.method_10074()).method_26212(world, placePos.method_10074())) {
                           // Decide: Sign or Torch
                           if (r.method_43057() < 0.15f) { // 15% of sites are signs
                                String[] msgs = { "we will be freed", "we remain hopeful", "thank you, player", "you are not one of them" };
                                // The message index and then the rotation, 0 to 15, both come from
                                // the column random, so a column's sign text and facing are fixed.
                                String msg = msgs[r.method_43048(msgs.length)];
                                
                                // Place Sign with a random rotation
                                world.method_8652(placePos, class_2246.field_10121.method_9564().method_11657(class_2508.field_11559, r.method_43048(16)), 2);
                                class_2586 be = world.method_8321(placePos);
                                if (be instanceof class_2625 sbe) {
                                     try {
                                          // Replaces line index 1 of the text returned by
                                          // method_49853 with the message.
                                          sbe.method_49840(sbe.method_49853().method_49857(1, class_2561.method_43470(msg)), true);
                                     } catch (NullPointerException ignored) {}
                                }
                           } else {
                                // Place a torch, a different kind closer to the hole
                                if (distToExit <= 12.0) {
                                     // Columns up to 12 blocks from a hole get field_10523, and
                                     // those from 12 to 30 blocks get field_10336.
                                     world.method_8652(placePos, class_2246.field_10523.method_9564(), 2);
                                } else {
                                     world.method_8652(placePos, class_2246.field_10336.method_9564(), 2);
                                }
                           }
                      }
                 }
            }
        }
    }
    
    private String selectStructure(class_5819 random) {
        // The thresholds are cumulative. r below 0.00005 gives the house. 0.00005 to 0.001 (about
        // 0.095%) gives the three semi-rare templates, 0.001 to 0.1 (9.9%) gives six walls and
        // pillars in equal shares, and the remaining 90% gives a grave. Every branch except the
        // house takes a second draw from the shared random.
        double r = random.method_43058();
        
        // Super rare (0.005%)
        if (r < 0.00005) {
            return "graveyard_house";
        }
        
        // Semi rare (~0.1%)
        if (r < 0.001) {
            double rr = random.method_43058() * 3.0;
            if (rr < 1.0) return "u_wall_chest";
            if (rr < 2.0) return "graveyard_structure";
            return "cross_hill";
        }
        
        // Rare (10%)
        if (r < 0.1) {
            double u = random.method_43058() * 6.0;
            if (u < 1.0) return "wall";
            if (u < 2.0) return "wall_moss";
            if (u < 3.0) return "u_wall";
            if (u < 4.0) return "l_wall";
            if (u < 5.0) return "pillar1";
            return "pillar2";
        }
        
        // Common (90%)
        double c = random.method_43058();
        // Within that 90%, the shares of 60%, 25% and 15% come to about 54%, 22.5% and 13.5% of
        // all structures.
        if (c < 0.6) return "grave";
        if (c < 0.85) return "large_grave"; // 25% chance for large grave
        return "mossy_grave";
    }
    
    private void placeStructure(class_5425 world, String name, class_2338 pos, class_5819 random) {
        // Looks up "untitled:<name>" in the manager from world.method_8503().method_27727(). When
        // no such template is present nothing is placed and no rotation is drawn, which shifts
        // every later draw from the chunk random.
        class_3485 manager = world.method_8503().method_27727();
        class_2960 id = new class_2960("untitled", name);
        Optional<class_3499> templateOpt = manager.method_15094(id);
        
        if (templateOpt.isPresent()) {
            class_3499 template = templateOpt.get();
            
            // Random rotation
            class_2470 rotation = class_2470.values()[random.method_43048(class_2470.values().length)];
            
            class_3492 placementData = new class_3492()
                    .method_15123(rotation)
                    .method_15125(class_2415.field_11302) // No mirroring
                    .method_15133(false);
            
            // Hands over the chunk random, so any draws this placement takes advance the same
            // sequence that later trees and flora use.
            template.method_15172(world, pos, pos, placementData, random, 2);
        }
    }
    
    private void placeTree(class_5425 world, class_2338 pos, class_5819 random) {
        // Height is 5 to 7, and the trunk fills offsets 0 to height - 1 above pos.
        int height = 5 + random.method_43048(3);
        class_2680 log = class_2246.field_10010.method_9564();
        class_2680 leaves = class_2246.field_10035.method_9564().method_11657(class_2397.field_11200, true);
        
        // Trunk
        for (int i = 0; i < height; i++) {
            world.method_8652(pos.method_10086(i), log, 2);
        }
        
        // Foliage
        int leafStart = height - 3;
        // Leaves span five layers, from height - 3 to height + 1. currentY runs from -3 to 1, with
        // radius 2 below the trunk top and radius 1 at and above it. For height 5, the trunk
        // covers y+0 to y+4, leaves have radius 2 at y+2 to y+4, and radius 1 at y+5 and y+6.
        for (int y = leafStart; y <= height + 1; y++) {
            int currentY = y - height;
            int radius = currentY >= 0 ? 1 : 2;
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    // Corners are always cut on the bottom (-3) and top (1) layers and cut at
                    // random on the others. Short-circuiting means a draw happens only at corners
                    // of those middle layers.
                    if (Math.abs(x) == radius && Math.abs(z) == radius && (currentY == 1 || currentY == -3 || random.method_43056())) {
                        continue;
                    }
                    class_2338 leafPos = pos.method_10069(x, y, z);
                    // Leaves overwrite only positions whose current state passes method_26215 or
                    // method_45474. Other existing blocks are kept.
                    if (world.method_8320(leafPos).method_26215() || world.method_8320(leafPos).method_45474()) {
                        world.method_8652(leafPos, leaves, 2);
                    }
                }
            }
        }
    }

    @Override
    public void method_12107(class_3233 region) {
    }

    @Override
    public int method_12104() {
        return 384;
    }

    @Override
    public int method_16398() {
        return 63;
    }

    @Override
    public int method_33730() {
        return -64;
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        // Fixed height just above the generated terrain for every column
        return 38; 
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        return new class_4966(world.method_31607(), new class_2680[0]);
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
    }
}
