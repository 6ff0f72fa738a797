/*
 * Client-only entry point that NeoForge builds only on the client dist. It exposes the standard
 * config screen for this mod and, during client setup, adds the Ponder plugin to the Ponder index.
 */
package net.calretec.dv;

import net.createmod.ponder.foundation.PonderIndex;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.calretec.dv.ponder.PonderPlugin;

@Mod(value = DimensionalVaults.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = DimensionalVaults.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DimensionalVaultsClient {

    public DimensionalVaultsClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the registration on the main thread once the parallel client setup
        // phase finishes.
        event.enqueueWork(DimensionalVaultsClient::registerPonder);
    }

    private static void registerPonder() {
        PonderIndex.addPlugin(new PonderPlugin());
    }
}
