package net.calretec.dv.dimension.vault;

import com.simibubi.create.content.logistics.vault.ItemVaultBlock;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Applica le restrizioni di configurazione alle vault dimension.
 *
 * <ul>
 *   <li>Vault-in-vault nidificato: nessun vault block può essere
 *       piazzato dentro una vault dimension.</li>
 *   <li>Mob spawning: nessuna entità può spawnare all'interno di una vault dimension.</li>
 * </ul>
 */
public final class VaultDimensionRestrictions {

    private VaultDimensionRestrictions() {
    }

    // Nessun mob spawn dentro le vault dimension

    @SubscribeEvent
    public static void onCheckSpawn(MobSpawnEvent.PositionCheck event) {
        // Only server levels carry saved data.
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        VaultDimensionLifecycle.Data data = VaultDimensionLifecycle.Data.get(level);
        // Only vault dimensions get a source level, through setSource. On other levels Data.get
        // returns an empty Data, and spawning is left alone.
        if (data.getSourceLevel() == null) return;

        // FAIL rejects spawning at this position.
        event.setResult(MobSpawnEvent.PositionCheck.Result.FAIL);
    }

    // Nessun vault piazzabile dentro una vault dimension

    @SubscribeEvent
    public static void onEntityPlace(BlockEvent.EntityPlaceEvent event) {
        if (!ItemVaultBlock.isVault(event.getPlacedBlock())) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        VaultDimensionLifecycle.Data data = VaultDimensionLifecycle.Data.get(level);
        if (data.getSourceLevel() == null) return;

        // Any vault block placed inside a vault dimension is refused.
        event.setCanceled(true);

        // Non-player placers get no message. The true flag shows it on the action bar.
        if (event.getEntity() instanceof Player player) {
            player.displayClientMessage(
                    Component.translatable("dimv.configuration.restriction_vaultinvault"),
                    true);
        }
    }
}
