/*
 * Bootstraps the mod on both sides. NeoForge calls the constructor with the mod event bus, and it
 * registers the common config, hooks up the shared Registrate and the deferred registers for the
 * vault wall block and its block entity, and adds a capability listener. It also queues two
 * language data generators and puts the vault dimension lifecycle and restriction handlers on the
 * game event bus. The language generators run only during data generation, not in normal play.
 */
package net.calretec.dv;

import com.mojang.logging.LogUtils;
import com.simibubi.create.foundation.data.CreateRegistrate;
import com.simibubi.create.foundation.item.ItemDescription;
import com.simibubi.create.foundation.item.KineticStats;
import com.simibubi.create.foundation.item.TooltipModifier;
import com.tterrag.registrate.providers.ProviderType;
import com.tterrag.registrate.providers.RegistrateLangProvider;

import net.createmod.catnip.lang.FontHelper;
import net.createmod.ponder.foundation.PonderIndex;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.calretec.dv.blocks.DIMVBlockE;
import net.calretec.dv.blocks.DIMVBlocks;
import net.calretec.dv.blocks.VaultWallBlockEntity;
import net.calretec.dv.datagen.DIMVLangMerger;
import net.calretec.dv.dimension.vault.VaultDimensionLifecycle;
import net.calretec.dv.dimension.vault.VaultDimensionRestrictions;
import net.calretec.dv.ponder.PonderPlugin;

import org.slf4j.Logger;

@Mod(DimensionalVaults.MODID)
public class DimensionalVaults {
    public static final String MODID = "dimv";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Shared Registrate for this mod id. Each item it registers gets a Create-styled description
     * tooltip, followed by kinetic stats when KineticStats.create yields any.
     */
    public static final CreateRegistrate REGISTRATE = CreateRegistrate.create(MODID)
            .setTooltipModifierFactory(item ->
                    new ItemDescription.Modifier(item, FontHelper.Palette.STANDARD_CREATE)
                            .andThen(TooltipModifier.mapNull(KineticStats.create(item)))
            );

    public DimensionalVaults(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        REGISTRATE.registerEventListeners(modEventBus);
        // Blocks are registered before the block entity type, because that type's supplier reads
        // DIMVBlocks.VAULT_WALL. NeoForge fires the block registry ahead of block entity types, so
        // that get() resolves.
        DIMVBlocks.register(modEventBus);
        DIMVBlockE.register(modEventBus);
        modEventBus.addListener(this::registerCapabilities);

        registerLangPartials();
        registerPonderLang();

        // Both are registered as classes, so only their static @SubscribeEvent methods receive
        // game-bus events.
        NeoForge.EVENT_BUS.register(VaultDimensionLifecycle.EventHandler.class);
        NeoForge.EVENT_BUS.register(VaultDimensionRestrictions.class);
    }

    private void registerLangPartials() {
        REGISTRATE.addDataGenerator(ProviderType.LANG, (RegistrateLangProvider provider) ->
                DIMVLangMerger.mergeInto(provider::add)
        );
    }

    private void registerPonderLang() {
        REGISTRATE.addDataGenerator(ProviderType.LANG, (RegistrateLangProvider provider) -> {
            PonderIndex.addPlugin(new PonderPlugin());
            PonderIndex.getLangAccess().provideLang(MODID, provider::add);
        });
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        VaultWallBlockEntity.registerCapabilities(event);
    }
}
