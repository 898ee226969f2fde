/*
 * A furnace-style block whose work is done by BrickFurnaceBlockEntity: m_142194_ creates that
 * entity, m_142354_ sends each tick to BrickFurnaceBlockEntity.tick, and m_7137_ opens its screen
 * through NetworkHooks. Loot gives nothing, since m_49635_ returns an empty list and getExpDrop
 * returns 0. Instead m_5707_ spawns one item of this block for non-creative players, and m_6810_
 * spills the entity's contents when a different block takes its place. Mining is slowed tenfold
 * unless the held tool has the ItemTags.f_271360_ tag. While f_48684_ is true, m_214162_ plays
 * random sounds and particles.
 */
package net.bravaren.block.custom;

import java.util.Collections;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraftforge.network.NetworkHooks;
import net.bravaren.block.BlockEntity.BrickFurnaceBlockEntity;
import net.bravaren.block.BlockEntity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class BrickFurnaceBlock extends AbstractFurnaceBlock {

    public BrickFurnaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    protected void m_7137_(Level level, BlockPos pos, Player player) {
        BlockEntity blockentity = level.m_7702_(pos);
        if (blockentity instanceof BrickFurnaceBlockEntity brickFurnace) {
            // NetworkHooks.openScreen needs a ServerPlayer, hence the cast; the block entity acts
            // as the menu provider, and pos is passed along so the other side can find the same
            // entity.
            NetworkHooks.openScreen((ServerPlayer) player, brickFurnace, pos);
            player.m_36220_(Stats.f_12966_);
        }
    }


    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BrickFurnaceBlockEntity(pos, state);
    }

    @org.jetbrains.annotations.Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // m_152132_ returns the lambda only when blockEntityType matches BRICK_FURNACE_BE, which
        // is why the cast inside the lambda holds.
        return m_152132_(blockEntityType, ModBlockEntities.BRICK_FURNACE_BE.get(), (level1, pos, state1, blockEntity) -> BrickFurnaceBlockEntity.tick(level1, pos, state1, (BrickFurnaceBlockEntity) blockEntity));
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Contents spill only when the block itself changes, so a state change such as toggling
        // f_48684_ leaves the inventory in place.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof BrickFurnaceBlockEntity brickFurnace) {
                // Runs before super so the block entity is still there to be read; its stacks are
                // spilled at pPos.
                Containers.m_19002_(pLevel, pPos, brickFurnace);
            }
        }

        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @SuppressWarnings("deprecation")
    public int getExpDrop(BlockState state, LevelReader level, RandomSource randomSource, BlockPos pos, int fortuneLevel, int silkTouchLevel) {
        // Fixed at 0, so breaking the furnace gives no experience through this hook.
        return 0;
    }


    // Drops the furnace itself when broken by a non-creative player
    @Override
    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        super.m_5707_(pLevel, pPos, pState, pPlayer);

        // The item spawns only when both f_46443_ and the player's m_7500_ are false; with
        // m_49635_ empty, this is the only item the block yields.
        if (!pLevel.f_46443_ && !pPlayer.m_7500_()) {
            // Adding 0.5 to each coordinate centres the item in the block; e.g. pos (10, 64, -3)
            // spawns it at (10.5, 64.5, -2.5).
            ItemEntity itementity = new ItemEntity(
                    pLevel,
                    pPos.m_123341_() + 0.5,
                    pPos.m_123342_() + 0.5,
                    pPos.m_123343_() + 0.5,
                    new ItemStack(this)
            );
            itementity.m_32060_();
            pLevel.m_7967_(itementity);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pParams) {
        // Empty so no loot-table item appears alongside the one spawned in m_5707_.
        return Collections.emptyList();
    }


    @SuppressWarnings("deprecation")
    @Override
    public float m_5880_(BlockState pState, Player pPlayer, BlockGetter pLevel, BlockPos pPos) {
        float baseSpeed = super.m_5880_(pState, pPlayer, pLevel, pPos);

        ItemStack tool = pPlayer.m_21205_();
        // A tool with this tag keeps the parent's mining progress unchanged.
        if (tool.m_204117_(ItemTags.f_271360_)) {
            return baseSpeed;
        }

        // Any other tool, or an empty hand, gets a tenth of the progress; e.g. 0.05 per tick
        // becomes 0.005, so breaking takes ten times as many ticks.
        return baseSpeed * 0.1f;
    }

    @Override
    public void m_5871_(ItemStack pStack, @Nullable BlockGetter pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // The gray line is added before anything the parent appends.
        pTooltip.add(Component.m_237113_("You can break it, don't worry!")
                .m_130940_(ChatFormatting.GRAY));
        super.m_5871_(pStack, pLevel, pTooltip, pFlag);
    }



    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Each effect below rolls its own chance, so one call can show several, one or none of
        // them.
        if (state.m_61143_(f_48684_)) {
            // d0 and d2 are the horizontal centre, and d1 is the bottom of the block, to which
            // each effect adds its own height.
            double d0 = (double)pos.m_123341_() + 0.5D;
            double d1 = pos.m_123342_();
            double d2 = (double)pos.m_123343_() + 0.5D;

            // Crackling fire sounds
            if (random.m_188500_() < 0.15D) {
                level.m_7785_(d0, d1, d2, SoundEvents.f_11907_, SoundSource.BLOCKS, 0.8F, 1.0F, false);
            }

            // Rising smoke
            if (random.m_188500_() < 0.4D) {
                level.m_7106_(ParticleTypes.f_123762_, d0, d1 + 1.2D, d2, 0.0D, 0.15D, 0.0D);
            }

            // Smoke plumes from top
            if (random.m_188500_() < 0.3D) {
                level.m_7106_(ParticleTypes.f_123762_, d0, d1 + 1.0D, d2, 0.0D, 0.1D, 0.0D);
            }

            // Flames with a small random offset
            if (random.m_188500_() < 0.6D) {
                // For m_188500_ values in [0, 1), (value - 0.5) * 0.3 ranges from -0.15 to 0.15
                // around the centre; the sparks below use 0.4, giving -0.2 to 0.2.
                double flameX = d0 + (random.m_188500_() - 0.5) * 0.3;
                double flameZ = d2 + (random.m_188500_() - 0.5) * 0.3;
                level.m_7106_(ParticleTypes.f_123744_, flameX, d1 + 0.3D, flameZ, 0.0D, 0.05D, 0.0D);
            }

            // Fire sparks with sideways drift
            if (random.m_188500_() < 0.4D) {
                double sparkX = d0 + (random.m_188500_() - 0.5) * 0.4;
                double sparkZ = d2 + (random.m_188500_() - 0.5) * 0.4;
                // Sparks also get a sideways speed of up to 0.05 each way on x and z, plus 0.02
                // upward.
                level.m_7106_(ParticleTypes.f_123744_, sparkX, d1 + 0.2D, sparkZ,
                        (random.m_188500_() - 0.5) * 0.1D, 0.02D, (random.m_188500_() - 0.5) * 0.1D);
            }

            // Additional smoke wisps
            if (random.m_188500_() < 0.3D) {
                // Wisps rise at 0.08 and drift sideways by at most 0.025 each way.
                level.m_7106_(ParticleTypes.f_123762_, d0, d1 + 0.4D, d2,
                        (random.m_188500_() - 0.5) * 0.05D, 0.08D, (random.m_188500_() - 0.5) * 0.05D);
            }
        }
    }










}
