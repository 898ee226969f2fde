/*
 * Flamethrower item with a GeckoLib model, whose spray is driven by the per-tick method rather
 * than by right-click. While the item is in the selected slot, the client polls the left mouse
 * button. A press with no cooldown active and no spray running does four things: it sets a firing
 * flag in the stack's NBT, puts the item on a 40-tick cooldown, plays the start sound and sends a
 * start packet to the server. The flag and a tick counter are read from the stack at the start of
 * each tick and written back at the end. A spray stops on release, on deselection, after 20 ticks,
 * or when the method that receives the charge time clears both values.
 */
package net.bravaren.item.custom.copper_era.guns;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.bravaren.client.BarcherFlamethrowerItemRenderer;
import net.bravaren.entity.BarcherFlamethrowerEntity;
import net.bravaren.network.ModMessages;
import net.bravaren.network.packet.StartFlamethrowerC2SPacket;
import net.bravaren.sounds.ModSounds;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Extends Item directly rather than AbstractGunItem, so it carries no ammo, fire rate or reload
 * values.
 */
public class BarcherFlamethrowerItem extends Item implements GeoItem {

    /**
     * One cache per item instance, built from this item and handed back to GeckoLib through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The firing state lives in each stack's NBT under these names and the cooldown in the
     * holder's own item cooldowns, so every holder, and the client and server sides, keep their own.
     */
    private static final String TAG_FIRING = "barcher_firing";
    /**
     * Counts the ticks of the current spray. Because it is reset as soon as it reaches 20, the
     * stored value stays between 0 and 19.
     */
    private static final String TAG_FIRE_TICKS = "barcher_fire_ticks";
    /**
     * With a 40-tick cooldown and a 20-tick spray, holding the button gives about one second of
     * spray followed by about one second of waiting.
     */
    public static final int COOLDOWN_TICKS = 40;

    public BarcherFlamethrowerItem(Properties properties) {
        super(properties);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }


    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<BarcherFlamethrowerItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first request and reused afterwards, so it is only
                // constructed where the item is actually rendered.
                if (renderer == null) {

                    renderer = new BarcherFlamethrowerItemRenderer();
                }
                return renderer;
            }
        });
    }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
            // Adds a single controller with a transition length of 0, and GeckoLib asks predicate
            // which animation to play.
            controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
        }

        private  <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {
            // Always picks the looping idle animation whatever the firing state, so no separate
            // firing animation is ever chosen.
            animationState.getController().setAnimation(RawAnimation.begin()
                    .then("animation.barcher.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return this.cache;
        }


    // Right click: plays the start sound on the client unless on cooldown
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Check cooldown
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // Right-click changes no NBT and sets no cooldown; spraying is only started from the tick
        // method.
        if (world.m_5776_()) {
            // Play start sound effect
            world.m_5594_(player, player.m_20183_(), ModSounds.BARCHER_START.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeCharged) {
        if (entity instanceof Player player) {
            // Stop firing
            stack.m_41784_().m_128379_(TAG_FIRING, false);
            stack.m_41784_().m_128405_(TAG_FIRE_TICKS, 0);

            if (world.f_46443_) {
            }
        }
        super.m_5551_(stack, world, entity, timeCharged);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // 72000 ticks at 20 ticks per second is 3600 seconds, one hour, so a continuous hold does
        // not run out of use time.
        return 72000; // Very long duration for continuous spray
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        super.m_6883_(stack, level, entity, slot, isSelected);

        // The cooldown counts down in the holder's own tick; the firing state is read from this
        // stack here and written back at the end.
        CompoundTag tag = stack.m_41784_();
        // A stack that has never been written reads as not firing, with a count of 0, so a fresh
        // stack starts idle.
        boolean isFiring = tag.m_128471_(TAG_FIRING);
        int fireTicks = tag.m_128451_(TAG_FIRE_TICKS);

        // Only a player's selected stack can start or advance a spray; every other case falls to
        // the else branch, which only stops one.
        if (isSelected && entity instanceof Player player) {

            // Check whether the left mouse button is held (client only)
            boolean isLeftClicking = false;
            // On the server isLeftClicking stays false; the client's start packet starts its spray.
            if (level.f_46443_) {
                Minecraft mc = Minecraft.m_91087_();
                // Polls the button only when this tick belongs to the client's own player and the
                // second checked client field is null; otherwise the flag stays false and any
                // running spray stops below.
                if (mc.f_91074_ == player && mc.f_91080_ == null) {
                    isLeftClicking = mc.f_91067_.m_91560_();
                }
            }

            // Start spraying on left click when not on cooldown
            if (isLeftClicking && !player.m_36335_().m_41519_(this) && !isFiring) {
                isFiring = true;
                fireTicks = 0;
                player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

                // Play start sound effect
                if (level.f_46443_) {
                    level.m_5594_(player, player.m_20183_(), ModSounds.BARCHER_START.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    // The server cannot read this client's mouse, so the start of the spray is
                    // reported to it by packet.
                    ModMessages.sendToServer(new StartFlamethrowerC2SPacket());
                } else {
                    // SERVER: Create flamethrower entity
                    try {
                        BarcherFlamethrowerEntity barcherEntity = new BarcherFlamethrowerEntity(level, player);
                        level.m_7967_(barcherEntity);
                    } catch (Exception e) {
                    }

                    // Play sound on all clients
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            ModSounds.BARCHER_START.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }

            // Stop spray when releasing mouse
            if (!isLeftClicking && isFiring) {
                isFiring = false;
                fireTicks = 0;

                if (level.f_46443_) {
                }
            }

            // Update firing behavior
            if (isFiring) {
                // The counter is reset to 0 on the start tick and then increased in that same
                // tick. So the 20th firing tick brings it to 20, and the spray ends with the
                // counter reset to 0.
                fireTicks++;

                // Stop firing after 20 ticks (1 second)
                if (fireTicks >= 20) {
                    isFiring = false;
                    fireTicks = 0;
                }
            }

        } else if (isFiring) {
            // Player deselected the item - stop firing
            isFiring = false;
            fireTicks = 0;

            if (level.f_46443_) {
            }
        }
        // Both values are written on every tick, even when they have not changed, so the next tick
        // always reads the state left by this one.
        tag.m_128379_(TAG_FIRING, isFiring);
        tag.m_128405_(TAG_FIRE_TICKS, fireTicks);
    }

    // Spawns the flamethrower entity and plays the start sound on success
    public void createFlamethrowerEntity(Level world, Player player) {
        try {
            BarcherFlamethrowerEntity entity = new BarcherFlamethrowerEntity(world, player);

            // Try to spawn the entity
            boolean success = world.m_7967_(entity);

            if (success) {
                // Play sound effect on all clients
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        ModSounds.BARCHER_START.get(), SoundSource.PLAYERS,
                        1.0F, 1.0F);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        // These lines are added before the superclass call, so they appear above anything the
        // superclass adds.
        tooltip.add(Component.m_237113_("§6Barcher Flamethrower [IN DEVELOPMENT]").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
        tooltip.add(Component.m_237113_("§7Left click to fire lava projectile").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("§7Burns mobs and blocks on impact").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("§7Infinite ammo for testing").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("§c⚠ Development Version ⚠").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD));

        super.m_7373_(stack, world, tooltip, flag);
    }

}
