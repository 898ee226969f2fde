package net.bravaren;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;

/**
 * Boots the mod once per JVM through the launcher and acts as the game does for the player.
 * Every test works in its own patch of the overworld (see {@link #freshPos()}).
 */
public final class Harness {
    private static final AtomicInteger NEXT_AREA = new AtomicInteger();

    private Harness() {}

    public static Launcher game() {
        return Launcher.boot();
    }

    public static ServerLevel overworld() {
        return game().server.m_129783_();
    }

    public static ServerLevel level(ResourceKey<Level> key) {
        return game().server.m_129880_(key);
    }

    /** The single-player player, back in the overworld with an empty inventory and full health. */
    public static ServerPlayer player() {
        ServerPlayer player = game().player;
        if (player.f_36096_ != player.f_36095_) player.m_6915_();
        if (player.m_9236_() != overworld()) player.m_8999_(overworld(), 0.5, 64, 0.5, 0, 0);
        player.m_150109_().m_6211_();
        player.m_21153_(player.m_21233_());
        player.m_20260_(false);
        player.m_20095_();
        player.receivedMessages.clear();
        return player;
    }

    /** A position with air around it on a stone floor, and the player standing next to it. */
    public static BlockPos freshPos() {
        int area = NEXT_AREA.incrementAndGet();
        BlockPos pos = new BlockPos(area * 32, 64, 1000);
        ServerLevel level = overworld();
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                level.m_7731_(pos.m_7918_(dx, -1, dz), Blocks.f_50069_.m_49966_(), 3);
            }
        }
        ServerPlayer player = game().player;
        player.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 2.5);
        return pos;
    }

    public static ItemStack hold(ItemLike item, int count) {
        ItemStack stack = new ItemStack(item, count);
        game().player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** Right-clicks the top face of the block at pos with the main hand, as the game does. */
    public static InteractionResult use(BlockPos pos) {
        return use(pos, Direction.UP);
    }

    public static InteractionResult use(BlockPos pos, Direction face) {
        ServerPlayer player = game().player;
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        return player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND, hit);
    }

    /** Places the held block item against the floor below pos, as a right-click on the floor. */
    public static InteractionResult place(BlockPos pos, ItemLike block) {
        hold(block, 1);
        return use(pos.m_7495_(), Direction.UP);
    }

    public static boolean breakBlock(BlockPos pos) {
        return game().player.f_8941_.m_9280_(pos);
    }

    /** Runs whole game ticks: the server, then the client catching up. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) game().tick();
    }

    public static Minecraft client() {
        return Minecraft.m_91087_();
    }
}
