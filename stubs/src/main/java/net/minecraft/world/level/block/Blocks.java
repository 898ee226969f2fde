// Stand-in for Minecraft 1.20.1: not the real library; keeps the vanilla blocks the mod names, registered as minecraft:<name> when the class loads.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block f_152550_ = register("deepslate", new Block(Properties.m_284310_().m_60999_().m_60913_(3.0F, 6.0F)));
    public static final Block f_50074_ = register("gold_block", new Block(Properties.m_284310_().m_60999_().m_60913_(3.0F, 6.0F).m_60918_(SoundType.f_56743_)));
    public static final Block f_50075_ = register("iron_block", new Block(Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));
    public static final Block f_152598_ = register("raw_iron_block", new Block(Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F)));
    public static final Block f_152490_ = register("amethyst_block", new Block(Properties.m_284310_().m_60999_().m_60978_(1.5F)));
    public static final Block f_50076_ = register("bricks", new Block(Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F)));
    public static final Block f_50222_ = register("stone_bricks", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50194_ = register("stone_brick_stairs", new Facing(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
    /**
     * This is a plain block here, without the connection and waterlogged properties the game's
     * wall has.
     */
    public static final Block f_50609_ = register("red_sandstone_wall", new Block(Properties.m_284310_().m_60999_().m_60978_(0.8F)));
    public static final Block f_50080_ = register("obsidian", new Block(Properties.m_284310_().m_60999_().m_60913_(50.0F, 1200.0F)));
    /**
     * The game's fire has age and per-side properties, and this one has none.
     */
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().m_280170_().m_60910_().m_60966_().m_60953_(s -> 15).m_222994_()));
    public static final Block f_50142_ = register("nether_portal", new Axis(Properties.m_284310_().m_60910_().m_60913_(-1.0F, 0.0F).m_60953_(s -> 11).m_222994_()));
    public static final Block f_50085_ = register("spawner", new Block(Properties.m_284310_().m_60999_().m_60978_(5.0F).m_60955_().m_222994_()));
    /**
     * The game's chest also has type and waterlogged properties and a block entity, but here it
     * has only facing.
     */
    public static final Block f_50087_ = register("chest", new Facing(Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56736_)));

    public static final Block f_50034_ = register("grass", plant());
    public static final Block f_50035_ = register("fern", plant());
    public static final Block f_50036_ = register("dead_bush", plant());
    /**
     * This is plain here, without the upper or lower half property of the game's tall grass.
     */
    public static final Block f_50359_ = register("tall_grass", plant());

    /**
     * The leaves lack the game's distance, persistent and waterlogged properties.
     */
    public static final Block f_50050_ = register("oak_leaves", leaves());
    public static final Block f_50051_ = register("spruce_leaves", leaves());
    public static final Block f_50052_ = register("birch_leaves", leaves());
    public static final Block f_50053_ = register("jungle_leaves", leaves());
    public static final Block f_50054_ = register("acacia_leaves", leaves());
    public static final Block f_50055_ = register("dark_oak_leaves", leaves());

    /**
     * The logs here are plain blocks without the axis property the game gives them.
     */
    public static final Block f_49999_ = register("oak_log", wood(2.0F));
    public static final Block f_50000_ = register("spruce_log", wood(2.0F));
    public static final Block f_50001_ = register("birch_log", wood(2.0F));
    public static final Block f_50002_ = register("jungle_log", wood(2.0F));
    public static final Block f_50003_ = register("acacia_log", wood(2.0F));
    public static final Block f_50004_ = register("dark_oak_log", wood(2.0F));
    public static final Block f_50010_ = register("stripped_oak_log", wood(2.0F));
    public static final Block f_50005_ = register("stripped_spruce_log", wood(2.0F));
    public static final Block f_50006_ = register("stripped_birch_log", wood(2.0F));
    public static final Block f_50007_ = register("stripped_jungle_log", wood(2.0F));
    public static final Block f_50008_ = register("stripped_acacia_log", wood(2.0F));
    public static final Block f_50009_ = register("stripped_dark_oak_log", wood(2.0F));
    public static final Block f_220835_ = register("stripped_mangrove_log", wood(2.0F));
    public static final Block f_271326_ = register("stripped_cherry_log", wood(2.0F));
    public static final Block f_256740_ = register("stripped_bamboo_block", wood(2.0F));

    public static final Block f_50705_ = register("oak_planks", planks());
    public static final Block f_50741_ = register("spruce_planks", planks());
    public static final Block f_50742_ = register("birch_planks", planks());
    public static final Block f_50743_ = register("jungle_planks", planks());
    public static final Block f_50744_ = register("acacia_planks", planks());
    public static final Block f_50745_ = register("dark_oak_planks", planks());

    private static Block plant() {
        return new Block(Properties.m_284310_().m_280170_().m_60910_().m_60966_());
    }

    private static Block leaves() {
        return new Block(Properties.m_284310_().m_60978_(0.2F).m_60955_());
    }

    private static Block wood(float strength) {
        return new Block(Properties.m_284310_().m_60978_(strength).m_60918_(SoundType.f_56736_));
    }

    private static Block planks() {
        return new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_));
    }

    private static Block register(String name, Block block) {
        return Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation("minecraft", name), block);
    }

    /** A plain block with a horizontal FACING property. */
    static class Facing extends Block {
        Facing(Properties p) {
            super(p);
        }

        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(BlockStateProperties.f_61374_);
        }
    }

    /** A plain block with a horizontal AXIS property. */
    static class Axis extends Block {
        Axis(Properties p) {
            super(p);
        }

        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(BlockStateProperties.f_61365_);
        }
    }
}
