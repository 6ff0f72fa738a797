/*
 * Defines the vault wall block, whose state carries a mode of none, input or output.
 * Right-clicking it with a Create wrench advances the mode on the server, pushes the new state to
 * clients and neighbours, and then notifies the block's VaultWallBlockEntity. Any other held item
 * falls through to the default interaction.
 */
package net.calretec.dv.blocks;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.equipment.wrench.WrenchItem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class VaultWallBlock extends BaseEntityBlock {

    public static final MapCodec<VaultWallBlock> CODEC = simpleCodec(VaultWallBlock::new);

    protected VaultWallBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New walls start in NONE mode.
        registerDefaultState(stateDefinition.any()
                .setValue(VaultWallMode.MODE, VaultWallMode.NONE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(VaultWallMode.MODE);
    }

    @Override
    protected ItemInteractionResult useItemOn(
            ItemStack stack, BlockState state, Level level,
            BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult
    ) {
        if (stack.getItem() instanceof WrenchItem) {
            // Only the server changes state. The client still returns SUCCESS, so the hand swings
            // and no other interaction runs.
            if (!level.isClientSide) {
                VaultWallMode next = state.getValue(VaultWallMode.MODE).next();
                level.setBlock(pos, state.setValue(VaultWallMode.MODE, next), Block.UPDATE_ALL);

                // Runs after setBlock, so the block entity is notified only once the stored state
                // already holds the new mode.
                BlockEntity be = level.getBlockEntity(pos);
                if (be instanceof VaultWallBlockEntity wallBE) {
                    wallBE.onModeChanged();
                }
            }
            return ItemInteractionResult.SUCCESS;
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock renders invisible by default, so MODEL is needed for the block model to
        // draw.
        return RenderShape.MODEL;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new VaultWallBlockEntity(blockPos, blockState);
    }
}
