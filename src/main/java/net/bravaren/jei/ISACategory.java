package net.bravaren.jei;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;

import org.jetbrains.annotations.NotNull;

public class ISACategory implements IRecipeCategory<ISACategory.ISARecipeWrapper> {
    /**
     * Wrappers shown in this category must be registered under this type.
     */
    public static final RecipeType<ISARecipeWrapper> ISA_TYPE = 
        RecipeType.create("bravaren", "isa_processing", ISARecipeWrapper.class);

    private final IDrawable background;
    private final IDrawable icon;
    private final Component title;

    public ISACategory(IGuiHelper guiHelper) {
        ResourceLocation ISA_GUI_TEXTURE = new ResourceLocation("bravaren", "textures/gui/isa_gui.png");
        // Only the left 176 x 86 area of isa_gui.png forms the background. The sprites drawn in
        // draw() come from x 177 and beyond, outside that area. Slot coordinates in setRecipe are
        // relative to this area.
        this.background = guiHelper.createDrawable(ISA_GUI_TEXTURE, 0, 0, 176, 86);
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, 
            new ItemStack(ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get()));
        this.title = Component.m_237115_("jei.bravaren.isa_processing");
    }

    @Override
    public RecipeType<ISARecipeWrapper> getRecipeType() {
        return ISA_TYPE;
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(@NotNull IRecipeLayoutBuilder builder, @NotNull ISARecipeWrapper recipe, @NotNull IFocusGroup focuses) {
        // Set input slots
        builder.addSlot(RecipeIngredientRole.INPUT, 68, 15).addItemStack(recipe.input1);
        // input2 is optional, and its slot is left out when it is null.
        if (recipe.input2 != null) {
            builder.addSlot(RecipeIngredientRole.INPUT, 102, 15).addItemStack(recipe.input2);
        }
        
        // Arm item slot
        builder.addSlot(RecipeIngredientRole.INPUT, 35, 61).addItemStack(recipe.arm);
        
        // Draw additional requirements based on arm type
        switch (recipe.armType) {
            // armType must match one of these exact strings. Any other value gets only the inputs,
            // arm and output, and draw() adds no animation or glow for it. A null armType throws
            // here, because switching on a null String does.
            case "PRESS ARM":
                // Container slot
                builder.addSlot(RecipeIngredientRole.INPUT, 132, 49).addItemStack(recipe.container);
                // Gear slot
                builder.addSlot(RecipeIngredientRole.INPUT, 155, 43).addItemStack(recipe.isaGear);
                break;
                
            case "DRILL ARM":
                // Container slot
                builder.addSlot(RecipeIngredientRole.INPUT, 132, 49).addItemStack(recipe.container);
                // Watch slot
                builder.addSlot(RecipeIngredientRole.INPUT, 131, 18).addItemStack(new ItemStack(ModItems.COPPER_WATCH.get()));
                break;
                
            case "WIREMILL ARM":
                // Container slot
                builder.addSlot(RecipeIngredientRole.INPUT, 132, 49).addItemStack(recipe.container);
                // Pipe slot
                builder.addSlot(RecipeIngredientRole.INPUT, 106, 43).addItemStack(new ItemStack(ModItems.ISA_PIPES.get()));
                break;
        }

        // Add output
        builder.addSlot(RecipeIngredientRole.OUTPUT, 86, 61).addItemStack(recipe.output);
    }
    
    @Override
    public void draw(@NotNull ISARecipeWrapper recipe, @NotNull IRecipeSlotsView recipeSlotsView, 
                    @NotNull GuiGraphics guiGraphics, double mouseX, double mouseY) {
        int textColor = 0xFFAA44; // Orange
        
        guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, recipe.armType, 8, 45, textColor);

        // Draw "129 FE/t" text
        guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, "129 FE/t", 8, 55, 0xFFFFFF);
        
        // Later draw calls paint over earlier ones, so the energy bar lands on top of the arm
        // animation and the glows.
        drawProgressionAnimation(guiGraphics, recipe.armType);
        
        // Draw dependency glow effects
        drawDependencyGlowEffects(guiGraphics, recipe.armType);
        
        // Keep energy bar and progress bar animation
        animateEnergyAndProgress(guiGraphics);
    }
    
    
    private void animateEnergyAndProgress(GuiGraphics guiGraphics) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Without a loaded level, milliseconds divided by 50 approximates the tick count at 20
        // ticks per second.
        long worldTime = level != null ? level.m_46467_() : System.currentTimeMillis() / 50;
        
        // Create a cycling animation for energy bar
        float cycleProgress = (worldTime % 40) / 40.0f;
        
        // Draw a simple energy bar that animates
        int energyHeight = 64 - (int)(cycleProgress * 64);
        // Over a 40-tick loop the height falls from 64 to 2. At worldTime 10 it is 48, drawn from
        // y 27 with the texture y shifted by the same 16. The bar therefore empties from the top
        // while its bottom stays at y 75.
        if (energyHeight > 0) {
            guiGraphics.m_280218_(new ResourceLocation("bravaren", "textures/gui/isa_gui.png"), 
                10, 11 + (64 - energyHeight), 177, 1 + (64 - energyHeight), 8, energyHeight);
        }
    }

    
    private void drawProgressionAnimation(GuiGraphics guiGraphics, String armType) {
        // ISA GUI texture
        ResourceLocation TEXTURE = new ResourceLocation("bravaren", "textures/gui/isa_gui.png");
        
        // Use current time for smooth animation independent of tick rate
        long gameTime = System.currentTimeMillis() / 50;
        float cycleProgress = (gameTime % 30) / 30.0f; // Complete cycle every 1.5 seconds (30 ticks)
        
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        long worldTime = level != null ? level.m_46467_() : System.currentTimeMillis() / 50;
        
        // Run the cycle four times faster
        cycleProgress = ((gameTime * 4) % 30) / 30.0f;
        
        // Add easing function to the cycle progress for more natural movement
        float easedProgress = (float) (1.0f - Math.pow(1.0f - cycleProgress, 2));
        
        // Calculate animation offsets based on arm type
        int anim1StartX = 88; // Anchor point on left side
        int anim2StartX = 99; // Anchor point on right side
        int guiY = 18; // Same Y for both animations in drill mode
        int height = 11; // Height for all animations
        
        // Calculate animation width with easing for converging effect
        int anim1Width = (int)(6 * easedProgress); // First animation widens
        // After the fourfold speed-up, one cycle lasts 30 quarter ticks, which is 7.5 ticks or 375
        // ms. Widths stay in 0..5, because cycleProgress is at most 29/30 and easedProgress stays
        // just under 1. With cycleProgress at 0.5, easedProgress is 0.75 and both widths are 4. A
        // width of 5 needs easedProgress of at least 5/6, which is reached in about the last 40%
        // of each cycle.
        int anim2Width = (int)(6 * easedProgress); // Second animation matches width
        
        switch (armType) {
            case "DRILL ARM":
                // Draw first bar expanding from left anchor
                if (anim1Width > 0) {
                    guiGraphics.m_280163_(TEXTURE, anim1StartX, guiY, 181, 89, Math.min(anim1Width, 6), height, 256, 256);
                }
                
                // Draw second bar expanding from right anchor, meeting in middle
                if (anim2Width > 0) {
                    // The right bar grows leftward from x 99. Its screen x and texture x both drop
                    // by the width, so its right edge stays at 99 on screen and at 191 in the
                    // texture. At width 5 the left bar covers x 88 to 92, the right bar covers 94
                    // to 98, and the one-pixel bit at 93 closes the gap.
                    int anim2X = anim2StartX - Math.min(anim2Width, 6);
                    int anim2TexX = 191 - Math.min(anim2Width, 6); // Texture x adjusted based on width
                    guiGraphics.m_280163_(TEXTURE, anim2X, guiY, anim2TexX, 89, Math.min(anim2Width, 6), height, 256, 256);
                }
                
                // Draw completed drill bit when animations meet
                if (anim1Width >= 5 && anim2Width >= 5) {
                    guiGraphics.m_280163_(TEXTURE, 93, guiY, 186, 89, 1, height, 256, 256);
                }
                break;
                
            case "PRESS ARM":
                // Pressing down animation for press
                int pressY = guiY + (int)(8 * easedProgress);
                // The press head moves down at most 7 pixels, from y 18 to 25, because
                // easedProgress stays below 1.
                guiGraphics.m_280163_(TEXTURE, 93, pressY, 181, 100, 6, height, 256, 256);
                
                // Add impact glow at the bottom of the press
                if (easedProgress > 0.8f) {
                    // The impact glow starts once easedProgress passes 0.8, a little over halfway
                    // through the cycle. It grows to at most 3 pixels tall at y 31, just below the
                    // press.
                    float impactIntensity = (easedProgress - 0.8f) / 0.2f;
                    int impactY = guiY + height + 2;
                    guiGraphics.m_280163_(TEXTURE, 91, impactY, 181, 120, 8, (int)(4 * impactIntensity), 256, 256);
                }
                break;
                
            case "WIREMILL ARM":
                // Central piece moving along a small looping path
                int wiremillX = 93 + (int)(4 * Math.sin(cycleProgress * 2 * Math.PI));
                // The int cast truncates, so x swings at most 3 pixels either side of 93 once per
                // cycle. y uses 4π and so bobs twice per cycle.
                int wiremillY = guiY + (int)(2 * Math.cos(cycleProgress * 4 * Math.PI));
                guiGraphics.m_280163_(TEXTURE, wiremillX, wiremillY, 181, 110, 6, height, 256, 256);
                
                // Add small moving sparks along the wire path
                for (int i = 0; i < 5; i++) {
                    // The five sparks are spread 0.2 apart around the loop. Only phases above 0.3
                    // are drawn, so three or four show at a time.
                    float sparkPhase = (cycleProgress + i * 0.2f) % 1.0f;
                    if (sparkPhase > 0.3f) {
                        float angle = sparkPhase * (float)(Math.PI * 2);
                        // The radius varies between 4 and 8 with world time, independently of the
                        // cycle.
                        float radius = 6.0f + (float)Math.sin(worldTime * 0.2f) * 2.0f;
                        int sparkX = 96 + (int)(Math.cos(angle) * radius);
                        int sparkY = guiY + 5 + (int)(Math.sin(angle * 1.5f) * (radius * 0.8f));
                        // sparkSize ranges from 1 to 4 pixels.
                        int sparkSize = 1 + (int)(Math.sin(worldTime * 0.5f + i) * 1.5 + 1.5);
                        
                        // Vary spark color
                        int colorVariant = (i % 2 == 0) ? 0 : 20;
                        // Even-numbered sparks use texture x 180 and odd-numbered ones use 200.
                        guiGraphics.m_280163_(TEXTURE, sparkX, sparkY, 180 + colorVariant, 130, sparkSize, sparkSize, 256, 256);
                    }
                }
                break;
        }
    }
    
    /**
     * Draw a highlighting effect around the item slots that are required for this arm type
     */
    private void drawDependencyGlowEffects(GuiGraphics guiGraphics, String armType) {
        // Get animation timing
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        long worldTime = level != null ? level.m_46467_() : System.currentTimeMillis() / 50;
        
        // Create a pulsing animation (0.0 to 1.0 cycle)
        float pulseSpeed = 0.8f; // Slow pulse
        // The sine argument grows by 0.08 per tick, so one pulse lasts about 78.5 ticks, roughly
        // 3.9 seconds.
        float pulseIntensity = 0.5f + 0.5f * (float)Math.sin(worldTime * pulseSpeed * 0.1f);
        
        // Base color
        float hue = 0.12f; // Yellow-orange hue
        float saturation = 1.0f;
        float value = 1.0f;
        
        // Calculate alpha for the pulsing effect (50% to 100%)
        int alpha = (int)(128 + 127 * pulseIntensity);
        
        // Adjust brightness based on pulse
        float brightness = 0.7f + 0.3f * pulseIntensity;
        // HSBtoRGB puts 0xFF in the top byte, so the next step masks it off before inserting the
        // pulsing alpha. Alpha spans 128 to 255 and brightness spans 0.7 to 1.0.
        int rgb = java.awt.Color.HSBtoRGB(hue, saturation, value * brightness);
        
        // Combine RGB with the alpha value
        int glowColor = (alpha << 24) | (rgb & 0xFFFFFF);
        
        // Draw effects based on arm type
        switch (armType) {
            case "PRESS ARM":
                // Container and gear slots for press arm
                drawSlotGlow(guiGraphics, 131, 48, glowColor, 18, 18); // Container
                drawSlotGlow(guiGraphics, 154, 42, glowColor, 18, 18);  // Gear
                break;
                
            case "DRILL ARM":
                // Container and watch slots for drill arm
                drawSlotGlow(guiGraphics, 131, 48, glowColor, 18, 18);  // Container
                drawSlotGlow(guiGraphics, 130, 17, glowColor, 18, 18);  // Watch
                break;
                
            case "WIREMILL ARM":
                // Container and pipe slots for wiremill arm
                drawSlotGlow(guiGraphics, 131, 48, glowColor, 18, 18);  // Container
                drawSlotGlow(guiGraphics, 105, 42, glowColor, 18, 18);  // Pipe
                break;
        }
    }
    
    /**
     * Draws a highlight glow effect around an item slot
     * with a brighter inner border
     */
    private void drawSlotGlow(GuiGraphics guiGraphics, int x, int y, int color, int width, int height) {
        // Draw outer glow border
        guiGraphics.m_280509_(x - 2, y - 2, x + width + 2, y - 1, color); // Top
        // Side strips start one row below the top strip and stop one row above the bottom strip.
        // The inner ring sits one pixel inside the outer ring. As a result the strips don't
        // overlap at the corners.
        guiGraphics.m_280509_(x - 2, y + height + 1, x + width + 2, y + height + 2, color); // Bottom
        guiGraphics.m_280509_(x - 2, y - 1, x - 1, y + height + 1, color); // Left
        guiGraphics.m_280509_(x + width + 1, y - 1, x + width + 2, y + height + 1, color); // Right
        
        // Draw brighter inner border for more contrast
        int innerColor = color & 0x00FFFFFF | (Math.min(255, (int)((color >>> 24) * 1.5)) << 24); // Increase alpha
        // The alpha is read with >>> because values of 128 and up set the sign bit, and >> would
        // make them negative. It is raised by half and capped at 255, so 128 becomes 192 and 200
        // becomes 255. & binds tighter than |, so the RGB bits are kept and only the top byte is
        // replaced.
        guiGraphics.m_280509_(x - 1, y - 1, x + width + 1, y, innerColor); // Inner top
        guiGraphics.m_280509_(x - 1, y + height, x + width + 1, y + height + 1, innerColor); // Inner bottom
        guiGraphics.m_280509_(x - 1, y, x, y + height, innerColor); // Inner left
        guiGraphics.m_280509_(x + width, y, x + width + 1, y + height, innerColor); // Inner right
    }
    
    /**
     * Structure to hold our custom recipe data for ISA
     */
    public static class ISARecipeWrapper {
        public final ItemStack input1;
        public final ItemStack input2;
        public final ItemStack isaGear;
        public final ItemStack arm;
        public final ItemStack container;
        public final ItemStack output;
        /**
         * This string also selects the slots, the animation and the glow, and draw() prints it
         * verbatim as the label. It must stay identical to the case labels.
         */
        public final String armType; // "DRILL ARM", "PRESS ARM", or "WIREMILL ARM"
        
        public ISARecipeWrapper(ItemStack input1, ItemStack input2, ItemStack isaGear, 
                            ItemStack arm, ItemStack container, ItemStack output, String armType) {
            this.input1 = input1;
            this.input2 = input2;
            this.isaGear = isaGear;
            this.arm = arm;
            this.container = container;
            this.output = output;
            this.armType = armType;
        }
        
        // Factory for drill recipes
        public static ISARecipeWrapper drillRecipe(ItemStack ore1, ItemStack ore2, ItemStack crushedOre) {
            // The null gear never reaches a slot, because only the press case adds the gear slot.
            return new ISARecipeWrapper(
                ore1,
                ore2,
                null, // No gear for drill
                new ItemStack(ModItems.DRILL_ARM.get()),
                new ItemStack(ModBlocks.TIN_RED_CONTAINER_ITEM.get()),
                crushedOre,
                "DRILL ARM"
            );
        }
        
        // Factory for press recipes
        public static ISARecipeWrapper pressRecipe(ItemStack block1, ItemStack block2, ItemStack plate) {
            return new ISARecipeWrapper(
                block1,
                block2,
                new ItemStack(ModItems.ISA_GEAR.get()), // Press requires gear
                new ItemStack(ModItems.PRESS_ARM.get()),
                new ItemStack(ModBlocks.TIN_RED_CONTAINER_ITEM.get()),
                plate,
                "PRESS ARM"
            );
        }
        
        // Factory for wiremill recipes
        public static ISARecipeWrapper wiremillRecipe(ItemStack ingot1, ItemStack ingot2, ItemStack wire) {
            return new ISARecipeWrapper(
                ingot1,
                ingot2,
                null, // No gear for wiremill
                new ItemStack(ModItems.WIREMILL_ARM.get()),
                new ItemStack(ModBlocks.TIN_RED_CONTAINER_ITEM.get()),
                wire,
                "WIREMILL ARM"
            );
        }
    }
    
    /**
     * Helper method to get all ISA processing recipes
     */
    public static List<ISARecipeWrapper> getAllISARecipes() {
        // A fresh list and fresh stacks are built on every call. Stack counts are what the slots
        // show, so a recipe needing two of an item sets count 2, as in the first input at 444.
        List<ISARecipeWrapper> recipes = new ArrayList<>();
        
        // DRILL ARM RECIPES
        recipes.add(ISARecipeWrapper.drillRecipe(
            new ItemStack(Items.f_151051_, 1),
            new ItemStack(Items.f_151051_, 1),
            new ItemStack(ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get(), 3)
        ));
        
        recipes.add(ISARecipeWrapper.drillRecipe(
            new ItemStack(Items.f_151050_, 1),
            new ItemStack(Items.f_151050_, 1),
            new ItemStack(ModItems.CRUSHED_UNFILTERED_IRON_ORE.get(), 3)
        ));

        recipes.add(ISARecipeWrapper.drillRecipe(
            new ItemStack(ModItems.RAW_TIN.get(), 1),
            new ItemStack(ModItems.RAW_TIN.get(), 1),
            new ItemStack(ModItems.CRUSHED_UNFILTERED_TIN_ORE.get(), 3)
        ));

        recipes.add(ISARecipeWrapper.drillRecipe(
            new ItemStack(ModItems.RAW_BISMUTH.get(), 1),
            new ItemStack(ModItems.RAW_BISMUTH.get(), 1),
            new ItemStack(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE.get(), 3)
        ));

        recipes.add(ISARecipeWrapper.drillRecipe(
            new ItemStack(Items.f_42484_, 1),
            new ItemStack(Items.f_42484_, 1),
            new ItemStack(ModItems.CRACKED_FLINT.get(), 2)
        ));
        
        // PRESS ARM RECIPES
        recipes.add(ISARecipeWrapper.pressRecipe(
            new ItemStack(Items.f_151000_, 1),
            new ItemStack(Items.f_151000_, 1),
            new ItemStack(ModItems.COPPER_PLATE.get(), 2)
        ));
        
        recipes.add(ISARecipeWrapper.pressRecipe(
            new ItemStack(Items.f_41913_, 1),
            new ItemStack(Items.f_41913_, 1),
            new ItemStack(ModItems.IRON_PLATE.get(), 2)
        ));

        recipes.add(ISARecipeWrapper.pressRecipe(
            new ItemStack(ModBlocks.TIN_BLOCK.get(), 1),
            new ItemStack(ModBlocks.TIN_BLOCK.get(), 1),
            new ItemStack(ModItems.TIN_PLATE.get(), 2)
        ));

        recipes.add(ISARecipeWrapper.pressRecipe(
            new ItemStack(ModBlocks.TOUGHENED_COPPER_BLOCK.get(), 1),
            new ItemStack(ModBlocks.TOUGHENED_COPPER_BLOCK.get(), 1),
            new ItemStack(ModItems.TOUGHENED_COPPER_PLATE.get(), 2)
        ));
        
        recipes.add(ISARecipeWrapper.pressRecipe(
            new ItemStack(Items.f_151052_, 1),
            new ItemStack(Items.f_151052_, 1),
            new ItemStack(ModItems.SMALL_COPPER_PLATE.get(), 2)
        ));

        recipes.add(ISARecipeWrapper.pressRecipe(
            new ItemStack(ModItems.TIN.get(), 1),
            new ItemStack(ModItems.TIN.get(), 1),
            new ItemStack(ModItems.SMALL_TIN_PLATE.get(), 2)
        ));

        recipes.add(ISARecipeWrapper.pressRecipe(
            new ItemStack(Items.f_42416_, 1),
            new ItemStack(Items.f_42416_, 1),
            new ItemStack(ModItems.SMALL_IRON_PLATE.get(), 2)
        ));

        // WIREMILL ARM RECIPES
        recipes.add(ISARecipeWrapper.wiremillRecipe(
            new ItemStack(Items.f_151052_, 1),
            new ItemStack(Items.f_151052_, 1),
            new ItemStack(ModItems.FEW_COPPER_WIRES.get(), 4)
        ));

        recipes.add(ISARecipeWrapper.wiremillRecipe(
            new ItemStack(ModItems.SMALL_COPPER_PLATE.get(), 2),
            new ItemStack(Items.f_42403_, 1),
            new ItemStack(ModItems.AMMO_7MM_COPPER_ROUND.get(), 2)
        ));

        recipes.add(ISARecipeWrapper.wiremillRecipe(
            new ItemStack(ModItems.SMALL_COPPER_PLATE.get(), 1),
            new ItemStack(Items.f_42403_, 2),
            new ItemStack(ModItems.AMMO_3_5MM_COPPER_ROUND.get(), 2)
        ));

        recipes.add(ISARecipeWrapper.wiremillRecipe(
            new ItemStack(ModItems.SMALL_TIN_PLATE.get(), 1),
            new ItemStack(Items.f_42403_, 2),
            new ItemStack(ModItems.AMMO_3_5MM_COPPER_ROUND.get(), 2)
        ));

        recipes.add(ISARecipeWrapper.wiremillRecipe(
            new ItemStack(Items.f_42416_, 1),
            new ItemStack(Items.f_42416_, 1),
            new ItemStack(Items.f_42026_, 4)
        ));

        recipes.add(ISARecipeWrapper.wiremillRecipe(
            new ItemStack(Items.f_42749_, 1),
            new ItemStack(Items.f_42749_, 1),
            new ItemStack(Items.f_42025_, 4)
        ));

        return recipes;
    }
}
