/*
 * Runs only on the client, after the common initializer, and sets up everything drawn or handled
 * locally. ModConfig is loaded first from a field of the class_310.method_1551() instance, then
 * render layers, block entity renderers and entity renderers are bound to the types declared in
 * ModBlocks, ModBlockEntities and ModEntities. Client managers, server-to-client packets, the HUD
 * and a particle factory follow. Two END_CLIENT_TICK callbacks are added: one calls
 * ClientGenocideManager.tick(), the other resets the method_31044 value of client.field_1690 to
 * class_5498.field_26664 whenever it differs.
 */
package com.melnerex.untitled;

import com.melnerex.untitled.block.ModBlocks;
import com.melnerex.untitled.block.entity.ModBlockEntities;
import com.melnerex.untitled.block.entity.client.RecallBlockEntityRenderer;
import com.melnerex.untitled.block.entity.client.RemnantBlockEntityRenderer;
import com.melnerex.untitled.block.entity.client.TransporterBlockEntityRenderer;
import com.melnerex.untitled.client.CulminationHUD;
import com.melnerex.untitled.client.MoonBreakManager;
import com.melnerex.untitled.client.render.AbandonedGeoRenderer;
import com.melnerex.untitled.client.render.BanishedEntityRenderer;
import com.melnerex.untitled.client.render.BridgeEntityRenderer;
import com.melnerex.untitled.client.render.BufferEntityRenderer;
import com.melnerex.untitled.client.render.CulminationRenderer;
import com.melnerex.untitled.client.render.DisturbedChaseRenderer;
import com.melnerex.untitled.client.render.DisturbedEntityRenderer;
import com.melnerex.untitled.client.render.ExiledAttackRenderer;
import com.melnerex.untitled.client.render.ExiledEntityRenderer;
import com.melnerex.untitled.client.render.ExiledJumpscareRenderer;
import com.melnerex.untitled.client.render.ForgottenChaseRenderer;
import com.melnerex.untitled.client.render.ForgottenEntityRenderer;
import com.melnerex.untitled.client.render.InfdevRenderer;
import com.melnerex.untitled.client.render.LostEntrancesRenderer;
import com.melnerex.untitled.client.render.LostRenderer;
import com.melnerex.untitled.client.render.MemoryHeapRenderer;
import com.melnerex.untitled.client.render.RemnantSoulRenderer;
import com.melnerex.untitled.client.render.SurroundRenderer;
import com.melnerex.untitled.client.renderer.BinaryErrorRenderer;
import com.melnerex.untitled.config.ModConfig;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.entity.client.BlackoutRenderer;
import com.melnerex.untitled.entity.client.ComplianceGeoRenderer;
import com.melnerex.untitled.entity.client.DraftGeoRenderer;
import com.melnerex.untitled.entity.client.ErrorWguRenderer;
import com.melnerex.untitled.entity.client.ProcessGeoRenderer;
import com.melnerex.untitled.entity.client.WorldGenUtilRenderer;
import com.melnerex.untitled.event.ClientBanishedManager;
import com.melnerex.untitled.event.ClientConnectionManager;
import com.melnerex.untitled.event.ClientDisturbedManager;
import com.melnerex.untitled.event.ClientExiledGlitchManager;
import com.melnerex.untitled.event.ClientExiledJumpscareManager;
import com.melnerex.untitled.event.ClientForgottenManager;
import com.melnerex.untitled.event.ClientRecallManager;
import com.melnerex.untitled.event.PermakillPulseManager;
import com.melnerex.untitled.network.ModNetworkMessages;
import com.melnerex.untitled.particle.BlackSquareParticle;
import com.melnerex.untitled.particle.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_5498;
import net.minecraft.class_5616;

/**
 * Holds no state of its own; everything it sets up is kept by the registries and managers it
 * calls.
 */
public class UntitledModClient implements ClientModInitializer {

        /**
         * Fabric calls this once per client launch, after every main entrypoint including
         * UntitledMod.onInitialize, and never on a dedicated server.
         */
        @Override
        public void onInitializeClient() {
                // Load config at client startup
                ModConfig.load(class_310.method_1551().field_1697);

                // SHATTER_BLOCK is the only block given a render layer here, the one returned by
                // class_1921.method_23581(); other blocks are not touched by this method.
                BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SHATTER_BLOCK, class_1921.method_23581());

                // Register block entity renderers
                class_5616.method_32144(ModBlockEntities.REMNANT, RemnantBlockEntityRenderer::new);
                // A constructor reference is passed, so a renderer is only created when
                // class_5616.method_32144, or code it hands the reference to, invokes it, not by
                // this line itself.
                class_5616.method_32144(ModBlockEntities.TRANSPORTER, TransporterBlockEntityRenderer::new);
                // REMNANT, TRANSPORTER and RECALL are the three block entity types bound here; any
                // further type in ModBlockEntities would need its own line like these.
                class_5616.method_32144(ModBlockEntities.RECALL, RecallBlockEntityRenderer::new);

                // Register entity renderers
                EntityRendererRegistry.register(ModEntities.WORLD_GEN_UTIL, WorldGenUtilRenderer::new);
                // This call and the twenty-four around it each pair a distinct ModEntities type
                // with a renderer constructor reference, so no type is bound twice and later calls
                // never replace earlier ones.
                EntityRendererRegistry.register(ModEntities.ERROR_WGU, ErrorWguRenderer::new);
                EntityRendererRegistry.register(ModEntities.PROCESS, ProcessGeoRenderer::new);
                EntityRendererRegistry.register(ModEntities.COMPLIANCE, ComplianceGeoRenderer::new);
                EntityRendererRegistry.register(ModEntities.DRAFT, DraftGeoRenderer::new);
                EntityRendererRegistry.register(ModEntities.BLACKOUT, BlackoutRenderer::new);
                EntityRendererRegistry.register(
                                ModEntities.BUFFER, BufferEntityRenderer::new);
                // Register binary error entity renderer
                EntityRendererRegistry.register(
                                ModEntities.BINARY_ERROR, BinaryErrorRenderer::new);
                // Register banished entity renderer
                EntityRendererRegistry.register(
                                ModEntities.BANISHED, BanishedEntityRenderer::new);
                // Forgotten entity renderers
                EntityRendererRegistry.register(
                                ModEntities.FORGOTTEN, ForgottenEntityRenderer::new);
                // FORGOTTEN_CHASE is a separate type from FORGOTTEN, so it needs its own entry;
                // the same holds for the DISTURBED and EXILED variants below.
                EntityRendererRegistry.register(
                                ModEntities.FORGOTTEN_CHASE, ForgottenChaseRenderer::new);
                EntityRendererRegistry.register(
                                ModEntities.DISTURBED, DisturbedEntityRenderer::new);
                EntityRendererRegistry.register(
                                ModEntities.DISTURBED_CHASE, DisturbedChaseRenderer::new);
                EntityRendererRegistry.register(
                                ModEntities.BRIDGE, BridgeEntityRenderer::new);
                // Exiled entity renderers
                EntityRendererRegistry.register(ModEntities.EXILED, ExiledEntityRenderer::new);
                EntityRendererRegistry.register(ModEntities.EXILED_ATTACK, ExiledAttackRenderer::new);
                // Infdev entity renderer
                EntityRendererRegistry.register(ModEntities.INFDEV, InfdevRenderer::new);
                // Remnant system entity renderers
                EntityRendererRegistry.register(ModEntities.MEMORY_HEAP, MemoryHeapRenderer::new);
                // MEMORY_HEAP and REMNANT_SOUL get renderers distinct from
                // RemnantBlockEntityRenderer, which is bound to the REMNANT block entity above.
                EntityRendererRegistry.register(ModEntities.REMNANT_SOUL, RemnantSoulRenderer::new);
                // Exiled Jumpscare renderer
                EntityRendererRegistry.register(ModEntities.EXILED_JUMPSCARE, ExiledJumpscareRenderer::new);
                // Surround creature renderer
                EntityRendererRegistry.register(ModEntities.SURROUND, SurroundRenderer::new);
                // Culmination renderer
                EntityRendererRegistry.register(ModEntities.CULMINATION, CulminationRenderer::new);
                // Abandoned entity renderer
                EntityRendererRegistry.register(ModEntities.ABANDONED, AbandonedGeoRenderer::new);
                // Lost entity renderer
                EntityRendererRegistry.register(ModEntities.LOST, LostRenderer::new);
                // Lost entrances entity renderer
                EntityRendererRegistry.register(ModEntities.LOST_ENTRANCES, LostEntrancesRenderer::new);

                // Client managers
                com.melnerex.untitled.event.ClientFogManager.registerClient();
                com.melnerex.untitled.event.ClientWalkBehindManager.registerClient();
                com.melnerex.untitled.event.FakeDisconnectThing.registerClient();
                com.melnerex.untitled.event.ClientGlitchWarpManager.registerClient();
                // The managers start in the order written; where two listen to the same Fabric
                // event, the one registered earlier here runs first on each firing.
                ClientBanishedManager.registerClient();
                ClientForgottenManager.registerClient();
                ClientDisturbedManager.registerClient();
                ClientExiledJumpscareManager.registerClient();
                ClientExiledGlitchManager.registerClient();
                com.melnerex.untitled.event.ClientLimboManager.registerClient();
                // ClientGenocideManager is not started through a registerClient call; its tick()
                // is instead invoked from this END_CLIENT_TICK callback, once at the end of every
                // client tick.
                net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(
                                client -> com.melnerex.untitled.event.ClientGenocideManager.tick());
                ClientConnectionManager.registerClient();
                PermakillPulseManager.registerClient();
                // ClientRecallManager is started with init() rather than registerClient(), and is
                // set up before the server-to-client packets are registered just below.
                ClientRecallManager.init();
                // Register S2C network messages
                ModNetworkMessages.registerS2CPackets();

                // HUD rendering
                CulminationHUD.register();
                MoonBreakManager.register();
                // BLACK_SQUARE is the only particle type given a factory here; the constructor
                // reference means a factory is built only when the registry invokes it.
                ParticleFactoryRegistry.getInstance().register(
                                ModParticles.BLACK_SQUARE, BlackSquareParticle.Factory::new);

                // Keep the camera perspective locked to first person every tick.
                net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(client -> {
                        // Reading method_31044() first means method_31043 is called only on ticks
                        // where the value differs from class_5498.field_26664, not on all of them.
                        if (client.field_1690
                                        .method_31044() != class_5498.field_26664) {
                                // This runs at the end of every client tick, so a change made to
                                // this setting by any other code lasts at most until the end of
                                // that tick.
                                client.field_1690
                                                .method_31043(class_5498.field_26664);
                        }
                });
        }
}
