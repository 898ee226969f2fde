/*
 * Geckolib-animated item with a fixed yellow rarity, whose animation has two states. Its state and
 * tick counter live in fields of this item object, not in any stack. The controller reads that
 * state each time it is evaluated. setState switches state, and tickAnimation must be called by
 * other code to count a tack back to idle.
 */
package net.bravaren.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.bravaren.client.TableHammerRenderer;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TableHammerItem extends Item implements GeoItem {
    /**
     * Holds the animation instances Geckolib keeps for this animatable.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public enum HammerAnimationState {
        IDLE,
        TACK
    }
    /**
     * Read by the controller predicate; TACK plays its clip once, and any other state loops the
     * idle clip.
     */
    private HammerAnimationState currentState = HammerAnimationState.IDLE;
    private int animationTicks = 0;
    private static final int TACK_ANIMATION_DURATION = 20; // 1 saniye
    /**
     * Its style colour is the value m_142159_ also returns.
     */
    private static final Rarity YELLOW_RARITY = Rarity.create("yellow", style -> style.m_178520_(0xFFFFD700));
    public TableHammerItem(Properties props) {
        super(props);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is built on the first request and then reused for every later call.
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<TableHammerItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new TableHammerRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, event -> {
            switch (currentState) {
                case TACK:
                    return event.setAndContinue(RawAnimation.begin().then("animation.table_hammer.tack", Animation.LoopType.PLAY_ONCE));
                default:
                    return event.setAndContinue(RawAnimation.begin().then("animation.table_hammer.idle", Animation.LoopType.LOOP));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Resetting the counter means setting TACK again restarts the full 20 ticks.
     */
    public void setState(HammerAnimationState state) {
        this.animationTicks = 0;
        this.currentState = state;
    }

    /**
     * Each call during TACK adds one tick; on the 20th call the state returns to IDLE, and calls
     * in IDLE do nothing.
     */
    public void tickAnimation() {
        if (currentState == HammerAnimationState.TACK) {
            animationTicks++;
            if (animationTicks >= TACK_ANIMATION_DURATION) {
                setState(HammerAnimationState.IDLE);
            }
        }
    }

    public boolean isTacking() {
        return currentState == HammerAnimationState.TACK;
    }

    public Rarity m_41460_(ItemStack stack) {
        return YELLOW_RARITY;
    }

    public int m_142159_(ItemStack stack) {
        return 0xFFFFD700;
    }
}
