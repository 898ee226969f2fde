/*
 * Builds a small portal-like block structure near some newly loaded chunks. onChunkLoad filters
 * chunk load events and, on a 5% roll, queues tryGenerateCustomRuinedPortal on the level's
 * executor. That method rolls a second time with a seeded Random and records the chunk in a saved
 * GeneratedChunks set, so each chunk is built at most once. It then picks a surface column and
 * hands off to generateCustomRuinedPortal. That runs four passes in a fixed order (frame,
 * interior, gold swap, decorations), and all of them draw from the one Random, so the order of its
 * calls fixes the sizes and offsets drawn.
 */
package net.bravaren.worldgen;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.bravaren.block.ModBlocks;

/**
 * Static handler on the event bus for mod id "bravaren"; every chunk load event passes through
 * onChunkLoad.
 */
@Mod.EventBusSubscriber(modid = "bravaren")
public class CustomRuinedPortalHandler {
    // 生成概率
    private static final double GENERATION_CHANCE = 0.05;

    // 距出生点的最大生成距离
    private static final int MAX_GENERATION_DISTANCE = 100;

    // 世界开始后跳过的刻数
    private static final long SKIP_TICKS_DURING_SPAWN_PREP = 200;

    /**
     * Each filter returns early, and the cheap state checks come before the random roll.
     */
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // Only server levels pass; from here on the pattern binding level is in scope.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        // 检查是否在主世界
        if (level.m_46472_() != Level.f_46428_) {
            return;
        }

        // 检查游戏时间是否已超过跳过的刻数
        if (level.m_46467_() < SKIP_TICKS_DURING_SPAWN_PREP) {
            return;
        }

        // 获取区块位置
        ChunkAccess chunk = event.getChunk();

        // 检查区块状态
        if (chunk.m_6415_() != ChunkStatus.f_62326_) {
            // Chunks whose m_6415_() differs from ChunkStatus.f_62326_ stop here.
            return;
        }

        // 获取区块中心位置
        BlockPos chunkCenter = chunk.m_7697_().m_151394_(0);

        // 检查是否在指定距离外
        if (chunkCenter.m_123331_(level.m_220360_()) > MAX_GENERATION_DISTANCE * MAX_GENERATION_DISTANCE) {
            // The limit is 100 * 100 = 10000, so the m_123331_ result is compared as a squared
            // value; a result of exactly 10000 still passes.
            return;
        }

        // 以5%的概率生成
        if (Math.random() > GENERATION_CHANCE) {
            // Math.random() lies in [0, 1), so draws up to 0.05 go on, about one event in twenty.
            return;
        }

        // 在服务器主线程中生成
        level.m_7654_().execute(() -> {
            // The lambda captures level and chunk and runs later through the executor from
            // m_7654_(), not during this event call.
            tryGenerateCustomRuinedPortal(level, chunk);
        });
    }

    /**
     * Together with the roll in onChunkLoad, a chunk that passes every filter goes on about 0.05 *
     * 0.05 = 0.25% of the time. This roll is seeded from m_7328_() plus the chunk's long, so a
     * given chunk gets the same result on every load.
     */
    private static void tryGenerateCustomRuinedPortal(ServerLevel level, ChunkAccess chunk) {
        // 使用基于种子和区块位置的确定性随机
        Random random = new Random(level.m_7328_() + chunk.m_7697_().m_45588_());

        // 再次检查概率
        if (random.nextDouble() > GENERATION_CHANCE) {
            return;
        }

        // 每个区块只生成一次: 已生成的区块记录在存档里
        GeneratedChunks generated = level.m_8895_().m_164861_(GeneratedChunks::load, GeneratedChunks::new, "bravaren_ruined_portals");
        // Set.add returns false if the long is already present, so a recorded chunk returns here.
        // The record is made before any block is written, so the chunk counts as done even if
        // every placement is later rejected.
        if (!generated.chunks.add(chunk.m_7697_().m_45588_())) {
            return;
        }
        // Reached only when the add succeeded, so it is called once per newly recorded chunk.
        generated.m_77762_();

        // 在区块内随机选择生成位置
        BlockPos chunkCenter = chunk.m_7697_().m_151394_(0);
        // nextInt(16) - 8 spans -8..7, so a draw of 3 puts x at the center's x minus 5.
        int x = chunkCenter.m_123341_() + random.nextInt(16) - 8;
        int z = chunkCenter.m_123343_() + random.nextInt(16) - 8;
        // y comes from the WORLD_SURFACE heightmap at (x, z), so every pass builds upward from
        // that column's surface.
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);

        BlockPos centerPos = new BlockPos(x, y, z);

        // 生成自定义破损传送门
        generateCustomRuinedPortal(level, centerPos, random);
    }

    /**
     * size is 3, 4 or 5, since nextInt(3) gives 0..2, and the same size goes to every pass so
     * their footprints line up.
     */
    private static void generateCustomRuinedPortal(ServerLevel level, BlockPos center, Random random) {
        // 定义结构尺寸
        int size = 3 + random.nextInt(3); // 3-5格大小

        // 生成框架 - Anti_Obsidian
        generatePortalFrame(level, center, size);

        // 清理框架内部
        generatePortalInterior(level, center, size);

        // 将周围的金块替换为Pallerium块
        replaceGoldBlocks(level, center, size);

        // 在周围添加随机的方块
        addRandomDecorations(level, center, size, random);
    }

    /**
     * Draws two square rings of side size in the x/y plane, at z offsets -size/2 and +size/2,
     * starting at center's y. Integer division sets the span: for size 4, x runs -2..1 and the
     * rings sit at z -2 and +2; for size 3, x runs -1..1 and z is -1 and +1.
     */
    private static void generatePortalFrame(ServerLevel level, BlockPos center, int size) {
        // Anti_Obsidian方块
        BlockState antiObsidian = ModBlocks.ANTI_OBSIDIAN.get().m_49966_();

        // 生成传送门框架
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // 只生成边框
                if (x == 0 || x == size - 1 || y == 0 || y == size - 1) {
                    BlockPos pos = center.m_7918_(x - size / 2, y, -size / 2);
                    // A cell is written only if isValidForReplacement accepts the block already
                    // there, so a ring can have gaps.
                    if (isValidForReplacement(level, pos)) {
                        level.m_7731_(pos, antiObsidian, 2);
                    }

                    // 另一侧框架
                    pos = center.m_7918_(x - size / 2, y, size / 2);
                    if (isValidForReplacement(level, pos)) {
                        level.m_7731_(pos, antiObsidian, 2);
                    }
                }
            }
        }
    }

    /**
     * True when the current state passes m_60795_() or is Blocks.f_50080_; any other block makes
     * the frame pass skip that cell.
     */
    private static boolean isValidForReplacement(ServerLevel level, BlockPos pos) {
        // 检查是否可以替换该位置的方块
        BlockState currentState = level.m_8055_(pos);
        return currentState.m_60795_() || currentState.m_60713_(Blocks.f_50080_);
    }

    /**
     * Visits the inner (size-2) by (size-2) cells of both rings: one cell per ring for size 3,
     * nine for size 5. Only cells holding Blocks.f_50080_ are changed, to Blocks.f_50016_.
     */
    private static void generatePortalInterior(ServerLevel level, BlockPos center, int size) {
        // 清除框架内部的方块
        for (int y = 1; y < size - 1; y++) {
            for (int x = 1; x < size - 1; x++) {
                BlockPos pos = center.m_7918_(x - size / 2, y, -size / 2);

                // 只替换指定的方块
                if (level.m_8055_(pos).m_60713_(Blocks.f_50080_)) {
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                }

                // 另一侧
                pos = center.m_7918_(x - size / 2, y, size / 2);
                if (level.m_8055_(pos).m_60713_(Blocks.f_50080_)) {
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                }
            }
        }
    }

    /**
     * Scans y and x from -2 to size+2 (x shifted by -size/2) and z from -2 to 2. Every
     * Blocks.f_50074_ found there becomes BRAVAREN_BLOCK. For size 5 that is 10 * 10 * 5 = 500
     * positions read.
     */
    private static void replaceGoldBlocks(ServerLevel level, BlockPos center, int size) {
        // 替换周围区域的金块为Pallerium块
        BlockState bravarenBlock = ModBlocks.BRAVAREN_BLOCK.get().m_49966_();

        // 搜索周围范围
        for (int y = -2; y <= size + 2; y++) {
            for (int x = -2; x <= size + 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos pos = center.m_7918_(x - size / 2, y, z);
                    BlockState currentState = level.m_8055_(pos);

                    // 替换金块
                    if (currentState.m_60713_(Blocks.f_50074_)) {
                        level.m_7731_(pos, bravarenBlock, 2);
                    }
                }
            }
        }
    }

    /**
     * Makes 3 to 7 attempts (3 + nextInt(5)). Offsets are x from -(size+4)/2 upward across size+4
     * values, y -1..1 and z -2..2. For size 3, x spans -3..3; for size 4, it spans -4..3.
     */
    private static void addRandomDecorations(ServerLevel level, BlockPos center, int size, Random random) {
        // 在周围添加一些随机装饰

        int count = 3 + random.nextInt(5);
        for (int i = 0; i < count; i++) {
            int offsetX = random.nextInt(size + 4) - (size + 4) / 2;
            int offsetY = random.nextInt(3) - 1;
            int offsetZ = random.nextInt(5) - 2;

            BlockPos decorPos = center.m_7918_(offsetX, offsetY, offsetZ);

            // 只在空气位置添加装饰
            if (level.m_8055_(decorPos).m_60795_()) {
                BlockState decorBlock;

                // 随机装饰方块
                switch (random.nextInt(4)) {
                    case 0:
                        decorBlock = ModBlocks.BRAVAREN_BLOCK.get().m_49966_();
                        break;
                    case 1:
                        decorBlock = Blocks.f_50087_.m_49966_();
                        break;
                    case 2:
                        decorBlock = Blocks.f_50085_.m_49966_();
                        break;
                    default:
                        decorBlock = Blocks.f_50016_.m_49966_();
                        break;
                }

                // A chosen state that m_60795_() accepts is not written.
                if (!decorBlock.m_60795_()) {
                    level.m_7731_(decorPos, decorBlock, 2);
                }
            }
        }
    }

    /** The chunks (ChunkPos longs) that already got their portal, saved with the overworld. */
    private static class GeneratedChunks extends SavedData {
        /**
         * HashSet drops duplicates; the add check in tryGenerateCustomRuinedPortal depends on
         * this.
         */
        private final Set<Long> chunks = new HashSet<>();

        private static GeneratedChunks load(CompoundTag tag) {
            GeneratedChunks data = new GeneratedChunks();
            // If "chunks" is missing or is not a LongArrayTag, the result is an empty set rather
            // than an error.
            if (tag.m_128423_("chunks") instanceof LongArrayTag saved) {
                for (long chunk : saved.m_128851_()) data.chunks.add(chunk);
            }
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            // Writes under the same "chunks" key that load reads; HashSet order is not defined, so
            // the array order may differ between saves.
            tag.m_128365_("chunks", new LongArrayTag(chunks.stream().mapToLong(Long::longValue).toArray()));
            return tag;
        }
    }
}
