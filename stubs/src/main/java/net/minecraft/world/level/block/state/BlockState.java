// Stand-in for Minecraft 1.20.1: not the real library; keeps a block with its property values and asks the block for behaviour.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Reads air, occlusion, hardness and the tool rule from the block's properties on every call,
 * where Minecraft's class copies them into the state when it is built; shapes, rotation, use,
 * entity contact, neighbour changes and drops go to the block.
 */
public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    public Block m_60734_() { return f_61112_; }

    public boolean m_60713_(Block block) { return f_61112_ == block; }

    public boolean m_60795_() { return f_61112_.properties().isAir; }

    public boolean m_60815_() { return f_61112_.properties().canOcclude && !m_60795_(); }

    public boolean m_60629_(BlockPlaceContext context) { return f_61112_.m_6864_(this, context); }

    public boolean m_155947_() { return f_61112_ instanceof EntityBlock; }

    public float m_60800_(BlockGetter level, BlockPos pos) { return f_61112_.properties().destroyTime; }

    public boolean m_60834_() { return f_61112_.properties().requiresCorrectToolForDrops; }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return f_61112_.m_5940_(this, level, pos, CollisionContext.m_82749_()); }

    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return f_61112_.m_5940_(this, level, pos, ctx); }

    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return f_61112_.m_5939_(this, level, pos, ctx); }

    public BlockState m_60717_(Rotation rotation) { return f_61112_.m_6843_(this, rotation); }

    public InteractionResult m_60664_(Level level, Player player, net.minecraft.world.InteractionHand hand, BlockHitResult hit) {
        return f_61112_.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public void m_60682_(Level level, BlockPos pos, Entity entity) { f_61112_.m_7892_(this, level, pos, entity); }

    public void m_60690_(Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean moving) {
        f_61112_.m_6861_(this, level, pos, neighbor, neighborPos, moving);
    }

    public List<ItemStack> m_287290_(LootParams.Builder params) { return f_61112_.m_49635_(this, params); }

}
