/*
 * Item form of a block, rendered on the client by a custom Geckolib renderer. The renderer is
 * built when first requested and reused after that. The item has no animation controllers of its
 * own. Its tick comes from the global render clock, not from the stack.
 */
package net.bravaren.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.bravaren.client.renderer.renderer_blocks.VoltSteamFurnaceItemRenderer;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.RenderUtils;

public class VoltSteamFurnaceBlockItem extends BlockItem implements GeoItem {
    /**
     * Uses a singleton cache rather than the GeckoLibUtil factory the tool items use.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public VoltSteamFurnaceBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void initializeClient(@NotNull Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private VoltSteamFurnaceItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (this.renderer == null) {
                    renderer = new VoltSteamFurnaceItemRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The item form registers no animation controllers
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Ignores the stack and returns RenderUtils.getCurrentTick, so every copy shares the same
     * timing.
     */
    @Override
    public double getTick(Object itemStack) {
        return RenderUtils.getCurrentTick();
    }
}
