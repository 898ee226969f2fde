/*
 * Generates blockstate files and models for the mod's blocks during data generation. Twelve ore
 * and storage blocks each get a generated cube model with the same texture on every face, a
 * blockstate pointing at it and an item model. Five directional machines instead map every block
 * state to one existing hand-made model, turned around the vertical axis by the state's facing.
 * Those machine models are not generated here, so they have to exist already for generation to
 * succeed.
 */
package net.bravaren.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;
import net.bravaren.block.ModBlocks;
import net.bravaren.block.custom.IndustrialSteamApparatusBlock;
import net.bravaren.block.custom.MakeshiftTableBlock;
import net.bravaren.block.custom.MaterialRefiner;
import net.bravaren.block.custom.SteamGenerator;
import net.bravaren.block.custom.VoltSteamFurnaceBlock;

/**
 * Generates blockstates and models for the bravaren namespace.
 */
public class ModBlockStateProvider extends BlockStateProvider {

    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // Fixes the namespace to bravaren, so modLoc and blockTexture build locations such as
        // bravaren:block/<name>.
        super(output, "bravaren", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // Each group of four is a metal or mineral's storage block, raw block, ore and deepslate
        // ore, all handled the same way.
        cubeAllBlock(ModBlocks.BRAVAREN_BLOCK);
        cubeAllBlock(ModBlocks.RAW_BRAVAREN_BLOCK);
        cubeAllBlock(ModBlocks.BRAVAREN_ORE);
        cubeAllBlock(ModBlocks.DEEPSLATE_BRAVAREN_ORE);

        cubeAllBlock(ModBlocks.BISMUTH_BLOCK);
        cubeAllBlock(ModBlocks.RAW_BISMUTH_BLOCK);
        cubeAllBlock(ModBlocks.BISMUTH_ORE);
        cubeAllBlock(ModBlocks.DEEPSLATE_BISMUTH_ORE);

        cubeAllBlock(ModBlocks.TIN_BLOCK);
        cubeAllBlock(ModBlocks.RAW_TIN_BLOCK);
        cubeAllBlock(ModBlocks.TIN_ORE);
        cubeAllBlock(ModBlocks.DEEPSLATE_TIN_ORE);

        // The rotation adds 180 to the facing's angle and wraps it with % 360, keeping it between
        // 0 and 359. A facing at 0 gives 180 and one at 270 gives 450 % 360 = 90, so every model
        // is turned half a turn from the facing's angle. The same formula is repeated for each of
        // the five machine blocks below.
        getVariantBuilder(ModBlocks.STEAM_GENERATOR.get())
                .forAllStates(state -> ConfiguredModel.builder()
                        .modelFile(models().getExistingFile(modLoc("block/steam_generator")))
                        .rotationY(((int) state.m_61143_(SteamGenerator.FACING).m_122435_() + 180) % 360)
                        .build());

        getVariantBuilder(ModBlocks.MATERIAL_REFINER.get())
                .forAllStates(state -> ConfiguredModel.builder()
                        .modelFile(models().getExistingFile(modLoc("block/material_refiner")))
                        .rotationY(((int) state.m_61143_(MaterialRefiner.FACING).m_122435_() + 180) % 360)
                        .build());

        getVariantBuilder(ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get())
                .forAllStates(state -> ConfiguredModel.builder()
                        .modelFile(models().getExistingFile(modLoc("block/industrial_steam_apparatus")))
                        .rotationY(((int) state.m_61143_(IndustrialSteamApparatusBlock.FACING).m_122435_() + 180) % 360)
                        .build());

        getVariantBuilder(ModBlocks.MAKESHIFT_TABLE.get())
                .forAllStates(state -> ConfiguredModel.builder()
                        .modelFile(models().getExistingFile(modLoc("block/makeshift_table")))
                        .rotationY(((int) state.m_61143_(MakeshiftTableBlock.FACING).m_122435_() + 180) % 360)
                        .build());

        getVariantBuilder(ModBlocks.VOLTSTEAM_FURNACE.get())
                .forAllStates(state -> ConfiguredModel.builder()
                        .modelFile(models().getExistingFile(modLoc("block/voltsteam_furnace")))
                        .rotationY(((int) state.m_61143_(VoltSteamFurnaceBlock.FACING).m_122435_() + 180) % 360)
                        .build());
    }

    /**
     * Gives the block a simple blockstate and item model pointing at bravaren:block/<id path>
     * without checking that the model exists, unlike getExistingFile.
     */
    private void blockWithItem(RegistryObject<Block> blockRegistryObject) {
        simpleBlockWithItem(blockRegistryObject.get(), new ModelFile.UncheckedModelFile(modLoc("block/" +
                blockRegistryObject.getId().m_135815_())));
    }

    /**
     * Names the model after the block's registry id path, so a block whose id path is tin_ore gets
     * model block/tin_ore with texture block/tin_ore.
     */
    private void cubeAllBlock(RegistryObject<Block> blockRegistryObject) {
        String name = blockRegistryObject.getId().m_135815_();
        // simpleBlockWithItem writes both the blockstate and an item model that reuses this block
        // model.
        simpleBlockWithItem(blockRegistryObject.get(), models().cubeAll(name, blockTexture(blockRegistryObject.get())));
    }
}
