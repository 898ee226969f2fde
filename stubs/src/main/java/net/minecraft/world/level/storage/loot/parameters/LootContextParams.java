// Stand-in for Minecraft 1.20.1: not the real library; the loot parameters a block break supplies.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    /** THIS_ENTITY */
    public static final LootContextParam<Entity> f_81455_ = new LootContextParam<>();
    /** ORIGIN */
    public static final LootContextParam<Vec3> f_81460_ = new LootContextParam<>();
    /** BLOCK_STATE */
    public static final LootContextParam<BlockState> f_81461_ = new LootContextParam<>();
    /** BLOCK_ENTITY */
    public static final LootContextParam<BlockEntity> f_81462_ = new LootContextParam<>();
    /** TOOL */
    public static final LootContextParam<ItemStack> f_81463_ = new LootContextParam<>();
}
