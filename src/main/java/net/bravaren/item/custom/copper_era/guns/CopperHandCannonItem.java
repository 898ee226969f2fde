package net.bravaren.item.custom.copper_era.guns;

import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.bravaren.client.ClientEvents;
import net.bravaren.client.CopperHandCannonModel;
import net.bravaren.item.ModItems;
import net.bravaren.sounds.ModSounds;
import net.bravaren.util.GunProperties;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The animation state lives in fields on the item, and an item has a single instance, so every
 * stack of this gun on the client shares one currentState and one animationTicks.
 */
public class CopperHandCannonItem extends AbstractGunItem implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Animation states
    public enum GunAnimationState {
        IDLE,
        AIM,
        SHOOT,
        AIM_SHOOT,
        RELOAD,
        AIM_REVERSE,
        AIM_IDLE,
        EQUIP
    }

    // Current animation state
    private GunAnimationState currentState = GunAnimationState.IDLE;

    // Timing for auto-returns to IDLE
    private int animationTicks = 0;
    // RELOAD: 62 ticks (3.1s)
    // SHOOT: 16 ticks (0.8s)
    // EQUIP: 24 ticks (1.2s)
    private static final java.util.EnumMap<GunAnimationState, Integer> STATE_DURATIONS = new java.util.EnumMap<>(
            GunAnimationState.class);
    static {
        // Only the states in this map time out. AIM, AIM_IDLE and IDLE have no entry, so they last
        // until setState is called, and inventory ticks never advance the counter while in them.
        STATE_DURATIONS.put(GunAnimationState.SHOOT, 16);
        STATE_DURATIONS.put(GunAnimationState.RELOAD, 62);
        STATE_DURATIONS.put(GunAnimationState.AIM_SHOOT, 15);
        STATE_DURATIONS.put(GunAnimationState.AIM_REVERSE, 25);
        STATE_DURATIONS.put(GunAnimationState.EQUIP, 24);
    }

    /**
     * A fixed UUID gives this modifier the same identity on every call, so it is never applied
     * twice.
     */
    private static final java.util.UUID ATTACK_SPEED_MODIFIER = java.util.UUID
            .fromString("e1a1b1c1-d1e1-f1a1-b1c1-d1e1f1a1b1c1");

    @Override
    public com.google.common.collect.Multimap<net.minecraft.world.entity.ai.attributes.Attribute, net.minecraft.world.entity.ai.attributes.AttributeModifier> getAttributeModifiers(
            net.minecraft.world.entity.EquipmentSlot slot, net.minecraft.world.item.ItemStack stack) {
        // Only the main hand gets the attack-speed bonus. Every other slot falls back to the
        // parent's modifiers.
        if (slot == net.minecraft.world.entity.EquipmentSlot.MAINHAND) {
            com.google.common.collect.ImmutableMultimap.Builder<net.minecraft.world.entity.ai.attributes.Attribute, net.minecraft.world.entity.ai.attributes.AttributeModifier> builder = com.google.common.collect.ImmutableMultimap
                    .builder();
            // Attack Speed modifier: +4.0 flat bonus
            builder.put(net.minecraft.world.entity.ai.attributes.Attributes.f_22283_,
                    new net.minecraft.world.entity.ai.attributes.AttributeModifier(ATTACK_SPEED_MODIFIER,
                            "Attack speed", 4.0, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION));
            // No damage modifier - projectiles handle damage
            return builder.build();
        }
        return super.getAttributeModifiers(slot, stack);
    }

    public CopperHandCannonItem(Item.Properties pProperties) {
        super(pProperties, 8, 10, 30);
    }

    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<CopperHandCannonItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built lazily on first request and then reused for this
                // extensions instance.
                if (renderer == null) {
                    renderer = new CopperHandCannonModel.CopperHandCannonRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 means a new state's animation starts at once, with no blending.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, event -> {

            // Check if player is in first person view
            boolean isFirstPerson = Minecraft.m_91087_().f_91066_.m_92176_().m_90612_();
            if (!isFirstPerson) {
                // In third person the idle loop always plays. currentState keeps changing in the
                // background and shows again once the view returns to first person.
                return event.setAndContinue(RawAnimation.begin().then("animation.copper_hand_cannon_idle", Animation.LoopType.LOOP));
            }

            // Determine which animation to play based on current state
            switch (currentState) {
                case EQUIP:
                    // HOLD_ON_LAST_FRAME freezes on the last frame. Leaving it depends on the tick
                    // counter in m_6883_ or on a later setState call.
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.copper_hand_cannon_equip", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case SHOOT:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.copper_hand_cannon_shoot", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case AIM_SHOOT:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.copper_hand_cannon_aim_shoot", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case AIM:
                    return event
                            .setAndContinue(RawAnimation.begin().then("animation.copper_hand_cannon_aim", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case RELOAD:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.copper_hand_cannon_reload", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case AIM_REVERSE:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.copper_hand_cannon_aim_reverse", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case AIM_IDLE:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.copper_hand_cannon_aim_idle", Animation.LoopType.LOOP));
                case IDLE:
                default:
                    return event
                            .setAndContinue(RawAnimation.begin().then("animation.copper_hand_cannon_idle", Animation.LoopType.LOOP));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Set the current animation state and handle side effects like screen shake
     */
    public void setState(GunAnimationState newState, net.minecraft.world.entity.player.Player player) {
        // Don't allow state changes while playing equip animation (except to IDLE)
        if (currentState == GunAnimationState.EQUIP && animationTicks < STATE_DURATIONS.get(GunAnimationState.EQUIP)
                && newState != GunAnimationState.IDLE) {
            return; // Block state change during equip animation
        }

        // Allow state change when no player is given OR for the local player in
        // first-person view
        if (player == null || (Minecraft.m_91087_().f_91074_ == player && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_())) {
            // Reset tick counter when changing state
            animationTicks = 0;
            // When player is null, as on release, the state changes whatever the camera view is,
            // but none of the effects below fire.
            currentState = newState;

            // Trigger effects only for the local first-person player
            if (player != null && Minecraft.m_91087_().f_91074_ == player
                    && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
                // Trigger screen shake based on action
                switch (newState) {
                    case SHOOT:
                        ClientEvents.triggerShake(5, 1.5f); // Medium shake
                        ClientEvents.triggerRecoil(0.8f); // Strong recoil on shot
                        ClientEvents.triggerMuzzleFlash(); // Trigger muzzle flash
                        break;
                    case AIM_SHOOT:
                        ClientEvents.triggerShake(4, 1.2f); // Slightly less shake when aiming
                        ClientEvents.triggerRecoil(0.6f); // Less recoil when aiming
                        ClientEvents.triggerMuzzleFlash(); // Trigger muzzle flash
                        break;
                    case RELOAD:
                        ClientEvents.triggerShake(12, 0.3f); // Longer, gentle shake
                        break;
                    case EQUIP:
                        ClientEvents.triggerShake(6, 0.9f); // Medium, noticeable shake for equipping
                        ClientEvents.triggerRecoil(0.3f); // Light recoil for equip
                        break;
                    case AIM:
                        ClientEvents.triggerShake(8, 0.3f); // Light shake when aiming
                        // Don't trigger muzzle flash when just aiming - only shooting
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Called when the player right-clicks to aim
     */
    @Override
    public net.minecraft.world.InteractionResultHolder<net.minecraft.world.item.ItemStack> m_7203_(net.minecraft.world.level.Level world,
            net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        net.minecraft.world.item.ItemStack stack = player.m_21120_(hand);

        // Start using the item
        player.m_6672_(hand);

        // Set aiming state
        if (world.m_5776_()) {
            setState(GunAnimationState.AIM, player);
            // This writes the aiming flag to the client's copy of the stack only.
            GunProperties.setAiming(stack, true);
        }

        return net.minecraft.world.InteractionResultHolder.m_19096_(stack);
    }

    /**
     * Called when player releases right-click to stop aiming
     */
    @Override
    public void m_5551_(@Nonnull ItemStack stack, @Nonnull Level world,
            @Nonnull LivingEntity entity, int timeCharged) {
        // The parent's release handling runs first, then the client leaves aiming.
        super.m_5551_(stack, world, entity, timeCharged);

        // Smooth transition back to idle even when not aiming
        if (world.m_5776_()) {
            GunProperties.setAiming(stack, false);
            // This passes null so the reverse animation still starts when the camera is not in
            // first person. After 25 ticks, AIM_REVERSE times out to IDLE.
            setState(GunAnimationState.AIM_REVERSE, null);
        }
    }

    /**
     * Players can hold right-click indefinitely to keep aiming
     * The aiming animation will keep playing until they release the button
     */
    @Override
    public int m_8105_(@Nonnull ItemStack stack) {
        return 72000; // 1 hour - effectively infinite for normal gameplay
    }

    @Override
    public net.minecraft.world.item.UseAnim m_6164_(@Nonnull ItemStack stack) {
        // Use NONE for first-person holding animation
        // This keeps the gun in "ready" position without the bow pull-back animation
        return net.minecraft.world.item.UseAnim.NONE;
    }

    @Override
    public void shoot(Level world, Player player, ItemStack stack) {
        if (world.m_5776_()) {
            // Client-side: Trigger animation for first-person player
            int clientAmmo = GunProperties.getAmmo(stack);
            // This checks the client's copy of the ammo. When it is 0, no shoot animation starts,
            // even though the server below may load automatically and fire.
            if (clientAmmo > 0) {
                // Check if player is aiming or not
                boolean isAiming = player.m_6117_() && player.m_21211_() == stack; // Check if using this item

                if (isAiming) {
                    setState(GunAnimationState.AIM_SHOOT, player);
                } else {
                    setState(GunAnimationState.SHOOT, player);
                }

            }
            return;
        }

        // Server-side logic
        int currentAmmo = GunProperties.getAmmo(stack);

        // Automatic ammo check during firing - reload automatically if out of ammo
        if (currentAmmo <= 0) {
            // Check if player has bullets
            int bulletsAvailable = player.m_150109_().m_18947_(ModItems.HAND_CANNON_BULLETS.get());
            if (bulletsAvailable <= 0) {
                // No ammo and no bullets - just play empty sound and return
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        ModSounds.COPPER_HANDCANNON_EMPTY.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                // This returns before the cooldown is applied, so an empty click can be repeated
                // every tick, playing the empty sound each time.
                return;
            }

            // Automatically consume bullet and reload
            // Consume 1 bullet
            player.m_150109_().m_36022_(invStack -> invStack.m_41720_() == ModItems.HAND_CANNON_BULLETS.get(), 1,
                    player.m_150109_());

            // Set ammo to 2 (each bullet gives 2 ammo)
            GunProperties.setAmmo(stack, 2);
            // The ammo is synced before the bullet spawns, so the client's copy reads 2 straight
            // after an automatic load.
            if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
                net.bravaren.network.ModMessages.sendToPlayer(
                        new net.bravaren.network.packet.SyncAmmoPacket(2), serverPlayer);
            }
        }

        // Spawn bullet entity (only spawn once)
        net.bravaren.entity.CopperCannonBulletEntity bullet = new net.bravaren.entity.CopperCannonBulletEntity(world,
                player);
        world.m_7967_(bullet);

        // Play shooting sound
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.COPPER_HANDCANNON_FIRE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        // Sync ammo to client after firing
        if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            net.bravaren.network.ModMessages.sendToPlayer(
                    new net.bravaren.network.packet.SyncAmmoPacket(GunProperties.getAmmo(stack)), serverPlayer);
        }

        // Apply fire rate cooldown (0.75 seconds = 15 ticks)
        player.m_36335_().m_41524_(this, 15);
    }

    @Override
    public void reload(Level world, Player player, ItemStack stack) {
        // Server side only
        if (world.m_5776_())
            return;

        int currentAmmo = GunProperties.getAmmo(stack);

        // Cannot reload if already full
        if (currentAmmo >= maxAmmo)
            return;

        // Calculate how much ammo we need to fill the gun
        int ammoNeeded = maxAmmo - currentAmmo;

        // Calculate how many bullets we need (each bullet = 2 ammo)
        // Round up to ensure we fill to maxAmmo
        int bulletsNeeded = (int) Math.ceil(ammoNeeded / 2.0);

        // Check how many bullets the player has
        int bulletsAvailable = player.m_150109_().m_18947_(ModItems.HAND_CANNON_BULLETS.get());

        // Cannot reload without bullets
        if (bulletsAvailable <= 0) {
            // No bullets available - do nothing
            return;
        }

        // Exit aiming state when reloading
        GunProperties.setAiming(stack, false);

        // Stop using the item to exit the aiming pose
        if (player != null) {
            // This ends item use on the server, which ends the hold from m_7203_ and the aiming
            // pose.
            player.m_5810_();
        }

        // Tell the player's client to play the reload animation
        if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            // The reload animation packet is sent before the bullets are taken, and only to the
            // reloading player.
            net.bravaren.network.ModMessages.sendToPlayer(
                    new net.bravaren.network.packet.AnimateGunS2CPacket(
                            net.bravaren.network.packet.AnimateGunS2CPacket.AnimationType.RELOAD),
                    serverPlayer);
        }

        // Consume the bullets needed (but only as many as available)
        int bulletsToConsume = Math.min(bulletsNeeded, bulletsAvailable);
        int ammoToAdd = bulletsToConsume * 2; // Each bullet gives 2 ammo

        // The bullets are taken before the ammo is written. With a limit of 8 and 3 loaded, 5 ammo
        // is needed, so ceil(2.5) = 3 bullets are taken and 6 ammo is added. That is capped to 8,
        // and the extra 1 ammo is lost. With only 1 bullet in the inventory, 1 is taken and 2 ammo
        // is added.
        player.m_150109_().m_36022_(invStack -> invStack.m_41720_() == ModItems.HAND_CANNON_BULLETS.get(),
                bulletsToConsume, player.m_150109_());

        // Add the ammo, but don't exceed maxAmmo
        int newAmmo = Math.min(currentAmmo + ammoToAdd, maxAmmo);
        GunProperties.setAmmo(stack, newAmmo);

        // Sync to client
        if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            net.bravaren.network.ModMessages.sendToPlayer(
                    new net.bravaren.network.packet.SyncAmmoPacket(GunProperties.getAmmo(stack)), serverPlayer);
        }

        // Reload sound
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.COPPER_HANDCANNON_RELOAD.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        // Apply reload cooldown
        player.m_36335_().m_41524_(this, reloadTime);
    }

    @Override
    public void m_6883_(@Nonnull ItemStack stack, @Nonnull Level level, @Nonnull Entity entity, int slot, boolean isSelected) {
        super.m_6883_(stack, level, entity, slot, isSelected);

        // Client side, selected item held by a player: update animation tick counter
        // and check if we need to return to IDLE
        if (level.m_5776_() && entity instanceof Player player && isSelected && STATE_DURATIONS.containsKey(currentState)) {
            animationTicks++;

            // Check if current state should auto-return to IDLE or transition
            if (animationTicks >= STATE_DURATIONS.get(currentState)) {
                switch (currentState) {
                    case EQUIP:
                        // After equip, return to idle
                        setState(GunAnimationState.IDLE, player);
                        break;
                    case SHOOT:
                    case RELOAD:
                    case AIM_REVERSE: {
                        // SHOOT, RELOAD and AIM_REVERSE share this case. Only RELOAD goes back to
                        // AIM, and only while this exact stack is still the item in use.
                        if (currentState == GunAnimationState.RELOAD) {
                            // After reloading, go back to aiming if right-click is still held
                            boolean stillAiming = player.m_6117_() && player.m_21211_() == stack;
                            if (stillAiming) {
                                setState(GunAnimationState.AIM, player);
                            } else {
                                setState(GunAnimationState.IDLE, player);
                            }
                        } else {
                            // SHOOT and AIM_REVERSE return to IDLE
                            setState(GunAnimationState.IDLE, player);
                        }
                        break;
                    }
                    case AIM_SHOOT: {
                        // Check if still holding right-click after shot
                        boolean stillAiming = player.m_6117_() && player.m_21211_() == stack;

                        // After an aimed shot, holding right-click moves to the looping AIM_IDLE
                        // rather than replaying AIM.
                        if (stillAiming) {
                            // If still aiming, go to AIM_IDLE (looping)
                            setState(GunAnimationState.AIM_IDLE, player);
                        } else {
                            // Not aiming, return to normal IDLE
                            setState(GunAnimationState.IDLE, player);
                        }
                        break;
                    }
                    default:
                        // Any other timed state returns to IDLE
                        setState(GunAnimationState.IDLE, player);
                        break;
                }
            }
        }

        // Check if this item just became selected (using NBT to track)
        if (entity instanceof Player player) {
            if (isSelected) {
                // Check if we haven't played the equip sound for this item yet
                if (!stack.m_41784_().m_128471_("hand_cannon_held")) {
                    // Play equip sound and animation
                    if (level.m_5776_()) {
                        level.m_5594_(player, player.m_20183_(), ModSounds.COPPER_HANDCANNON_EQUIP.get(),
                                SoundSource.PLAYERS, 1.0F, 1.0F);
                        setState(GunAnimationState.EQUIP, player);
                    }
                    stack.m_41784_().m_128379_("hand_cannon_held", true);
                }
            } else {
                // Item is no longer selected - reset the tracker
                if (stack.m_41784_().m_128471_("hand_cannon_held")) {
                    // The flag is cleared on the first unselected tick. On the client this also
                    // drops any running state back to IDLE, unless another stack of this gun is
                    // now in the main hand, as the stacks share one state.
                    stack.m_41784_().m_128379_("hand_cannon_held", false);

                    // Reset to idle when holstered
                    if (level.m_5776_() && player.m_21205_().m_41720_() != this) {
                        setState(GunAnimationState.IDLE, player);
                    }
                }
            }
        }

        // Trigger subtle screen shake when holding the item
        if (level.m_5776_() && isSelected) {
            // This is a separate per-stack flag, so the short shake fires once per selection, on
            // its own schedule apart from the equip flag.
            if (!stack.m_41784_().m_128471_("hand_cannon_shake")) {
                // Trigger subtle screen shake when first selected
                ClientEvents.shakeTicks = 6;
                stack.m_41784_().m_128379_("hand_cannon_shake", true);
            }
        } else if (!isSelected && stack.m_41784_().m_128471_("hand_cannon_shake")) {
            stack.m_41784_().m_128379_("hand_cannon_shake", false);
        }
    }

    // No effect when mining blocks
    @Override
    public boolean m_6813_(@Nonnull ItemStack stack, @Nonnull Level level, @Nonnull BlockState state,
            @Nonnull BlockPos pos, @Nonnull LivingEntity miningEntity) {
        return false;
    }

    // No effect on melee hits
    @Override
    public boolean m_7579_(@Nonnull ItemStack stack, @Nonnull LivingEntity target, @Nonnull LivingEntity attacker) {
        return false;
    }

    // Cancel the swing
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return true;
    }

    // Prevent right-click block interactions
    @Override
    public net.minecraft.world.InteractionResult m_6225_(@Nonnull net.minecraft.world.item.context.UseOnContext context) {
        // PASS lets a click on a block fall through to m_7203_, so right-clicking a block still
        // aims.
        return net.minecraft.world.InteractionResult.PASS;
    }

    // No re-equip animation when the stack changes
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // The NBT flags and ammo written above change the stack often. Returning false keeps the
        // vanilla re-equip bob from playing at all, even on a slot change.
        return false;
    }
}
