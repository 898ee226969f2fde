/*
 * Builds the mod's recipe data during a data-generation run. The entry method m_245200_ receives
 * the consumer and passes it one finished recipe per builder chain. Each chain ends in a save
 * call, either with an explicit bravaren id or with none, in which case the id comes from the
 * result. Cooking for the bravaren ore sources goes through two thin wrappers that share one loop;
 * it writes one smelting or blasting recipe per listed input and derives each id from the result
 * and that input. Material-refiner recipes go through the nested MaterialRefinerRecipeBuilder,
 * whose Result object later supplies the JSON, serializer and unlock advancement to the run. Each
 * chain creates its own builder object, so reordering them changes nothing as long as no two end
 * up with the same id.
 */
package net.bravaren.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;
import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;
import net.bravaren.recipe.MaterialRefinerRecipe;
import net.bravaren.util.ModTags;

/**
 * Emits every crafting, cooking and refiner recipe for the "bravaren" namespace into the consumer
 * handed in by the data run. Each recipe must end up with its own id, and a repeated id makes the
 * run fail. That is why recipes that share an output are saved under explicit ids.
 */
public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
    /**
     * Inputs for the bravaren ore cooking: raw bravaren and the two ore blocks. Each of the two
     * batch calls at the top of the entry method writes one recipe per element, so this list
     * yields three smelting and three blasting recipes. Adding an element adds one of each.
     */
    private static final List<ItemLike> BRAVAREN_SMELTABLES = List.of(ModItems.Raw_Bravaren.get(),
            ModBlocks.BRAVAREN_ORE.get(), ModBlocks.DEEPSLATE_BRAVAREN_ORE.get());

    /**
     * Only forwards the pack output to RecipeProvider; all recipe content is produced later, when
     * the data run calls the entry method with a consumer.
     */
    public ModRecipeProvider(PackOutput pOutput) {
        super(pOutput);
    }
    
    /**
     * Called once by the entry method with the same consumer, right after the first upgraded rifle
     * recipe. As written its body adds nothing, so any recipes placed here reach the consumer
     * through that single call.
     */
    protected void addWiremillRecipes(Consumer<FinishedRecipe> recipes) {
    	
    }

    /**
     * Entry point the data run calls with the consumer that collects finished recipes. Every chain
     * below must finish with a save call, because a builder that is never saved never reaches the
     * consumer. Chains saved with just the consumer take their id from the result; the rest pass
     * an explicit bravaren id.
     */
    protected void m_245200_(@Nonnull Consumer<FinishedRecipe> pFinishedRecipeConsumer) {
        // Writes three smelting recipes, one per BRAVAREN_SMELTABLES entry, each giving one
        // Bravaren for 4.0 experience after 200 ticks. The ids come from the shared cooking loop
        // with the suffix _from_smelting.
        m_246272_(pFinishedRecipeConsumer, BRAVAREN_SMELTABLES, RecipeCategory.MISC, ModItems.Bravaren.get(), 4.0f, 200, "bravaren");
        // Blasting counterpart of the call above: the same three inputs and result, but 5.0
        // experience and 100 ticks, half the smelting time. The _from_blasting suffix keeps all
        // six ids apart.
        m_245412_(pFinishedRecipeConsumer, BRAVAREN_SMELTABLES, RecipeCategory.MISC, ModItems.Bravaren.get(), 5.0f, 100, "bravaren");
        // Two-row grid with three copper-tag slots and one iron-tag slot, so any item in those
        // ModTags tags is accepted. Saved with only the consumer, so its id comes from
        // INDUSTRIAL_RULER, and another recipe for that item would need an explicit id.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, ModItems.INDUSTRIAL_RULER.get())
        	.m_126130_("CC ")
        	.m_126130_("CCI")
        	.m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
        	.m_206416_('I', ModTags.Items.FORGE_INGOTS_IRON)
        	.m_126132_("has_copper", m_206406_(ModTags.Items.FORGE_INGOTS_COPPER)).m_176498_(pFinishedRecipeConsumer);
        // Three D items across the top over a two-high column of stripped-log slots; the
        // has_deepslate criterion watches the same item that is keyed to D.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, ModItems.TABLE_HAMMER.get())
	    	.m_126130_("DDD")
	    	.m_126130_(" T ")
	    	.m_126130_(" T ")
	    	.m_126127_('D', Items.f_151034_)
	    	.m_206416_('T', ModTags.Items.STRIPPED_LOGS)
	    	.m_126132_("has_deepslate", m_125977_(Items.f_151034_)).m_176498_(pFinishedRecipeConsumer);
        // One S item above two copper-tag columns, four copper in total.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, ModItems.WIRE_CUTTER.get())
        	.m_126130_(" S ")
        	.m_126130_("C C")
        	.m_126130_("C C")
        	.m_126127_('S', Items.f_42574_)
        	.m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
        	.m_126132_("has_copper", m_206406_(ModTags.Items.FORGE_INGOTS_COPPER)).m_176498_(pFinishedRecipeConsumer);
        // One iron-tag slot above two stripped-log slots in the centre column; the spaces leave
        // both side columns empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, ModItems.SCREWDRIVER.get())
	    	.m_126130_(" I ")
	    	.m_126130_(" T ")
	    	.m_126130_(" T ")
	    	.m_206416_('I', ModTags.Items.FORGE_INGOTS_IRON)
	    	.m_206416_('T', ModTags.Items.STRIPPED_LOGS)
	    	.m_126132_("has_iron_ingot", m_206406_(ModTags.Items.FORGE_INGOTS_IRON)).m_176498_(pFinishedRecipeConsumer);
        // Four toughened copper around one STENCE. STENCE itself comes from three TIN_BARREL_FRAME
        // in its own recipe further down, so this barrel needs those frames first. The finished
        // barrel feeds the first rifle upgrade and the DUAL_GEAR_HAVOC_MK1 grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.TOUGHENED_COPPER_BARREL.get())
        	.m_126130_(" TT")
        	.m_126130_("  B")
        	.m_126130_(" TT")
        	.m_126127_('T', ModItems.TOUGHENED_COPPER.get())
        	.m_126127_('B', ModItems.STENCE.get())
        	.m_126132_("has_toughened_copper", m_125977_(ModItems.TOUGHENED_COPPER.get())).m_176498_(pFinishedRecipeConsumer);
        // Six slots: one F item, one toughened copper, three stripped-log slots and one
        // COPPER_SCRAPS. The stock it makes is the K part of the COPPER_HAND_CANNON grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, ModItems.HAND_CANNON_STOCK.get())
	    	.m_126130_(" F ")
	    	.m_126130_("TOO")
	    	.m_126130_(" CO")
	    	.m_126127_('F', Items.f_42409_)
	    	.m_126127_('T', ModItems.TOUGHENED_COPPER.get())
	    	.m_206416_('O', ModTags.Items.STRIPPED_LOGS)
	    	.m_126127_('C', ModItems.COPPER_SCRAPS.get())
	    	.m_126132_("has_toughened_copper", m_125977_(ModItems.TOUGHENED_COPPER.get())).m_176498_(pFinishedRecipeConsumer);
        // The P key fills five slots, so one sword costs five Bravaren and one S item.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.BRAVAREN_SWORD.get())
        	.m_126130_(" PP")
        	.m_126130_("P P")
        	.m_126130_("SP ")
        	.m_126127_('P', ModItems.Bravaren.get())
        	.m_126127_('S', Items.f_42398_)
        	.m_126132_("has_bravaren", m_125977_(ModItems.Bravaren.get())).m_176498_(pFinishedRecipeConsumer);
        // First step of the toughened copper chain. A 2x2 grid of three Items.f_151051_ and one
        // CRACKED_FLINT gives a raw shard, which the cooking recipe saved as
        // toughened_copper_shard_from_raw_smelting turns into a TOUGHENED_COPPER_SHARD. Two
        // criteria are attached, one per ingredient, and the copper_processing string is shared
        // with the next two recipes.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.RAW_TOUGHENED_COPPER_SHARD.get())
			.m_126130_("CC")
			.m_126130_("FC")
			.m_126127_('C', Items.f_151051_)
			.m_126127_('F', ModItems.CRACKED_FLINT.get())
			.m_126132_("has_cracked_flint", m_125977_(ModItems.CRACKED_FLINT.get()))
			.m_126132_("has_raw_copper", m_125977_(Items.f_151051_))
			.m_126145_("copper_processing").m_176498_(pFinishedRecipeConsumer);
        // Shapeless: four TOUGHENED_COPPER_SHARD in any slots give one TOUGHENED_COPPER_SHARDS.
        // That bundle can then be brick smelted straight into TOUGHENED_COPPER.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.TOUGHENED_COPPER_SHARDS.get())
			.m_126211_(ModItems.TOUGHENED_COPPER_SHARD.get(), 4)
			.m_126132_("has_toughened_copper_shard", m_125977_(ModItems.TOUGHENED_COPPER_SHARD.get()))
			.m_126145_("copper_processing").m_176498_(pFinishedRecipeConsumer);
        // Cooks one raw shard into one shard for 0.5 experience over 200 ticks. The id is spelled
        // out, so the result's default id is not taken by this recipe.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(ModItems.RAW_TOUGHENED_COPPER_SHARD.get()), RecipeCategory.MISC, ModItems.TOUGHENED_COPPER_SHARD.get(), 0.5f, 200)
			.m_126132_("has_raw_toughened_copper_shard", m_125977_(ModItems.RAW_TOUGHENED_COPPER_SHARD.get()))
			.m_126145_("copper_processing")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "toughened_copper_shard_from_raw_smelting"));
        // The four BrickSmeltingRecipeBuilder calls share the brick_smelting group, and each
        // passes its own bravaren id. This one accepts any item in FORGE_INGOTS_TIN and gives
        // HOT_TIN_INGOT for 0.1 experience after 200.
        BrickSmeltingRecipeBuilder.brickSmelting(Ingredient.m_204132_(ModTags.Items.FORGE_INGOTS_TIN), RecipeCategory.MISC, ModItems.HOT_TIN_INGOT.get(), 0.1f, 200)
			.unlockedBy("has_tin", m_206406_(ModTags.Items.FORGE_INGOTS_TIN))
			.group("brick_smelting")
			.save(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "hot_tin_ingot_from_tin_smelting"));
        // Same shape as the tin recipe, but with the single item Items.f_42484_ as input. The
        // refiner recipe flint_from_gravel_in_refiner further down produces that same item.
        BrickSmeltingRecipeBuilder.brickSmelting(Ingredient.m_43929_(Items.f_42484_), RecipeCategory.MISC, ModItems.HOT_FLINT.get(), 0.1f, 200)
			.unlockedBy("has_flint", m_125977_(Items.f_42484_))
			.group("brick_smelting")
			.save(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "hot_flint_from_flint_smelting"));
        // This recipe and the next both yield TOUGHENED_COPPER for 0.7 experience, so only their
        // distinct explicit ids let both exist. This route takes the refined shards that the
        // material refiner makes from three plain shards.
        BrickSmeltingRecipeBuilder.brickSmelting(Ingredient.m_43929_(ModItems.REFINED_TOUGHENED_COPPER_SHARDS.get()), RecipeCategory.MISC, ModItems.TOUGHENED_COPPER.get(), 0.7f, 200)
			.unlockedBy("has_refined_toughened_copper_shards", m_125977_(ModItems.REFINED_TOUGHENED_COPPER_SHARDS.get()))
			.group("brick_smelting")
			.save(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "toughened_copper_from_refined_shards_brick_smelting"));
        // Second route to TOUGHENED_COPPER, using the four-shard bundle with no refiner step.
        // Traced back, the refiner route costs three shards per TOUGHENED_COPPER and this one
        // costs four.
        BrickSmeltingRecipeBuilder.brickSmelting(Ingredient.m_43929_(ModItems.TOUGHENED_COPPER_SHARDS.get()), RecipeCategory.MISC, ModItems.TOUGHENED_COPPER.get(), 0.7f, 200)
			.unlockedBy("has_toughened_copper_shards", m_125977_(ModItems.TOUGHENED_COPPER_SHARDS.get()))
			.group("brick_smelting")
			.save(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "toughened_copper_from_shards_brick_smelting"));
        // Nine Bravaren fill the 3x3 grid for one block, saved under the default id of
        // BRAVAREN_BLOCK.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.BRAVAREN_BLOCK.get()).m_126130_("PPP").m_126130_("PPP").m_126130_("PPP")
                .m_126127_('P', ModItems.Bravaren.get()).m_126132_(m_176602_(ModItems.Bravaren.get()), m_125977_(ModItems.Bravaren.get())).m_126145_("bravaren")
                .m_176498_(pFinishedRecipeConsumer);
        // Reverse of the block recipe: one block gives nine Bravaren, so a round trip keeps the
        // count. Bravaren is also the output of the shard grid below and of the six cooking
        // recipes. That shard grid takes the default id, which is why this one carries an explicit
        // id.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.Bravaren.get(), 9).m_126209_(ModBlocks.BRAVAREN_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.BRAVAREN_BLOCK.get()), m_125977_(ModBlocks.BRAVAREN_BLOCK.get())).m_126145_("bravaren")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "bravaren_from_block"));
        // One ingot splits into nine shards. With the 3x3 shard recipe that follows, nine shards
        // rebuild one ingot, so neither direction gains material.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.BRAVAREN_SHARD.get(), 9).m_126209_(ModItems.Bravaren.get())
                .m_126132_(m_176602_(ModItems.Bravaren.get()), m_125977_(ModItems.Bravaren.get())).m_126145_("bravaren")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "bravaren_shard_from_ingot"));
        // The only Bravaren recipe in this method saved without an id, so it takes the result's
        // default id. Any new Bravaren recipe needs its own explicit id.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.Bravaren.get()).m_126130_("SSS").m_126130_("SSS").m_126130_("SSS")
                .m_126127_('S', ModItems.BRAVAREN_SHARD.get()).m_126132_(m_176602_(ModItems.BRAVAREN_SHARD.get()), m_125977_(ModItems.BRAVAREN_SHARD.get()))
                .m_126145_("bravaren").m_176498_(pFinishedRecipeConsumer);

        // One empty circle pocket and five 3.5mm rounds make a full pocket. The rounds recipe
        // further down yields sixteen, enough for three pockets with one round left over.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.CIRCLE_POCKET_AMMO_FULL.get())
	    	.m_126130_("TPT")
	    	.m_126130_("TTT")
	    	.m_126127_('P', ModItems.CIRCLE_POCKET_AMMO_EMPTY.get())
	    	.m_126127_('T', ModItems.AMMO_3_5MM_COPPER_ROUND.get())
	    	.m_126132_("has_empty_pocket_ammo", m_125977_(ModItems.CIRCLE_POCKET_AMMO_EMPTY.get()))
	    	.m_126145_("ammo")
	    	.m_176498_(pFinishedRecipeConsumer);
	
	    // Upgrades a finished RIFLE_16R with a toughened copper barrel, scraps, a small plate and
	    // one A item, saved under the default id of RIFLE_16R_UPGRADED. The other recipe for that
	    // item, built from loose parts and a full ammo pocket, uses the rifle_16r_upgraded_alt id
	    // so both can exist.
	    ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.RIFLE_16R_UPGRADED.get())
        	.m_126130_(" A ")
        	.m_126130_("TRS")
	    	.m_126130_(" P ")
	    	.m_126127_('A', Items.f_151049_)
	    	.m_126127_('T', ModItems.TOUGHENED_COPPER_BARREL.get())
	    	.m_126127_('R', ModItems.RIFLE_16R.get())
	    	.m_126127_('S', ModItems.COPPER_SCRAPS.get())
	    	.m_126127_('P', ModItems.SMALL_TOUGHENED_COPPER_PLATE.get())
	    	.m_126132_("has_rifle_16r", m_125977_(ModItems.RIFLE_16R.get()))
	    	.m_126145_("weapons")
	    	.m_176498_(pFinishedRecipeConsumer);
	    
	    // Hands the same consumer to the wiremill hook, so anything it saves goes through the same
	    // id rules as the recipes here.
	    addWiremillRecipes(pFinishedRecipeConsumer);
	    
	    // Nine raw bravaren make one raw block under the default id of RAW_BRAVAREN_BLOCK.
	    ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.RAW_BRAVAREN_BLOCK.get()).m_126130_("###").m_126130_("###").m_126130_("###")
                .m_126127_('#', ModItems.Raw_Bravaren.get())
                .m_126132_(m_176602_(ModItems.Raw_Bravaren.get()), m_125977_(ModItems.Raw_Bravaren.get())).m_126145_("misc")
                .m_176498_(pFinishedRecipeConsumer);
        // One raw block back to nine raw bravaren, following the same block-to-nine pattern as the
        // other material blocks, under an explicit id.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.Raw_Bravaren.get(), 9).m_126209_(ModBlocks.RAW_BRAVAREN_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.RAW_BRAVAREN_BLOCK.get()), m_125977_(ModBlocks.RAW_BRAVAREN_BLOCK.get())).m_126145_("misc")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "raw_bravaren_from_block"));

        // Any nine items from FORGE_INGOTS_BISMUTH make one block, saved under the default id of
        // BISMUTH_BLOCK.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.BISMUTH_BLOCK.get()).m_126130_("###").m_126130_("###").m_126130_("###")
                .m_206416_('#', ModTags.Items.FORGE_INGOTS_BISMUTH)
                .m_126132_("has_bismuth",m_206406_(ModTags.Items.FORGE_INGOTS_BISMUTH)).m_126145_("bismuth")
                .m_176498_(pFinishedRecipeConsumer);
        // Breaks one block into nine BISMUTH. The explicit id matters because BISMUTH is also the
        // result of the raw cooking, the nugget grid and the crushed-ore cooking.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.BISMUTH.get(), 9).m_126209_(ModBlocks.BISMUTH_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.BISMUTH_BLOCK.get()), m_125977_(ModBlocks.BISMUTH_BLOCK.get())).m_126145_("bismuth")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "bismuth_from_block"));
        // One item from the bismuth ingot tag gives nine BISMUTH_SHARD, saved under that result's
        // default id.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.BISMUTH_SHARD.get(), 9)
	    	.m_206419_(ModTags.Items.FORGE_INGOTS_BISMUTH)
	    	.m_126132_("has_bismuth", m_206406_(ModTags.Items.FORGE_INGOTS_BISMUTH))
	    	.m_126145_("bismuth")
	    	.m_176498_(pFinishedRecipeConsumer);
        // Blasting raw bismuth gives 1.0 experience in 100 ticks, against 200 ticks for the
        // smelting version after it. Both give BISMUTH, so each carries its own id.
        SimpleCookingRecipeBuilder.m_245681_(Ingredient.m_204132_(ModTags.Items.FORGE_RAW_MATERIALS_BISMUTH),
                RecipeCategory.MISC, ModItems.BISMUTH.get(),1.0f, 100)
                .m_126132_("has_raw_bismuth", m_206406_(ModTags.Items.FORGE_RAW_MATERIALS_BISMUTH)).m_126145_("bismuth")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "bismuth_from_raw_blasting"));
        // Smelting variant with the same input, result and experience but twice the time.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_204132_(ModTags.Items.FORGE_RAW_MATERIALS_BISMUTH),
                RecipeCategory.MISC, ModItems.BISMUTH.get(), 1.0f, 200)
                .m_126132_("has_raw_bismuth", m_206406_(ModTags.Items.FORGE_RAW_MATERIALS_BISMUTH)).m_126145_("bismuth")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "bismuth_from_raw_smelting"));
        // Nine items from FORGE_NUGGETS_BISMUTH make one BISMUTH, the reverse ratio of the shard
        // recipe above. Which items count depends on the contents of that tag in ModTags.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BISMUTH.get()).m_126130_("SSS").m_126130_("SSS").m_126130_("SSS").m_206416_('S', ModTags.Items.FORGE_NUGGETS_BISMUTH)
                .m_126132_("has_bismuth_nugget", m_206406_(ModTags.Items.FORGE_NUGGETS_BISMUTH)).m_126145_("bismuth")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "bismuth_from_shards"));



        // Raw bismuth block from nine tagged raw materials, in the building-blocks category, with
        // the misc string shared by the other raw blocks.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.RAW_BISMUTH_BLOCK.get()).m_126130_("###").m_126130_("###").m_126130_("###")
                .m_206416_('#', ModTags.Items.FORGE_RAW_MATERIALS_BISMUTH)
                .m_126132_("has_raw_bismuth", m_206406_(ModTags.Items.FORGE_RAW_MATERIALS_BISMUTH)).m_126145_("misc")
                .m_176498_(pFinishedRecipeConsumer);
        // One raw bismuth block back to nine RAW_BISMUTH under an explicit id.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.RAW_BISMUTH.get(), 9).m_126209_(ModBlocks.RAW_BISMUTH_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.RAW_BISMUTH_BLOCK.get()), m_125977_(ModBlocks.RAW_BISMUTH_BLOCK.get())).m_126145_("misc")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "raw_bismuth_from_block"));
        // Nine tin-tag items give one TIN_BLOCK under its default id.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.TIN_BLOCK.get()).m_126130_("###").m_126130_("###").m_126130_("###")
                .m_206416_('#', ModTags.Items.FORGE_INGOTS_TIN)
                .m_126132_("has_tin",m_206406_(ModTags.Items.FORGE_INGOTS_TIN)).m_126145_("tin")
                .m_176498_(pFinishedRecipeConsumer);

        // A 2x2 grid, so the block holds four TOUGHENED_COPPER rather than nine, and the reverse
        // recipe has to give back the same four.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.TOUGHENED_COPPER_BLOCK.get()).m_126130_("CC").m_126130_("CC")
                .m_126127_('C', ModItems.TOUGHENED_COPPER.get())
                .m_126132_(m_176602_(ModItems.TOUGHENED_COPPER.get()), m_125977_(ModItems.TOUGHENED_COPPER.get())).m_126145_("toughened_copper")
                .m_176498_(pFinishedRecipeConsumer);
        // Gives four TOUGHENED_COPPER per block, matching the 2x2 grid above. The explicit id
        // matters because TOUGHENED_COPPER is also the output of the two brick smelting recipes.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.TOUGHENED_COPPER.get(), 4).m_126209_(ModBlocks.TOUGHENED_COPPER_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.TOUGHENED_COPPER_BLOCK.get()), m_125977_(ModBlocks.TOUGHENED_COPPER_BLOCK.get())).m_126145_("toughened_copper")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "toughened_copper_from_block"));

        // Tin follows the bismuth pattern: blasting raw tin gives 1.0 experience in 100 ticks, and
        // the smelting version below takes 200.
        SimpleCookingRecipeBuilder.m_245681_(Ingredient.m_204132_(ModTags.Items.FORGE_RAW_MATERIALS_TIN),
                RecipeCategory.MISC, ModItems.TIN.get(),1.0f, 100)
                .m_126132_("has_raw_tin", m_206406_(ModTags.Items.FORGE_RAW_MATERIALS_TIN)).m_126145_("tin")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "tin_from_raw_blasting"));
        // Smelting raw tin, the slow counterpart, under a different id from the blasting one
        // because both give TIN.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_204132_(ModTags.Items.FORGE_RAW_MATERIALS_TIN),
                RecipeCategory.MISC, ModItems.TIN.get(), 1.0f, 200)
                .m_126132_("has_raw_tin", m_206406_(ModTags.Items.FORGE_RAW_MATERIALS_TIN)).m_126145_("tin")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "tin_from_raw_smelting"));
        // One TIN_BLOCK back to nine TIN.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.TIN.get(), 9).m_126209_(ModBlocks.TIN_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.TIN_BLOCK.get()), m_125977_(ModBlocks.TIN_BLOCK.get())).m_126145_("tin")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "tin_from_block"));
        // One tin-tag ingot gives nine TIN_SHARD under the default id.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.TIN_SHARD.get(), 9)
	    	.m_206419_(ModTags.Items.FORGE_INGOTS_TIN)
	    	.m_126132_("has_tin", m_206406_(ModTags.Items.FORGE_INGOTS_TIN))
	    	.m_126145_("tin")
	    	.m_176498_(pFinishedRecipeConsumer);
        // Nine items from FORGE_NUGGETS_TIN give one TIN; which items qualify is decided by that
        // tag.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.TIN.get()).m_126130_("SSS").m_126130_("SSS").m_126130_("SSS").m_206416_('S', ModTags.Items.FORGE_NUGGETS_TIN)
                .m_126132_("has_tin_nugget", m_206406_(ModTags.Items.FORGE_NUGGETS_TIN)).m_126145_("tin")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "tin_from_shards"));



        // Raw tin block from nine tagged raw tin items.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.RAW_TIN_BLOCK.get()).m_126130_("###").m_126130_("###").m_126130_("###")
                .m_206416_('#', ModTags.Items.FORGE_RAW_MATERIALS_TIN)
                .m_126132_("has_raw_tin", m_206406_(ModTags.Items.FORGE_RAW_MATERIALS_TIN)).m_126145_("misc")
                .m_176498_(pFinishedRecipeConsumer);
        // Raw tin block back to nine RAW_TIN under an explicit id.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.RAW_TIN.get(), 9).m_126209_(ModBlocks.RAW_TIN_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.RAW_TIN_BLOCK.get()), m_125977_(ModBlocks.RAW_TIN_BLOCK.get())).m_126145_("misc")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "raw_tin_from_block"));


        // The bravaren id keeps this recipe out of the default id its result would otherwise get.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, Items.f_151052_).m_126130_("###").m_126130_("###").m_126130_("###").m_206416_('#', ModTags.Items.FORGE_NUGGETS_COPPER)
                .m_126132_("has_copper_nugget", m_206406_(ModTags.Items.FORGE_NUGGETS_COPPER)).m_271710_(true).m_126145_("copper")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "copper_ingot_from_shards"));

        // One copper-tag ingot gives nine COPPER_SHARD, the reverse ratio of the nugget grid above
        // that makes Items.f_151052_.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.COPPER_SHARD.get(), 9).m_206419_(ModTags.Items.FORGE_INGOTS_COPPER)
                .m_126132_("has_copper_ingot", m_206406_(ModTags.Items.FORGE_INGOTS_COPPER)).m_126145_("copper")
                .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "copper_shard_from_ingot"));

        // Six copper-tag slots frame one TIN_BARREL_FRAME on the right of the middle row. Unlike
        // its neighbours, it is saved through m_176500_ with the bare string copper_gun_barrel
        // rather than a bravaren ResourceLocation.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COPPER_BARREL.get()).m_126130_("PPP").m_126130_("  T") .m_126130_("PPP")
                .m_206416_('P', ModTags.Items.FORGE_INGOTS_COPPER)
                .m_126127_('T', ModItems.TIN_BARREL_FRAME.get())
                .m_126132_(m_176602_(ModItems.TIN_BARREL_FRAME.get()), m_125977_(ModItems.TIN_BARREL_FRAME.get()))
                .m_271710_(true).m_126145_("gun_parts")
                .m_176500_(pFinishedRecipeConsumer, "copper_gun_barrel");

        // Four copper-tag ingots around one TOUGHENED_COPPER. The gear goes into the hand cannon,
        // the three arms, the ISA gear and DUAL_GEAR_HAVOC_MK1.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COPPER_GEAR.get()).m_126130_(" C ").m_126130_("CTC").m_126130_(" C ")
                .m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
                .m_126127_('T', ModItems.TOUGHENED_COPPER.get())
                .m_126132_("has_toughened_copper", m_125977_(ModItems.TOUGHENED_COPPER.get()))
                .m_271710_(true).m_126145_("gun_parts")
                .m_176498_(pFinishedRecipeConsumer);

        // Seven slots: three copper-tag ingots on top, then COPPER_SCRAPS, two slots of
        // ItemTags.f_13168_ and one iron-tag ingot. The frame is the H part of the RIFLE_16R,
        // rifle upgrade, DUAL_GEAR_HAVOC_MK1, THOMPSON_KS32 and BARCHER_FLAMETHROWER grids.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COPPER_GUN_FRAME.get()).m_126130_("CCC").m_126130_("RWI").m_126130_(" W ")
                .m_206416_('I', ModTags.Items.FORGE_INGOTS_IRON)
                .m_126127_('R', ModItems.COPPER_SCRAPS.get())
                .m_206416_('W', ItemTags.f_13168_)
                .m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
                .m_126132_("has_toughened_copper", m_125977_(ModItems.TOUGHENED_COPPER.get()))
                .m_271710_(true).m_126145_("gun_parts")
                .m_176498_(pFinishedRecipeConsumer);

        // Assembles four crafted parts from earlier recipes (the small copper plate, copper
        // barrel, gear and hand cannon stock) plus one copper-tag ingot, so those parts must be
        // obtainable first.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COPPER_HAND_CANNON.get()).m_126130_(" S ").m_126130_("BGK").m_126130_(" C ")
                .m_126127_('S', ModItems.SMALL_COPPER_PLATE.get())
                .m_126127_('B', ModItems.COPPER_BARREL.get())
                .m_126127_('G', ModItems.COPPER_GEAR.get())
                .m_126127_('K', ModItems.HAND_CANNON_STOCK.get())
                .m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
                .m_126132_("has_hand_cannon_stock", m_125977_(ModItems.HAND_CANNON_STOCK.get()))
                .m_271710_(true).m_126145_("gun_parts")
                .m_176498_(pFinishedRecipeConsumer);


        // The one-string ResourceLocation form splits namespace and path at the colon. Without the
        // "bravaren:" prefix the id would fall into the default "minecraft" namespace.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.HAND_CANNON_BULLETS.get(), 8).m_126211_(Items.f_42594_,3).m_126209_(Items.f_42403_)
                .m_126132_("has_gunpowder", m_125977_(Items.f_42403_))
                .m_126140_(pFinishedRecipeConsumer,new ResourceLocation("bravaren:hand_cannon_bullet_from_cobblestone"));
        // Same counts as the hand_cannon_bullet_from_cobblestone recipe above, three of one item
        // and one Items.f_42403_. With Items.f_151034_ as the three, it yields sixteen bullets
        // instead of eight. Both make HAND_CANNON_BULLETS, so each needs its own id.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.HAND_CANNON_BULLETS.get(), 16).m_126211_(Items.f_151034_,3).m_126209_(Items.f_42403_)
                .m_126132_("has_gunpowder", m_125977_(Items.f_42403_))
                .m_126140_(pFinishedRecipeConsumer,new ResourceLocation("bravaren:hand_cannon_bullet_from_deepslate"));

        // Three Blocks.f_50076_ across the top, two Items.f_42460_ beside an Items.f_42398_, and a
        // second f_42398_ below, seven slots in all.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, ModItems.BRICK_HAMMER.get()).m_126130_("BBB").m_126130_("RSR").m_126130_(" S ")
                .m_126127_('B', Blocks.f_50076_)
                .m_126127_('S', Items.f_42398_)
                .m_126127_('R', Items.f_42460_)
                .m_126132_(m_176602_(Items.f_42460_), m_125977_(Items.f_42460_))
                .m_126140_(pFinishedRecipeConsumer,new ResourceLocation("bravaren:brick_hammer"));

        // Shapeless upgrade: the brick hammer, one Items.f_42454_ and two Items.f_42460_, four
        // items in any slots.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.TOOLS, ModItems.BRICK_HAMMER_UPGRADED.get()).m_126209_(ModItems.BRICK_HAMMER.get()).m_126209_(Items.f_42454_).m_126211_(Items.f_42460_,2)
                .m_126132_("has_brick_hammer", m_125977_(ModItems.BRICK_HAMMER.get()))
                .m_126140_(pFinishedRecipeConsumer,new ResourceLocation("bravaren:upgraded_brick_hammer"));

        // Repair recipe with the same output as the upgrade above: one upgraded hammer plus one
        // Blocks.f_50076_ give an upgraded hammer again. Sharing a result with the upgrade is why
        // both carry explicit ids.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.TOOLS, ModItems.BRICK_HAMMER_UPGRADED.get()).m_126209_(ModItems.BRICK_HAMMER_UPGRADED.get()).m_126209_(Blocks.f_50076_)
                .m_126132_("has_upgraded_brick_hammer", m_125977_(ModItems.BRICK_HAMMER_UPGRADED.get())).m_126145_("tool_repair")
                .m_126140_(pFinishedRecipeConsumer,new ResourceLocation("bravaren:brick_hammer_upgraded_repair"));


        // Four iron-tag ingots, one Blocks.f_50075_ in the top centre and two stripped-log slots
        // down the middle.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, ModItems.IRON_HAMMER.get()).m_126130_("IBI").m_126130_("IWI").m_126130_(" W ")
                .m_126127_('B', Blocks.f_50075_)
                .m_206416_('I', ModTags.Items.FORGE_INGOTS_IRON)
                .m_206416_('W', ModTags.Items.STRIPPED_LOGS)
                .m_126132_("has_iron_ingot", m_206406_(ModTags.Items.FORGE_INGOTS_IRON))
                .m_126140_(pFinishedRecipeConsumer,new ResourceLocation("bravaren:iron_hammer"));

        // The upgrade takes the iron hammer, one Items.f_42454_ and two items of the iron ingot
        // tag. The tag goes in through m_126186_ as an Ingredient with a count of 2, so it fills
        // two slots.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.TOOLS, ModItems.IRON_HAMMER_UPGRADED.get()).m_126209_(ModItems.IRON_HAMMER.get()).m_126209_(Items.f_42454_).m_126186_(Ingredient.m_204132_(ModTags.Items.FORGE_INGOTS_IRON),2)
                .m_126132_("has_iron_hammer", m_125977_(ModItems.IRON_HAMMER.get()))
                .m_126140_(pFinishedRecipeConsumer,new ResourceLocation("bravaren:upgraded_iron_hammer"));

        // Repairs the upgraded iron hammer with one Blocks.f_50075_, mirroring the brick hammer
        // repair, under an explicit id because it shares the result.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.TOOLS, ModItems.IRON_HAMMER_UPGRADED.get()).m_126209_(ModItems.IRON_HAMMER_UPGRADED.get()).m_126209_(Blocks.f_50075_)
                .m_126132_("has_upgraded_iron_hammer", m_125977_(ModItems.IRON_HAMMER_UPGRADED.get())).m_126145_("tool_repair")
                .m_126140_(pFinishedRecipeConsumer,new ResourceLocation("bravaren:iron_hammer_upgraded_repair"));

        // The three-argument constructor fixes inputCount at 1, and count here is also 1, so the
        // written JSON has neither a count nor an inputCount entry. Its output, Items.f_42484_, is
        // the input of the brick smelting recipe for HOT_FLINT.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(Items.f_41832_), Items.f_42484_, 1)
                .unlockedBy("has_gravel", m_125977_(Items.f_41832_))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren:flint_from_gravel_in_refiner"));

        // Four-argument form: each recipe takes three CRUSHED_UNFILTERED_COPPER_ORE and yields
        // four CRUSHED_COPPER_ORE, so both count and inputCount are written. Either crushed item
        // cooks into one ingot, so refining first turns three unfiltered pieces into four ingots
        // instead of three.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get()), ModItems.CRUSHED_COPPER_ORE.get(), 4, 3)
                .unlockedBy("has_unfiltered_copper", m_125977_(ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get()))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren", "material_refiner_copper_ore"));
        // Iron version of the same three-to-four refining; the ids differ only in the material
        // name.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(ModItems.CRUSHED_UNFILTERED_IRON_ORE.get()), ModItems.CRUSHED_IRON_ORE.get(), 4,  3)
                .unlockedBy("has_unfiltered_iron", m_125977_(ModItems.CRUSHED_UNFILTERED_IRON_ORE.get()))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren", "material_refiner_iron_ore"));
        // Tin version of the three-to-four refining.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(ModItems.CRUSHED_UNFILTERED_TIN_ORE.get()), ModItems.CRUSHED_TIN_ORE.get(), 4,3)
                .unlockedBy("has_unfiltered_tin", m_125977_(ModItems.CRUSHED_UNFILTERED_TIN_ORE.get()))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren", "material_refiner_tin_ore"));
        // Bismuth version of the three-to-four refining, the last of the crushed-ore set.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE.get()), ModItems.CRUSHED_BISMUTH_ORE.get(), 4,3)
                .unlockedBy("has_unfiltered_bismuth", m_125977_(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE.get()))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren", "material_refiner_bismuth_ore"));

        // Three COPPER_SCRAPS refine into one REFINED_COPPER_SCRAPS, the R part of the
        // DUAL_GEAR_HAVOC_MK1 grid.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(ModItems.COPPER_SCRAPS.get()), ModItems.REFINED_COPPER_SCRAPS.get(), 1, 3)
                .unlockedBy("has_copper_scraps", m_125977_(ModItems.COPPER_SCRAPS.get()))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren", "material_refiner_copper_scraps"));
        // Three toughened shards refine into one refined bundle. With the brick smelting of
        // refined shards, this makes one TOUGHENED_COPPER from three shards.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(ModItems.TOUGHENED_COPPER_SHARD.get()), ModItems.REFINED_TOUGHENED_COPPER_SHARDS.get(), 1, 3)
                .unlockedBy("has_toughened_copper_shard", m_125977_(ModItems.TOUGHENED_COPPER_SHARD.get()))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren", "material_refiner_toughened_copper_shard_to_refined"));


        // The input is an Ingredient built from the tag ItemTags.f_13167_ rather than one item,
        // and the unlock criterion watches the same tag. Each run gives four Items.f_42401_.
        new MaterialRefinerRecipeBuilder(Ingredient.m_204132_(ItemTags.f_13167_), Items.f_42401_,4)
                .unlockedBy("has_wool", m_206406_(ItemTags.f_13167_))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren:wool_to_string"));

        // One Items.f_42500_ gives three Items.f_42499_; the three-argument form keeps inputCount
        // at 1.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(Items.f_42500_), Items.f_42499_,3)
                .unlockedBy("has_bone", m_125977_(Items.f_42500_))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren:bone_to_bone_meal"));

        // One Items.f_41983_ gives four Items.f_42461_.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(Items.f_41983_), Items.f_42461_,4)
                .unlockedBy("has_clay", m_125977_(Items.f_41983_))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren:clay_to_balls"));

        // One Items.f_41904_ gives two Items.f_42027_.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(Items.f_41904_), Items.f_42027_,2)
                .unlockedBy("has_glass", m_125977_(Items.f_41904_))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren:glass_to_pane"));

        // Middle link of a chain: stone_to_cobblestone below makes this input, and this output is
        // the input of flint_from_gravel_in_refiner. By the counts written, one Items.f_41905_
        // gives two f_42594_, those give eight f_41832_, and those give eight f_42484_.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(Items.f_42594_), Items.f_41832_,4)
                .unlockedBy("has_cobblestone", m_125977_(Items.f_42594_))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren:cobblestone_to_gravel"));
        // One Items.f_41905_ gives two Items.f_42594_, the first step of the chain traced above.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(Items.f_41905_), Items.f_42594_,2)
                .unlockedBy("has_stone", m_125977_(Items.f_41905_))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren:stone_to_cobblestone"));
        // One Items.f_151034_ gives two Items.f_151035_.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(Items.f_151034_), Items.f_151035_,2)
                .unlockedBy("has_deepslate", m_125977_(Items.f_151034_))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren:deepslate_to_cobbled"));

        // One Items.f_42048_ gives two Items.f_42691_.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(Items.f_42048_), Items.f_42691_,2)
                .unlockedBy("has_netherrack", m_125977_(Items.f_42048_))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren:netherrack_to_brick"));

        // One Items.f_41830_ gives two Items.f_41856_; this is the last refiner recipe before the
        // crafting grids resume.
        new MaterialRefinerRecipeBuilder(Ingredient.m_43929_(Items.f_41830_), Items.f_41856_,2)
                .unlockedBy("has_sand", m_125977_(Items.f_41830_))
                .save(pFinishedRecipeConsumer,new ResourceLocation("bravaren:sand_to_sandstone"));
            
            // Two Items.f_42749_ over four tin-tag ingots. The empty pocket is the P part of
            // RIFLE_16R and the base of the full pocket below.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.RIFLE_AMMO_POCKET_EMPTY.get())
            .m_126130_("SS")
	        .m_126130_("TT")
	        .m_126130_("TT")
	        .m_126127_('S', Items.f_42749_)
	        .m_206416_('T', ModTags.Items.FORGE_INGOTS_TIN)
	        .m_126132_(m_176602_(Items.f_42749_), m_125977_(Items.f_42749_))
	        .m_126132_("has_tin", m_206406_(ModTags.Items.FORGE_INGOTS_TIN))
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "rifle_ammo_pocket_empty"));
            
            // Shapeless, and each single-item add takes one slot, so an empty pocket plus three
            // AMMO_7MM_COPPER_ROUND make one full pocket. Each of the two inputs has its own
            // criterion.
            ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.RIFLE_AMMO_POCKET_FULL.get())
    	        .m_126209_(ModItems.RIFLE_AMMO_POCKET_EMPTY.get())
    	        .m_126209_(ModItems.AMMO_7MM_COPPER_ROUND.get())
    	        .m_126209_(ModItems.AMMO_7MM_COPPER_ROUND.get())
    	        .m_126209_(ModItems.AMMO_7MM_COPPER_ROUND.get())
    	        .m_126132_(m_176602_(ModItems.RIFLE_AMMO_POCKET_EMPTY.get()), m_125977_(ModItems.RIFLE_AMMO_POCKET_EMPTY.get()))
    	        .m_126132_(m_176602_(ModItems.AMMO_7MM_COPPER_ROUND.get()), m_125977_(ModItems.AMMO_7MM_COPPER_ROUND.get()))
    	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "rifle_ammo_pocket_full"));
            
            // m_246608_ takes a count, so this grid yields eight rounds from two tin nuggets and
            // one tin ingot on top and five copper-tag ingots and one Items.f_42403_ below. Eight
            // rounds fill two rifle pockets with two left over.
            ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.AMMO_7MM_COPPER_ROUND.get(), 8)
        .m_126130_("STS")
        .m_126130_("CCC")
        .m_126130_("CPC")
        .m_206416_('S', ModTags.Items.FORGE_NUGGETS_TIN)
        .m_206416_('T', ModTags.Items.FORGE_INGOTS_TIN)
        .m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
        .m_126127_('P', Items.f_42403_)
        .m_126132_(m_176602_(Items.f_42403_), m_125977_(Items.f_42403_))
        .m_126132_("has_copper_ingot", m_206406_(ModTags.Items.FORGE_INGOTS_COPPER))
        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "7mm_copper_round_alt"));

//            GUN PARTS
            
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.GUN_WOODEN_STOCK.get()).m_126130_("   ")
	        .m_126130_("WWW")
	        .m_126130_("  W")
	        .m_206416_('W', ItemTags.f_13182_)
	        .m_126132_("has_log", m_206406_(ItemTags.f_13182_))
    	    .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "wooden_grip"));
            
            // Two copper barrels fill the left column under one toughened copper, with the frame,
            // wooden stock and an empty rifle pocket beside them. Each of the five parts has its
            // own criterion.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.RIFLE_16R.get()).m_126130_("T  ")
        	.m_126130_("BHW")
        	.m_126130_("BP ")
        	.m_126127_('T', ModItems.TOUGHENED_COPPER.get())
        	.m_126127_('B', ModItems.COPPER_BARREL.get())
        	.m_126127_('H', ModItems.COPPER_GUN_FRAME.get())
        	.m_126127_('W', ModItems.GUN_WOODEN_STOCK.get())
        	.m_126127_('P', ModItems.RIFLE_AMMO_POCKET_EMPTY.get())
        	.m_126132_(m_176602_(ModItems.TOUGHENED_COPPER.get()), m_125977_(ModItems.TOUGHENED_COPPER.get()))
        	.m_126132_(m_176602_(ModItems.COPPER_BARREL.get()), m_125977_(ModItems.COPPER_BARREL.get()))
        	.m_126132_(m_176602_(ModItems.COPPER_GUN_FRAME.get()), m_125977_(ModItems.COPPER_GUN_FRAME.get()))
        	.m_126132_(m_176602_(ModItems.GUN_WOODEN_STOCK.get()), m_125977_(ModItems.GUN_WOODEN_STOCK.get()))
        	.m_126132_(m_176602_(ModItems.RIFLE_AMMO_POCKET_EMPTY.get()), m_125977_(ModItems.RIFLE_AMMO_POCKET_EMPTY.get()))
        	.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "rifle_16r"));
            // Builds the upgraded rifle from parts: the RIFLE_16R layout plus one Items.f_151049_,
            // with a full ammo pocket in place of the empty one.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.RIFLE_16R_UPGRADED.get())
	    	.m_126130_("TA ")
	    	.m_126130_("BHW")
	    	.m_126130_("BP ")
	    	.m_126127_('A', Items.f_151049_)
	    	.m_126127_('T', ModItems.TOUGHENED_COPPER.get())
	    	.m_126127_('B', ModItems.COPPER_BARREL.get())
	    	.m_126127_('H', ModItems.COPPER_GUN_FRAME.get())
	    	.m_126127_('W', ModItems.GUN_WOODEN_STOCK.get())
	    	.m_126127_('P', ModItems.RIFLE_AMMO_POCKET_FULL.get())
        	.m_126132_(m_176602_(ModItems.RIFLE_16R.get()), m_125977_(ModItems.RIFLE_16R.get()))
	    	.m_126132_(m_176602_(ModItems.RIFLE_AMMO_POCKET_FULL.get()), m_125977_(ModItems.RIFLE_AMMO_POCKET_FULL.get()))
	    	.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "rifle_16r_upgraded_alt"));
            // Eight distinct parts in nine slots, with two COPPER_GEAR in the right column. It
            // draws on items made by the toughened copper barrel, engine, frame, stock and scrap
            // refiner recipes in this method.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.DUAL_GEAR_HAVOC_MK1.get())
	    	.m_126130_("TEG")
	    	.m_126130_("BHD")
	    	.m_126130_("CRG")
	    	.m_126127_('T', ModItems.TOUGHENED_COPPER_BOLT.get())
	    	.m_126127_('E', ModItems.INDUSTRIAL_MACHINE_ENGINE.get())
	    	.m_126127_('G', ModItems.COPPER_GEAR.get())
	    	.m_126127_('B', ModItems.TOUGHENED_COPPER_BARREL.get())
	    	.m_126127_('H', ModItems.COPPER_GUN_FRAME.get())
	    	.m_126127_('D', ModItems.GUN_WOODEN_STOCK.get())
	    	.m_126127_('C', ModItems.SMALL_TOUGHENED_COPPER_PLATE.get())
	    	.m_126127_('R', ModItems.REFINED_COPPER_SCRAPS.get())
	    	.m_126132_("has_toughened_copper_bolt", m_125977_(ModItems.TOUGHENED_COPPER_BOLT.get()))
	    	.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "dual_gear_havoc_mk1"));
            // Two toughened copper on top, two copper barrels either side of the frame, and two
            // wooden stocks at the bottom, grouped under guns.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.THOMPSON_KS32.get())
	    	.m_126130_("T T")
	    	.m_126130_("BHB")
	    	.m_126130_("W W")
	    	.m_126127_('T', ModItems.TOUGHENED_COPPER.get())
	    	.m_126127_('B', ModItems.COPPER_BARREL.get())
	    	.m_126127_('H', ModItems.COPPER_GUN_FRAME.get())
	    	.m_126127_('W', ModItems.GUN_WOODEN_STOCK.get())
	    	.m_126132_(m_176602_(ModItems.TOUGHENED_COPPER.get()), m_125977_(ModItems.TOUGHENED_COPPER.get()))
	    	.m_126132_(m_176602_(ModItems.COPPER_BARREL.get()), m_125977_(ModItems.COPPER_BARREL.get()))
	    	.m_126132_(m_176602_(ModItems.COPPER_GUN_FRAME.get()), m_125977_(ModItems.COPPER_GUN_FRAME.get()))
	    	.m_126145_("guns")
	    	.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "thompson_ks32"));
            
            // Eight Items.f_41995_ ring one Items.f_42414_ in the centre.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.DECORATIONS, ModBlocks.BRICK_FURNACE.get())
        	.m_126130_("BBB")
        	.m_126130_("BCB")
        	.m_126130_("BBB")
        	.m_126127_('B', Items.f_41995_)
        	.m_126127_('C', Items.f_42414_)
        	.m_126132_(m_176602_(Items.f_41995_), m_125977_(Items.f_41995_))
        	.m_126132_(m_176602_(Items.f_42414_), m_125977_(Items.f_42414_))
        	.m_126145_("building")
        	.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "brick_furnace"));
            // Eight Items.f_41999_ around one Items.f_42451_.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.ANTI_OBSIDIAN.get())
	        .m_126130_("OOO")
	        .m_126130_("OCO")
	        .m_126130_("OOO")
	        .m_126127_('O', Items.f_41999_)
	        .m_126127_('C', Items.f_42451_)
	        .m_126132_(m_176602_(Items.f_41999_), m_125977_(Items.f_41999_))
	        .m_126132_(m_176602_(Items.f_42451_), m_125977_(Items.f_42451_))
	        .m_126145_("building_blocks")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "anti_obsidian"));
            // Two rows only: one Items.f_41960_, two iron-tag ingots, one log-tag item and two
            // Items.f_41905_, each with a criterion.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.MAKESHIFT_TABLE.get())
	        .m_126130_("TII")
	        .m_126130_("LSS")
	        .m_126127_('T', Items.f_41960_)
	        .m_206416_('I', ModTags.Items.FORGE_INGOTS_IRON)
	        .m_206416_('L', ItemTags.f_13182_)
	        .m_126127_('S', Items.f_41905_)
	        .m_126132_(m_176602_(Items.f_41960_), m_125977_(Items.f_41960_))
	        .m_126132_("has_iron_ingot", m_206406_(ModTags.Items.FORGE_INGOTS_IRON))
	        .m_126132_("has_log", m_206406_(ItemTags.f_13182_))
	        .m_126132_(m_176602_(Items.f_41905_), m_125977_(Items.f_41905_))
	        .m_126145_("building")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "makeshift_table"));
            // A single row of three TIN_BARREL_FRAME. STENCE goes into the toughened copper barrel
            // and, three at a time, into the VOLTSTEAM_FURNACE.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.STENCE.get())
	        .m_126130_("HHH")
	        .m_126127_('H', ModItems.TIN_BARREL_FRAME.get())
	        .m_126132_(m_176602_(ModItems.TIN_BARREL_FRAME.get()), m_125977_(ModItems.TIN_BARREL_FRAME.get()))
	        .m_126145_("building")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "stence"));
            // Five small copper plates surround the engine, POWER_OUTPUT and ISA_SURFACE, with the
            // centre slot left empty.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get())
	        .m_126130_("PEP")
	        .m_126130_("T P")
	        .m_126130_("PLP")
	        .m_126127_('P', ModItems.SMALL_COPPER_PLATE.get())
	        .m_126127_('E', ModItems.INDUSTRIAL_MACHINE_ENGINE.get())
	        .m_126127_('T', ModItems.POWER_OUTPUT.get())
	        .m_126127_('L', ModItems.ISA_SURFACE.get())
	        .m_126132_(m_176602_(ModItems.SMALL_COPPER_PLATE.get()), m_125977_(ModItems.SMALL_COPPER_PLATE.get()))
	        .m_126132_(m_176602_(ModItems.INDUSTRIAL_MACHINE_ENGINE.get()), m_125977_(ModItems.INDUSTRIAL_MACHINE_ENGINE.get()))
	        .m_126132_(m_176602_(ModItems.POWER_OUTPUT.get()), m_125977_(ModItems.POWER_OUTPUT.get()))
	        .m_126132_(m_176602_(ModItems.ISA_SURFACE.get()), m_125977_(ModItems.ISA_SURFACE.get()))
	        .m_126145_("building")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "industrial_steam_apparatus"));
            // The count argument of 1 gives a single result. The grid puts four copper plates in
            // the corners, three STENCE down the middle, POWER_OUTPUT on the left and the engine
            // on the right.
            ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModBlocks.VOLTSTEAM_FURNACE.get(), 1)
	        .m_126130_("PSP")
	        .m_126130_("WSE")
	        .m_126130_("PSP")
	        .m_126127_('P', ModItems.COPPER_PLATE.get())
	        .m_126127_('W', ModItems.POWER_OUTPUT.get())
	        .m_126127_('S', ModItems.STENCE.get())
	        .m_126127_('E', ModItems.INDUSTRIAL_MACHINE_ENGINE.get())
	        .m_126132_(m_176602_(ModItems.COPPER_PLATE.get()), m_125977_(ModItems.COPPER_PLATE.get()))
	        .m_126132_(m_176602_(ModItems.POWER_OUTPUT.get()), m_125977_(ModItems.POWER_OUTPUT.get()))
	        .m_126132_(m_176602_(ModItems.STENCE.get()), m_125977_(ModItems.STENCE.get()))
	        .m_126132_(m_176602_(ModItems.INDUSTRIAL_MACHINE_ENGINE.get()), m_125977_(ModItems.INDUSTRIAL_MACHINE_ENGINE.get()))
	        .m_126145_("building")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "voltsteam_furnace"));
            // Uses the frame, copper barrels and wooden stocks made by the gun part recipes,
            // grouped under guns.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BARCHER_FLAMETHROWER.get())
	        .m_126130_("T T")
	        .m_126130_("BHB")
	        .m_126130_("W W")
	        .m_126127_('T', ModItems.TOUGHENED_COPPER.get())
	        .m_126127_('B', ModItems.COPPER_BARREL.get())
	        .m_126127_('H', ModItems.COPPER_GUN_FRAME.get())
	        .m_126127_('W', ModItems.GUN_WOODEN_STOCK.get())
	        .m_126132_(m_176602_(ModItems.TOUGHENED_COPPER.get()), m_125977_(ModItems.TOUGHENED_COPPER.get()))
	        .m_126132_(m_176602_(ModItems.COPPER_BARREL.get()), m_125977_(ModItems.COPPER_BARREL.get()))
	        .m_126132_(m_176602_(ModItems.COPPER_GUN_FRAME.get()), m_125977_(ModItems.COPPER_GUN_FRAME.get()))
	        .m_126145_("guns")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "barcher_flamethrower"));
            // Four iron-tag ingots around one Items.f_42403_ give two bullets.
            ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.HEAVY_CANNON_BULLET.get(), 2)
        .m_126130_(" I ")
        .m_126130_("IGI")
        .m_126130_(" I ")
        .m_206416_('I', ModTags.Items.FORGE_INGOTS_IRON)
        .m_126127_('G', Items.f_42403_)
        .m_126132_("has_iron_ingot", m_206406_(ModTags.Items.FORGE_INGOTS_IRON))
        .m_126132_(m_176602_(Items.f_42403_), m_125977_(Items.f_42403_))
        .m_126145_("ammo")
        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "heavy_cannon_bullet"));
            // Sixteen rounds per craft from four tin nuggets, four copper-tag ingots and one
            // Items.f_42403_.
            ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.AMMO_3_5MM_COPPER_ROUND.get(), 16)
	        .m_126130_("TCT")
	        .m_126130_("CGC")
	        .m_126130_("TCT")
	        .m_206416_('T', ModTags.Items.FORGE_NUGGETS_TIN)
	        .m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
	        .m_126127_('G', Items.f_42403_)
	        .m_126132_("has_copper_ingot", m_206406_(ModTags.Items.FORGE_INGOTS_COPPER))
	        .m_126132_(m_176602_(Items.f_42403_), m_125977_(Items.f_42403_))
	        .m_126132_("has_tin_nugget", m_206406_(ModTags.Items.FORGE_NUGGETS_TIN))
	        .m_126145_("ammo")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "3_5mm_copper_round"));
            // Two Items.f_42749_ in the centre column and five tin-tag ingots. The full-pocket
            // recipe near the top fills this pocket with five rounds.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.CIRCLE_POCKET_AMMO_EMPTY.get())
	        .m_126130_(" T ")
	        .m_126130_("STS")
	        .m_126130_("SSS")
	        .m_206416_('S', ModTags.Items.FORGE_INGOTS_TIN)
	        .m_126127_('T', Items.f_42749_)
	        .m_126132_(m_176602_(Items.f_42749_), m_125977_(Items.f_42749_))
	        .m_126132_("has_tin", m_206406_(ModTags.Items.FORGE_INGOTS_TIN))
	        .m_126145_("ammo")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "circle_pocket_ammo_empty"));
            // Four tin-tag ingots under two Items.f_42749_, saved under its own rifle_ammo_pocket
            // id in the ammo group.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.RIFLE_AMMO_POCKET.get())
	        .m_126130_("SS")
	        .m_126130_("TT")
	        .m_126130_("TT")
	        .m_126127_('S', Items.f_42749_)
	        .m_206416_('T', ModTags.Items.FORGE_INGOTS_TIN)
	        .m_126132_(m_176602_(Items.f_42749_), m_125977_(Items.f_42749_))
	        .m_126132_("has_tin", m_206406_(ModTags.Items.FORGE_INGOTS_TIN))
	        .m_126145_("ammo")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "rifle_ammo_pocket"));


//        Recipes for machinery controllers

            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.PRESS_ARM.get())
	        .m_126130_(" I ")
	        .m_126130_("TGT")
	        .m_126130_("TTT")
	        .m_126127_('I', Items.f_42451_)
	        .m_126127_('G', ModItems.COPPER_GEAR.get())
	        .m_126127_('T', ModItems.SMALL_TOUGHENED_COPPER_PLATE.get())
	        .m_126132_(m_176602_(Items.f_42451_), m_125977_(Items.f_42451_))
	        .m_126132_(m_176602_(ModItems.COPPER_GEAR.get()), m_125977_(ModItems.COPPER_GEAR.get()))
	        .m_126132_(m_176602_(ModItems.SMALL_TOUGHENED_COPPER_PLATE.get()), m_125977_(ModItems.SMALL_TOUGHENED_COPPER_PLATE.get()))
	        .m_126145_("machinery")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "press_arm"));
            // One Items.f_42451_, three copper plates and one gear.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.DRILL_ARM.get())
	        .m_126130_(" I ")
	        .m_126130_("PGP")
	        .m_126130_(" P ")
	        .m_126127_('I', Items.f_42451_)
	        .m_126127_('P', ModItems.COPPER_PLATE.get())
	        .m_126127_('G', ModItems.COPPER_GEAR.get())
	        .m_126132_(m_176602_(Items.f_42451_), m_125977_(Items.f_42451_))
	        .m_126132_(m_176602_(ModItems.COPPER_PLATE.get()), m_125977_(ModItems.COPPER_PLATE.get()))
	        .m_126132_(m_176602_(ModItems.COPPER_GEAR.get()), m_125977_(ModItems.COPPER_GEAR.get()))
	        .m_126145_("machinery")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "drill_arm"));
            // Two copper plates, four small copper plates, one gear and one Items.f_42451_, each
            // with its own criterion.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.WIREMILL_ARM.get())
	        .m_126130_("PSG")
	        .m_126130_("SRS")
	        .m_126130_(" SP")
	        .m_126127_('P', ModItems.COPPER_PLATE.get())
	        .m_126127_('S', ModItems.SMALL_COPPER_PLATE.get())
	        .m_126127_('G', ModItems.COPPER_GEAR.get())
	        .m_126127_('R', Items.f_42451_)
	        .m_126132_(m_176602_(ModItems.COPPER_PLATE.get()), m_125977_(ModItems.COPPER_PLATE.get()))
	        .m_126132_(m_176602_(ModItems.SMALL_COPPER_PLATE.get()), m_125977_(ModItems.SMALL_COPPER_PLATE.get()))
	        .m_126132_(m_176602_(ModItems.COPPER_GEAR.get()), m_125977_(ModItems.COPPER_GEAR.get()))
	        .m_126132_(m_176602_(Items.f_42451_), m_125977_(Items.f_42451_))
	        .m_126145_("machinery")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "wiremill_arm"));


            // Four copper-tag ingots around one Items.f_151041_; the fan is the F part of the
            // copper tank.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COPPER_FAN.get())
	        .m_126130_(" C ")
	        .m_126130_("CRC")
	        .m_126130_(" C ")
	        .m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
	        .m_126127_('R', Items.f_151041_)
	        .m_126132_("has_copper_ingot", m_206406_(ModTags.Items.FORGE_INGOTS_COPPER))
	        .m_126132_(m_176602_(Items.f_151041_), m_125977_(Items.f_151041_))
	        .m_126145_("steam_generator")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "copper_fan"));
            // Two Items.f_42451_ flank the fan, with four copper-tag ingots and two Items.f_42544_
            // filling the lower rows.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COPPER_TANK.get())
	        .m_126130_("RFR")
	        .m_126130_("CDC")
	        .m_126130_("CDC")
	        .m_126127_('R', Items.f_42451_)
	        .m_126127_('F', ModItems.COPPER_FAN.get())
	        .m_126127_('D', Items.f_42544_)
	        .m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
	        .m_126132_(m_176602_(ModItems.COPPER_FAN.get()), m_125977_(ModItems.COPPER_FAN.get()))
	        .m_126132_(m_176602_(Items.f_42451_), m_125977_(Items.f_42451_))
	        .m_126132_(m_176602_(Items.f_42544_), m_125977_(Items.f_42544_))
	        .m_126145_("steam_generator")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "copper_tank"));
            // Six nugget-tag slots in a zig-zag make one FEW_COPPER_WIRES.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.FEW_COPPER_WIRES.get())
	        .m_126130_("SS ")
	        .m_126130_(" SS")
	        .m_126130_("S S")
	        .m_206416_('S', ModTags.Items.FORGE_NUGGETS_COPPER)
	        .m_126132_("has_copper_nugget", m_206406_(ModTags.Items.FORGE_NUGGETS_COPPER))
	        .m_126145_("steam_generator")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "few_copper_wires"));
            // Six FEW_COPPER_WIRES make one set, so a set costs thirty-six copper nuggets. The set
            // is the W part of the engine grid.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COPPER_WIRE_SET.get())
	        .m_126130_("WWW")
	        .m_126130_("WWW")
	        .m_126127_('W', ModItems.FEW_COPPER_WIRES.get())
	        .m_126132_(m_176602_(ModItems.FEW_COPPER_WIRES.get()), m_125977_(ModItems.FEW_COPPER_WIRES.get()))
	        .m_126145_("steam_generator")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "copper_wire_set"));
            // Two COPPER_BOLT, three SMALL_IRON_PLATE and three Items.f_151000_. The tin variant
            // right after it makes the same ISA_SURFACE, so the ids isa_surface and
            // isa_surface_tin must stay distinct.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ISA_SURFACE.get())
	        .m_126130_("L L")
	        .m_126130_("III")
	        .m_126130_("BBB")
	        .m_126127_('L', ModItems.COPPER_BOLT.get())
	        .m_126127_('B', Items.f_151000_)
	        .m_126127_('I', ModItems.SMALL_IRON_PLATE.get())
	        .m_126132_(m_176602_(ModItems.COPPER_BOLT.get()), m_125977_(ModItems.COPPER_BOLT.get()))
	        .m_126132_(m_176602_(Items.f_151000_), m_125977_(Items.f_151000_))
	        .m_126132_(m_176602_(ModItems.SMALL_IRON_PLATE.get()), m_125977_(ModItems.SMALL_IRON_PLATE.get()))
	        .m_126145_("isa_components")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "isa_surface"));
            // Tin variant: SMALL_TIN_PLATE takes the place of the iron plates, and every other
            // slot is unchanged.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ISA_SURFACE.get())
	        .m_126130_("L L")
	        .m_126130_("TTT")
	        .m_126130_("BBB")
	        .m_126127_('L', ModItems.COPPER_BOLT.get())
	        .m_126127_('B', Items.f_151000_)
	        .m_126127_('T', ModItems.SMALL_TIN_PLATE.get())
	        .m_126132_(m_176602_(ModItems.COPPER_BOLT.get()), m_125977_(ModItems.COPPER_BOLT.get()))
	        .m_126132_(m_176602_(Items.f_151000_), m_125977_(Items.f_151000_))
	        .m_126132_(m_176602_(ModItems.SMALL_TIN_PLATE.get()), m_125977_(ModItems.SMALL_TIN_PLATE.get()))
	        .m_126145_("isa_components")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "isa_surface_tin"));
            // Four copper-tag ingots around one Items.f_42451_.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COPPER_WATCH.get())
	        .m_126130_(" C ")
	        .m_126130_("CWC")
	        .m_126130_(" C ")
	        .m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
	        .m_126127_('W', Items.f_42451_)
	        .m_126132_("has_copper_ingot", m_206406_(ModTags.Items.FORGE_INGOTS_COPPER))
	        .m_126132_(m_176602_(Items.f_42451_), m_125977_(Items.f_42451_))
	        .m_126145_("isa_dependencies")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "copper_watch"));
            // Six copper-tag ingots form a ring with two COPPER_BOLT in opposite corners and the
            // centre left empty.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ISA_PIPES.get())
	        .m_126130_("BCC")
	        .m_126130_("C C")
	        .m_126130_("CCB")
	        .m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
	        .m_126127_('B', ModItems.COPPER_BOLT.get())
	        .m_126132_("has_copper_ingot", m_206406_(ModTags.Items.FORGE_INGOTS_COPPER))
	        .m_126145_("isa_dependencies")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "isa_pipes"));
            // Eight SMALL_TIN_PLATE around an empty centre.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.TIN_RED_CONTAINER.get())
	        .m_126130_("TTT")
	        .m_126130_("T T")
	        .m_126130_("TTT")
	        .m_126127_('T', ModItems.SMALL_TIN_PLATE.get())
	        .m_126132_(m_176602_(ModItems.SMALL_TIN_PLATE.get()), m_125977_(ModItems.SMALL_TIN_PLATE.get()))
	        .m_126145_("isa_dependencies")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "red_tin_container"));
            // Nine slots of six kinds: one Items.f_42155_, one wire bundle, one small iron plate,
            // three small copper plates, the copper tank in the centre, and two toughened copper
            // in the bottom corners.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.STEAM_GENERATOR.get())
	        .m_126130_("HWL")
	        .m_126130_("PKP")
	        .m_126130_("TPT")
	        .m_126127_('H', Items.f_42155_)
	        .m_126127_('W', ModItems.FEW_COPPER_WIRES.get())
	        .m_126127_('L', ModItems.SMALL_IRON_PLATE.get())
	        .m_126127_('P', ModItems.SMALL_COPPER_PLATE.get())
	        .m_126127_('K', ModItems.COPPER_TANK.get())
	        .m_126127_('T', ModItems.TOUGHENED_COPPER.get())
	        .m_126132_(m_176602_(ModItems.COPPER_TANK.get()), m_125977_(ModItems.COPPER_TANK.get()))
	        .m_126132_(m_176602_(ModItems.FEW_COPPER_WIRES.get()), m_125977_(ModItems.FEW_COPPER_WIRES.get()))
	        .m_126132_(m_176602_(ModItems.SMALL_IRON_PLATE.get()), m_125977_(ModItems.SMALL_IRON_PLATE.get()))
	        .m_126132_(m_176602_(ModItems.SMALL_COPPER_PLATE.get()), m_125977_(ModItems.SMALL_COPPER_PLATE.get()))
	        .m_126132_(m_176602_(ModItems.TOUGHENED_COPPER.get()), m_125977_(ModItems.TOUGHENED_COPPER.get()))
	        .m_126145_("steam_generator")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "steam_generator"));
            // Five copper-tag ingots alternate with four COPPER_GEAR. Each gear takes four
            // copper-tag ingots and one toughened copper, so one ISA gear costs twenty-one copper
            // ingots and four toughened copper in all.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ISA_GEAR.get())
	        .m_126130_("CGC")
	        .m_126130_("GCG")
	        .m_126130_("CGC")
	        .m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
	        .m_126127_('G', ModItems.COPPER_GEAR.get())
	        .m_126132_(m_176602_(ModItems.COPPER_GEAR.get()), m_125977_(ModItems.COPPER_GEAR.get()))
	        .m_126145_("isa_components")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "isa_gear"));
            // Two-column grid: two iron-tag ingots above one Items.f_42398_, all in the right
            // column.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, ModItems.FILE.get())
	        .m_126130_(" I")
	        .m_126130_(" I")
	        .m_126130_(" S")
	        .m_206416_('I', ModTags.Items.FORGE_INGOTS_IRON)
	        .m_126127_('S', Items.f_42398_)
	        .m_126132_("has_iron_ingot", m_206406_(ModTags.Items.FORGE_INGOTS_IRON))
	        .m_126145_("tools")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "file"));
            // Same layout as the file, with Bravaren in place of the iron.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.TOOLS, ModItems.PALLER_FILE.get())
	        .m_126130_(" P")
	        .m_126130_(" P")
	        .m_126130_(" S")
	        .m_126127_('P', ModItems.Bravaren.get())
	        .m_126127_('S', Items.f_42398_)
	        .m_126132_(m_176602_(ModItems.Bravaren.get()), m_125977_(ModItems.Bravaren.get()))
	        .m_126145_("tools")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "paller_file"));
            // Four small copper plates in the corners, plus a wire set, a bolt, COPPER_F, scraps
            // and one Items.f_42451_. The engine is needed by the steam apparatus, the VoltSteam
            // furnace, the refiner block and DUAL_GEAR_HAVOC_MK1.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.INDUSTRIAL_MACHINE_ENGINE.get())
	        .m_126130_("PWP")
	        .m_126130_("BFS")
	        .m_126130_("PRP")
	        .m_126127_('P', ModItems.SMALL_COPPER_PLATE.get())
	        .m_126127_('W', ModItems.COPPER_WIRE_SET.get())
	        .m_126127_('B', ModItems.COPPER_BOLT.get())
	        .m_126127_('F', ModItems.COPPER_F.get())
	        .m_126127_('S', ModItems.COPPER_SCRAPS.get())
	        .m_126127_('R', Items.f_42451_)
	        .m_126132_(m_176602_(ModItems.SMALL_COPPER_PLATE.get()), m_125977_(ModItems.SMALL_COPPER_PLATE.get()))
	        .m_126132_(m_176602_(ModItems.COPPER_WIRE_SET.get()), m_125977_(ModItems.COPPER_WIRE_SET.get()))
	        .m_126132_(m_176602_(ModItems.COPPER_BOLT.get()), m_125977_(ModItems.COPPER_BOLT.get()))
	        .m_126132_(m_176602_(ModItems.COPPER_F.get()), m_125977_(ModItems.COPPER_F.get()))
	        .m_126132_(m_176602_(ModItems.COPPER_SCRAPS.get()), m_125977_(ModItems.COPPER_SCRAPS.get()))
	        .m_126132_(m_176602_(Items.f_42451_), m_125977_(Items.f_42451_))
	        .m_126145_("industrial")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "industrial_machine_engine_advanced"));
            // Copper-tag nuggets in the corners and copper-tag ingots on the sides, around one
            // Items.f_42153_.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.POWER_OUTPUT.get())
	        .m_126130_("NCN")
	        .m_126130_("CRC")
	        .m_126130_("NCN")
	        .m_206416_('N', ModTags.Items.FORGE_NUGGETS_COPPER)
	        .m_206416_('C', ModTags.Items.FORGE_INGOTS_COPPER)
	        .m_126127_('R', Items.f_42153_)
	        .m_126132_("has_copper_nugget", m_206406_(ModTags.Items.FORGE_NUGGETS_COPPER))
	        .m_126132_("has_copper_ingot", m_206406_(ModTags.Items.FORGE_INGOTS_COPPER))
	        .m_126132_(m_176602_(Items.f_42153_), m_125977_(Items.f_42153_))
	        .m_126145_("power_system")
	        .m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "power_output"));
            // Four copper plates in the corners, three TIN_BARREL_FRAME, the engine in the centre
            // and one IRON_PLATE, saved under the default id of MATERIAL_REFINER.
            ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.MATERIAL_REFINER.get())
	        .m_126130_("PTP")
	        .m_126130_("TET")
	        .m_126130_("PIP")
	        .m_126127_('P', ModItems.COPPER_PLATE.get())
	        .m_126127_('T', ModItems.TIN_BARREL_FRAME.get())
	        .m_126127_('E', ModItems.INDUSTRIAL_MACHINE_ENGINE.get())
	        .m_126127_('I', ModItems.IRON_PLATE.get())
	        .m_126132_("has_industrial_machine_engine", m_125977_(ModItems.INDUSTRIAL_MACHINE_ENGINE.get()))
	        .m_126145_("machines")
	        .m_176498_(pFinishedRecipeConsumer);

        // The crushed-ore cooking block holds eight smelting recipes at 200 ticks and eight
        // blasting ones at 100, all for 0.7 experience. Each input gives one ingot whether
        // filtered or not, so any gain from refining comes only from the refiner's three-to-four
        // count.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get()), RecipeCategory.MISC, Items.f_151052_, 0.7f, 200)
			.m_126132_(m_176602_(ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get()), m_125977_(ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "copper_ingot_from_unfiltered_crushed_smelting"));
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(ModItems.CRUSHED_UNFILTERED_IRON_ORE.get()), RecipeCategory.MISC, Items.f_42416_, 0.7f, 200)
			.m_126132_(m_176602_(ModItems.CRUSHED_UNFILTERED_IRON_ORE.get()), m_125977_(ModItems.CRUSHED_UNFILTERED_IRON_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "iron_ingot_from_unfiltered_crushed_smelting"));
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(ModItems.CRUSHED_UNFILTERED_TIN_ORE.get()), RecipeCategory.MISC, ModItems.TIN.get(), 0.7f, 200)
			.m_126132_(m_176602_(ModItems.CRUSHED_UNFILTERED_TIN_ORE.get()), m_125977_(ModItems.CRUSHED_UNFILTERED_TIN_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "tin_ingot_from_unfiltered_crushed_smelting"));
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE.get()), RecipeCategory.MISC, ModItems.BISMUTH.get(), 0.7f, 200)
			.m_126132_(m_176602_(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE.get()), m_125977_(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "bismuth_ingot_from_unfiltered_crushed_smelting"));
        // Filtered crushed copper ore cooks into the same Items.f_151052_ as the unfiltered input,
        // under its own id.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(ModItems.CRUSHED_COPPER_ORE.get()), RecipeCategory.MISC, Items.f_151052_, 0.7f, 200)
			.m_126132_(m_176602_(ModItems.CRUSHED_COPPER_ORE.get()), m_125977_(ModItems.CRUSHED_COPPER_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "copper_ingot_from_crushed_smelting"));
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(ModItems.CRUSHED_IRON_ORE.get()), RecipeCategory.MISC, Items.f_42416_, 0.7f, 200)
			.m_126132_(m_176602_(ModItems.CRUSHED_IRON_ORE.get()), m_125977_(ModItems.CRUSHED_IRON_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "iron_ingot_from_crushed_smelting"));
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(ModItems.CRUSHED_TIN_ORE.get()), RecipeCategory.MISC, ModItems.TIN.get(), 0.7f, 200)
			.m_126132_(m_176602_(ModItems.CRUSHED_TIN_ORE.get()), m_125977_(ModItems.CRUSHED_TIN_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "tin_ingot_from_crushed_smelting"));
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(ModItems.CRUSHED_BISMUTH_ORE.get()), RecipeCategory.MISC, ModItems.BISMUTH.get(), 0.7f, 200)
			.m_126132_(m_176602_(ModItems.CRUSHED_BISMUTH_ORE.get()), m_125977_(ModItems.CRUSHED_BISMUTH_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "bismuth_ingot_from_crushed_smelting"));
        // The blasting versions start here: the same inputs and results in half the time.
        SimpleCookingRecipeBuilder.m_245681_(Ingredient.m_43929_(ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get()), RecipeCategory.MISC, Items.f_151052_, 0.7f, 100)
			.m_126132_(m_176602_(ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get()), m_125977_(ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "copper_ingot_from_unfiltered_crushed_blasting"));
        SimpleCookingRecipeBuilder.m_245681_(Ingredient.m_43929_(ModItems.CRUSHED_UNFILTERED_IRON_ORE.get()), RecipeCategory.MISC, Items.f_42416_, 0.7f, 100)
			.m_126132_(m_176602_(ModItems.CRUSHED_UNFILTERED_IRON_ORE.get()), m_125977_(ModItems.CRUSHED_UNFILTERED_IRON_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "iron_ingot_from_unfiltered_crushed_blasting"));
        SimpleCookingRecipeBuilder.m_245681_(Ingredient.m_43929_(ModItems.CRUSHED_UNFILTERED_TIN_ORE.get()), RecipeCategory.MISC, ModItems.TIN.get(), 0.7f, 100)
			.m_126132_(m_176602_(ModItems.CRUSHED_UNFILTERED_TIN_ORE.get()), m_125977_(ModItems.CRUSHED_UNFILTERED_TIN_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "tin_ingot_from_unfiltered_crushed_blasting"));
        SimpleCookingRecipeBuilder.m_245681_(Ingredient.m_43929_(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE.get()), RecipeCategory.MISC, ModItems.BISMUTH.get(), 0.7f, 100)
			.m_126132_(m_176602_(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE.get()), m_125977_(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "bismuth_ingot_from_unfiltered_crushed_blasting"));
        SimpleCookingRecipeBuilder.m_245681_(Ingredient.m_43929_(ModItems.CRUSHED_COPPER_ORE.get()), RecipeCategory.MISC, Items.f_151052_, 0.7f, 100)
			.m_126132_(m_176602_(ModItems.CRUSHED_COPPER_ORE.get()), m_125977_(ModItems.CRUSHED_COPPER_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "copper_ingot_from_crushed_blasting"));
        SimpleCookingRecipeBuilder.m_245681_(Ingredient.m_43929_(ModItems.CRUSHED_IRON_ORE.get()), RecipeCategory.MISC, Items.f_42416_, 0.7f, 100)
			.m_126132_(m_176602_(ModItems.CRUSHED_IRON_ORE.get()), m_125977_(ModItems.CRUSHED_IRON_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "iron_ingot_from_crushed_blasting"));
        SimpleCookingRecipeBuilder.m_245681_(Ingredient.m_43929_(ModItems.CRUSHED_TIN_ORE.get()), RecipeCategory.MISC, ModItems.TIN.get(), 0.7f, 100)
			.m_126132_(m_176602_(ModItems.CRUSHED_TIN_ORE.get()), m_125977_(ModItems.CRUSHED_TIN_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "tin_ingot_from_crushed_blasting"));
        // Last recipe of the method, completing the _blasting set with bismuth.
        SimpleCookingRecipeBuilder.m_245681_(Ingredient.m_43929_(ModItems.CRUSHED_BISMUTH_ORE.get()), RecipeCategory.MISC, ModItems.BISMUTH.get(), 0.7f, 100)
			.m_126132_(m_176602_(ModItems.CRUSHED_BISMUTH_ORE.get()), m_125977_(ModItems.CRUSHED_BISMUTH_ORE.get()))
			.m_126145_("ore_smelting")
			.m_126140_(pFinishedRecipeConsumer, new ResourceLocation("bravaren", "bismuth_ingot_from_crushed_blasting"));
    }

    /**
     * Smelting wrapper: passes everything to the shared loop with RecipeSerializer.f_44091_ and
     * the suffix _from_smelting.
     */
    protected static void m_246272_(Consumer<FinishedRecipe> finishedRecipeConsumer, List<ItemLike> ingredients, RecipeCategory category, ItemLike result, float experience, int cookingTIme, String group) {
        m_245809_(finishedRecipeConsumer, RecipeSerializer.f_44091_, ingredients, category, result, experience, cookingTIme, group, "_from_smelting");
    }

    /**
     * Blasting wrapper: the same, with RecipeSerializer.f_44092_ and _from_blasting.
     */
    protected static void m_245412_(Consumer<FinishedRecipe> finishedRecipeConsumer, List<ItemLike> ingredients, RecipeCategory category, ItemLike result, float experience, int cookingTime, String group) {
        m_245809_(finishedRecipeConsumer, RecipeSerializer.f_44092_, ingredients, category, result, experience, cookingTime, group, "_from_blasting");
    }

    /**
     * Writes one cooking recipe per element of ingredients, each taking that single item on its
     * own. An empty list writes nothing, and a list holding one item twice would produce the same
     * id twice.
     */
    protected static void m_245809_(Consumer<FinishedRecipe> finishedRecipeConsumer, RecipeSerializer<? extends AbstractCookingRecipe> cookingSerializer, List<ItemLike> ingredients, RecipeCategory category
        ,ItemLike result, float experience, int cookingTime, String group, String recipeName) {
        for(ItemLike itemLike: ingredients) {
            // Each recipe gets a criterion named after its own input and an id built from the
            // result, the suffix and the input. For example, if m_176632_ gives a for the result
            // and b for an input, the smelting call saves bravaren:a_from_smelting_b and the
            // blasting call saves bravaren:a_from_blasting_b.
            SimpleCookingRecipeBuilder.m_247607_(Ingredient.m_43929_(itemLike), category, result, experience, cookingTime, cookingSerializer).m_126145_(group).m_126132_(m_176602_(itemLike), m_125977_(itemLike))
            .m_126140_(finishedRecipeConsumer, new ResourceLocation("bravaren", m_176632_(result) + recipeName + "_" + m_176632_(itemLike)));
        }

    }

    /**
     * Builds refiner recipes. It holds one ingredient, the result and its count, the number of
     * inputs per run and an advancement builder, and save packs them into a Result for the
     * consumer.
     */
    public static class MaterialRefinerRecipeBuilder{
        private final ItemLike result;
        private final Ingredient ingredient;
        private final int count;
        private final int inputCount;
        /**
         * Each builder gets its own advancement builder, and both unlockedBy and save add to it.
         */
        private final Advancement.Builder advancement = Advancement.Builder.m_138353_();

        /**
         * Short form for one input per run.
         */
        public MaterialRefinerRecipeBuilder(Ingredient ingredient, ItemLike result, int count) {
            this.ingredient = ingredient;
            this.result = result;
            this.count = count;
            this.inputCount = 1;
        }

        /**
         * Full form: count is the result stack size and inputCount the number of inputs. Each is
         * written to the JSON only when above 1.
         */
        public MaterialRefinerRecipeBuilder(Ingredient ingredient, ItemLike result, int count, int inputCount) {
            this.ingredient = ingredient;
            this.result = result;
            this.count = count;
            this.inputCount = inputCount;
        }

        /**
         * Adds one named criterion to this builder's advancement and returns the builder, so the
         * call can chain into save.
         */
        public MaterialRefinerRecipeBuilder unlockedBy(String criterionName, CriterionTriggerInstance criterionTrigger) {
            advancement.m_138386_(criterionName, criterionTrigger);
            return this;
        }

        /**
         * Example: the id "bravaren:flint_from_gravel_in_refiner" gives the advancement id
         * "bravaren:recipes/flint_from_gravel_in_refiner".
         */
        public void save(Consumer<FinishedRecipe> finishedRecipeConsumer, ResourceLocation recipeId) {
            // Completes the advancement: parent recipes/root through m_138396_, a has_the_recipe
            // criterion from RecipeUnlockedTrigger for this id, rewards built from the id, and
            // RequirementsStrategy.f_15979_. These go into the builder's own advancement, and each
            // builder in this file is saved exactly once.
            advancement.m_138396_(new ResourceLocation("recipes/root")).m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(recipeId)).m_138354_(AdvancementRewards.Builder.m_10009_(recipeId)).m_138360_(RequirementsStrategy.f_15979_);
            // The Result receives this same advancement builder rather than a new one, and the
            // advancement JSON is produced later when the data run asks the Result for it.
            finishedRecipeConsumer.accept(new MaterialRefinerRecipeBuilder.Result(recipeId, result, count, ingredient, inputCount, advancement, new ResourceLocation(recipeId.m_135827_(), "recipes/" + recipeId.m_135815_())));
        }

        /**
         * Finished refiner recipe handed to the consumer; the data run reads its id, JSON,
         * serializer and advancement through the methods below.
         */
        public static class Result implements FinishedRecipe {
            private final ResourceLocation id;
            private final ItemLike result;
            private final int count;
            private final Ingredient ingredient;
            private final int inputCount;
            private final Advancement.Builder advancement;
            /**
             * Built in save from the recipe id's namespace, with recipes/ placed before its path.
             */
            private final ResourceLocation advancementId;

            /**
             * Stores the values as given, with no checks on count or inputCount.
             */
            public Result(ResourceLocation id, ItemLike result, int count, Ingredient ingredient
                    , int inputCount, Advancement.Builder advancement
                    , ResourceLocation advancementId) {
                this.id = id;
                this.result = result;
                this.count = count;
                this.ingredient = ingredient;
                this.inputCount = inputCount;

                this.advancement = advancement;
                this.advancementId = advancementId;
            }

            /**
             * Example output for 3 inputs and 4 outputs:
             * {"ingredients":[...],"result":{"item":"...","count":4},"type":"bravaren:material_refining","inputCount":3}.
             */
            public void m_7917_(@Nonnull JsonObject json) {
                // The ingredients array always holds exactly the one ingredient, converted to JSON
                // by m_43942_.
                JsonArray jsonarray = new JsonArray();
                jsonarray.add(this.ingredient.m_43942_());
                json.add("ingredients", jsonarray);

                JsonObject jsonobject = new JsonObject();
                // The result item id comes from looking the item up in
                // BuiltInRegistries.f_257033_.
                jsonobject.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(this.result.m_5456_()).toString());
                // Counts of 1 or less are left out, so for flint_from_gravel_in_refiner, with
                // count 1, the result object holds only the item.
                if (this.count > 1)
                    jsonobject.addProperty("count", count);
                json.add("result", jsonobject);

                // The game picks a recipe's serializer by this type id, so it has to name the
                // registered refiner serializer.
                json.addProperty("type", "bravaren:material_refining");

                // Same rule as count: inputCount 3 on the crushed-ore recipes is written, and the
                // default of 1 is not.
                if (inputCount > 1)
                    json.addProperty("inputCount", inputCount);
            }

            /**
             * Returns the recipe id passed to save.
             */
            public ResourceLocation m_6445_() {
                return this.id;
            }

            /**
             * Returns the serializer singleton from MaterialRefinerRecipe.
             */
            public RecipeSerializer<?> m_6637_() {
                return MaterialRefinerRecipe.Serializer.INSTANCE;
            }

            /**
             * Serializes the advancement built up by unlockedBy and save.
             */
            @Nullable
            public JsonObject m_5860_() {
                return this.advancement.m_138400_();
            }

            /**
             * Returns the advancement id computed in save.
             */
            @Nullable
            public ResourceLocation m_6448_() {
                return this.advancementId;
            }
        }
    }
}
