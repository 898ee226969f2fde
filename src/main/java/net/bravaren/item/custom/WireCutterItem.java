/*
 * Shears item with a Geckolib model and a fixed orange rarity. Its animation state is stored on
 * the item object, not per stack, and moves from IDLE to CUT only when one of the two overridden
 * interactions returns SUCCESS from super. Other code must call tickAnimation for CUT to count
 * down its 15 ticks and drop back to IDLE. The animation controller picks its clip from the
 * current state each time it is evaluated.
 */
package net.bravaren.item.custom;

import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.bravaren.client.WireCutterRenderer;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WireCutterItem extends ShearsItem implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public enum CutterAnimationState {
        IDLE,
        CUT
    }
    /**
     * Shared by every stack of this item, since it is a field of the item and not stored in any
     * stack.
     */
    private CutterAnimationState currentState = CutterAnimationState.IDLE;
    private int animationTicks = 0;
    /**
     * Number of tickAnimation calls that CUT lasts before it returns to IDLE.
     */
    private static final int CUT_ANIMATION_DURATION = 15;

    public WireCutterItem(Properties props) {
        super(props);
    }

    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> consumer) {
        // Builds the renderer lazily on the first request and reuses that same instance for every
        // later call.
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<WireCutterItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new WireCutterRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // CUT plays its clip once; any other state loops the idle clip.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, event -> {
            switch (currentState) {
                case CUT:
                    return event.setAndContinue(RawAnimation.begin().then("animation.wire_cutter.cut", Animation.LoopType.PLAY_ONCE));
                default:
                    return event.setAndContinue(RawAnimation.begin().then("animation.wire_cutter.idle", Animation.LoopType.LOOP));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Zeroing the counter makes a repeated CUT restart the full 15 ticks.
     */
    public void setState(CutterAnimationState state) {
        this.animationTicks = 0;
        this.currentState = state;
    }

    /**
     * Example: after setState(CUT), the 15th call here returns the state to IDLE.
     */
    public void tickAnimation() {
        if (currentState == CutterAnimationState.CUT) {
            animationTicks++;
            if (animationTicks >= CUT_ANIMATION_DURATION) {
                setState(CutterAnimationState.IDLE);
            }
        }
    }

    public boolean isCutting() {
        return currentState == CutterAnimationState.CUT;
    }

    /**
     * The super result decides everything, and only an exact SUCCESS starts the cut animation; any
     * other result, such as CONSUME, leaves the state alone.
     */
    @Override
    public InteractionResult m_6880_(@Nonnull ItemStack stack, @Nonnull Player player, @Nonnull LivingEntity entity, @Nonnull InteractionHand hand) {
        InteractionResult result = super.m_6880_(stack, player, entity, hand);
        if (result == InteractionResult.SUCCESS) {
            setState(CutterAnimationState.CUT);
        }
        return result;
    }

    /**
     * Applies the same rule as the entity interaction above: the state changes only when super
     * returns SUCCESS.
     */
    @Override
    public InteractionResult m_6225_(@Nonnull UseOnContext context) {
        InteractionResult result = super.m_6225_(context);
        if (result == InteractionResult.SUCCESS) {
            setState(CutterAnimationState.CUT);
        }
        return result;
    }

    /**
     * Uses the same colour value that m_142159_ returns.
     */
    private static final Rarity ORANGE_RARITY = Rarity.create("orange", style -> style.m_178520_(0xFFFF8C00));

    public Rarity m_41460_(ItemStack stack) {
        return ORANGE_RARITY;
    }

    public int m_142159_(ItemStack stack) {
        return 0xFFFF8C00;
    }
}
