/*
 * Defines a horizontally facing container block backed by a TinRedContainerBlockEntity, which owns
 * what the screen shows. Right-clicking on the server opens that block entity's screen. When
 * broken, the block drops a single stack of itself that the block entity writes into, instead of
 * the normal loot. Holding an item from one item tag makes it break eight times faster.
 */
package net.bravaren.block.custom;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.bravaren.block.BlockEntity.TinRedContainerBlockEntity;

public class TinRedContainerBlock extends Block implements EntityBlock {


    public static final DirectionProperty FACING = DirectionProperty.m_61546_("facing", Direction.Plane.HORIZONTAL);
    public static final BooleanProperty FULL = BooleanProperty.m_61465_("full");

    public TinRedContainerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH and is not FULL.
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(FULL, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING, FULL);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new TinRedContainerBlockEntity(pPos, pState);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The screen opens only on the server and only when the entity at pPos has the expected
        // type. Otherwise the click does nothing, but SUCCESS is still returned on both sides.
        if (!pLevel.f_46443_) {

            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof TinRedContainerBlockEntity) {
                NetworkHooks.openScreen(((ServerPlayer) pPlayer), (TinRedContainerBlockEntity) blockEntity, pPos);
            }
        }
        return InteractionResult.SUCCESS;
    }



    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pParams) {
        // The block entity comes from the loot parameters. If it is a TinRedContainerBlockEntity,
        // the drops become exactly one stack of this block, passed to the block entity's m_187476_
        // first. Any other case, including no block entity, falls back to super's drops.
        BlockEntity blockentity = pParams.m_287159_(LootContextParams.f_81462_);
        if (blockentity instanceof net.bravaren.block.BlockEntity.TinRedContainerBlockEntity be) {
               ItemStack itemstack = new ItemStack(this);
               blockentity.m_187476_(itemstack);
               return List.of(itemstack);
        } else {
            return super.m_49635_(pState, pParams);
        }
   }

    @Override
    public float m_5880_(BlockState pState, Player pPlayer, BlockGetter pLevel, BlockPos pPos) {
        // The normal per-tick break progress is multiplied by 8 when the item from m_21205_ is in
        // the f_271360_ tag. For example, a progress of 0.02 becomes 0.16, cutting about 50 ticks
        // to 7.
        float baseSpeed = super.m_5880_(pState, pPlayer, pLevel, pPos);

        ItemStack tool = pPlayer.m_21205_();

        if (tool.m_204117_(ItemTags.f_271360_)) {
            return baseSpeed * 8.0f;
        }

        return baseSpeed;
    }

}
