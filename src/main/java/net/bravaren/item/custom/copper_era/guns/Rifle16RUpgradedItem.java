package net.bravaren.item.custom.copper_era.guns;

import com.google.common.collect.Multimap;

import java.util.EnumMap;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.bravaren.client.ClientEvents;
import net.bravaren.client.Rifle16RUpgradedRenderer;
import net.bravaren.entity.RifleBulletEntity;
import net.bravaren.item.ModItems;
import net.bravaren.network.ModMessages;
import net.bravaren.network.packet.SyncAmmoPacket;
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
 * The animation state and its timer are fields of the item object, not of the ItemStack, so every
 * stack of this item shares one currentState. Only client-side code changes them; the server side
 * handles ammo, bullets, sounds and cooldowns.
 */
public class Rifle16RUpgradedItem extends AbstractGunItem implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public enum GunAnimationState {
        IDLE,       // First person: static hold, Third person: general idle
        AIM,        // First person: raise gun to sights
        SHOOT,      // First person: hip shot
        AIM_SHOOT,  // First person: aiming shot
        RELOAD,     // First person: reload animation
        AIM_REVERSE,// First person: aiming reverse (lower sights)
        AIM_IDLE,   // First person: static aiming hold
        EQUIP       // First person: equip animation
    }

    private GunAnimationState currentState = GunAnimationState.IDLE;
    private int animationTicks = 0;
    /**
     * Only states with an entry here are timed and advanced by m_6883_. A state without one stays
     * until setState replaces it.
     */
    private static final EnumMap<GunAnimationState, Integer> STATE_DURATIONS = new EnumMap<>(GunAnimationState.class);

    static {
        // Durations in ticks. 20 ticks = 1 second.
        // Only timed states get a duration; when it runs out the state moves on
        STATE_DURATIONS.put(GunAnimationState.SHOOT, 49);      // Shooting animation
        STATE_DURATIONS.put(GunAnimationState.RELOAD, 60);     // Reload animation
        STATE_DURATIONS.put(GunAnimationState.AIM_SHOOT, 49);  // Reuse shoot duration for aim shoot
        STATE_DURATIONS.put(GunAnimationState.AIM_REVERSE, 12); // Quick transition from aim to idle

        // EQUIP duration
        STATE_DURATIONS.put(GunAnimationState.EQUIP, 24);

        // AIM, AIM_IDLE don't need durations since they either hold or loop
    }
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return super.getAttributeModifiers(slot, stack);
    }

    public Rifle16RUpgradedItem(Item.Properties props) {
        // 49 and 60 match the SHOOT and RELOAD durations in STATE_DURATIONS, and 49 is also the
        // fire cooldown in shoot(). Keep them in step.
        super(props, 16, 49, 60);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<Rifle16RUpgradedItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on first request and then reused by this extension.
                if (renderer == null) {
                    renderer = new Rifle16RUpgradedRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition time of 0 switches clips at once with no blending. The state is read on
        // each evaluation, so the clip follows currentState as soon as it changes.
        controllerRegistrar.add(new AnimationController<Rifle16RUpgradedItem>(this, "controller", 0, event -> {
            // Check if first person view
            boolean isFirstPerson = Minecraft.m_91087_().f_91066_.m_92176_().m_90612_();

            // If third person, always show the base idle
            if (!isFirstPerson) {
                // In third person the idle loop shows whatever currentState is, and the state
                // itself is left unchanged.
                return event.setAndContinue(RawAnimation.begin()
                        .then("animation.upgraded_rifle_16r.idle", Animation.LoopType.LOOP));
            }

            // First person animations using the currentState system
            switch (currentState) {
                case EQUIP:
                    // Timed clips hold their last frame, so the pose stays put until m_6883_ moves
                    // the state on after its STATE_DURATIONS entry.
                    return event.setAndContinue(RawAnimation.begin()
                            .then("animation.upgraded_rifle_16r.equip", Animation.LoopType.HOLD_ON_LAST_FRAME));

                case SHOOT:
                    return event.setAndContinue(RawAnimation.begin()
                            .then("animation.upgraded_rifle_16r.shoot", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case AIM_SHOOT:
                    return event.setAndContinue(RawAnimation.begin()
                            .then("animation.upgraded_rifle_16r.aim_shoot", Animation.LoopType.HOLD_ON_LAST_FRAME));

                case AIM:
                    // AIM has no duration, so this pose holds until release sets AIM_REVERSE or a
                    // reload replaces it.
                    return event.setAndContinue(RawAnimation.begin()
                            .then("animation.upgraded_rifle_16r.aim", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case RELOAD:
                    return event.setAndContinue(RawAnimation.begin()
                            .then("animation.upgraded_rifle_16r.reload", Animation.LoopType.HOLD_ON_LAST_FRAME));

                case AIM_REVERSE:
                    return event.setAndContinue(RawAnimation.begin()
                            .then("animation.upgraded_rifle_16r.aim_reverse", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case AIM_IDLE:
                    return event.setAndContinue(RawAnimation.begin()
                            .then("animation.upgraded_rifle_16r.aim_idle", Animation.LoopType.LOOP));

                case IDLE:
                default:
                    return event.setAndContinue(RawAnimation.begin()
                            .then("animation.upgraded_rifle_16r.idle", Animation.LoopType.LOOP));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public void setState(GunAnimationState state, Player player) {

        // Ignore new state while the equip animation is still playing, unless it's an IDLE state.
        if (currentState == GunAnimationState.EQUIP && animationTicks < STATE_DURATIONS.get(GunAnimationState.EQUIP) && state != GunAnimationState.IDLE) {
            // The timer only advances while the item is selected. IDLE always gets past this
            // guard, so switching away or the end of EQUIP can still leave it.
            return;
        }

        // If a player is given, only the local player in first person may change state
        if ((player == null) || (Minecraft.m_91087_().f_91074_ == player && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_())) {

            // The timer restarts on every accepted call, even for the same state, so firing again
            // during SHOOT starts the 49 ticks over.
            animationTicks = 0; // Reset timer for the new state
            currentState = state;

            // Apply camera shake for the new state if it comes from the local first-person player
            if (player != null && Minecraft.m_91087_().f_91074_ == player && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
                // A null player skips the view check above and never shakes. Release (AIM_REVERSE)
                // and reload (RELOAD) call it that way, so they take effect in any camera view.
                switch (state) {
                    case EQUIP:
                        ClientEvents.triggerShake(4, 0.8f);
                        ClientEvents.triggerShake(6, 0.4f);
                        break;
                    case SHOOT:
                        ClientEvents.triggerShake(3, 0.1f);
                        break;
                    case AIM_SHOOT:
                        ClientEvents.triggerShake(3, 0.1f);
                        break;
                    case AIM:
                        ClientEvents.triggerShake(8, 0.3f);
                        break;
                    case RELOAD:
                        ClientEvents.triggerShake(10, 0.2f);
                        break;
                    // IDLE, AIM_REVERSE and AIM_IDLE don't trigger shake
                }
            }
        }
    }

    // Right-click to aim
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);

        if (world.m_5776_()) {
            setState(GunAnimationState.AIM, player);
            GunProperties.setAiming(stack, true);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeCharged) {
        super.m_5551_(stack, world, entity, timeCharged);
        if (world.m_5776_()) {
            // Release clears the aim flag and plays AIM_REVERSE, which returns to IDLE after 12
            // selected ticks.
            GunProperties.setAiming(stack, false);
            setState(GunAnimationState.AIM_REVERSE,null);
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // 72000 ticks is one hour at 20 ticks per second.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Tell the game engine that the item uses no vanilla animation.
        return UseAnim.NONE;
    }

    @Override
    public void shoot(Level world, Player player, ItemStack stack) {
        // Both client branches return. The client only checks ammo here and never spawns, consumes
        // or plays sound; the server does that below.
        if (world.m_5776_()) {
            int currentAmmo = GunProperties.getAmmo(stack);
            if (currentAmmo <= 0) {
                return; // Client-side checks to prevent firing animation for empty gun.
            }
            return; // All conditions met, proceed to server
        }

        // --- Server-side logic ---
        int currentAmmo = GunProperties.getAmmo(stack);
        // An empty shot plays the click but sets no cooldown.
        if (currentAmmo <= 0) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.RIFLE_16R_EMPTY.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return;
        }

        RifleBulletEntity bullet = new RifleBulletEntity(world, player, true);
        world.m_7967_(bullet);
        GunProperties.consumeAmmo(stack, 1);

        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.RIFLE_16R_FIRE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        // Update ammo count sent to client
        if (player instanceof ServerPlayer serverPlayer) {
            ModMessages.sendToPlayer(new SyncAmmoPacket(GunProperties.getAmmo(stack)), serverPlayer);
        }

        // 49 ticks is about 2.45 s at 20 ticks per second, the same as the SHOOT animation. Only a
        // successful shot sets this cooldown.
        player.m_36335_().m_41524_(this, 49);
    }

    // Initialize reload with animation state
    @Override
    public void reload(Level world, Player player, ItemStack stack) {
        int currentAmmo = GunProperties.getAmmo(stack);
        // For example, a capacity of 16 with 5 loaded gives ammoNeeded 11.
        int ammoNeeded = maxAmmo - currentAmmo;

        // Client-side checks
        if (world.m_5776_()) {
            if (currentAmmo >= maxAmmo || ammoNeeded <= 0) {
                return; // Can't even start the reload animation.
            }

            // It's a valid reload, so set the state for the animation and return.
            GunProperties.setAiming(stack, false);
            if (player != null) {
                player.m_5810_();
            }
            setState(GunAnimationState.RELOAD, null);
            return; // The server will handle the actual logic after this.
        }

        // --- Server-side logic ---

        if (currentAmmo >= maxAmmo || ammoNeeded <= 0) {
            return;
        }

        // Check whether the inventory could provide any ammo.
        // If not, play the "empty" click and stop immediately.
        boolean hasAmmo = false;
        // A pocket counts when it holds at least one round, as do loose rounds. The draw loop
        // below uses the same threshold, so any rounds left in a pocket can still be drawn.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack inventoryStack = player.m_150109_().m_8020_(i);
            if (inventoryStack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_FULL.get() || inventoryStack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_EMPTY.get()) {
                if (inventoryStack.m_41784_().m_128451_("ammo") > 0) { hasAmmo = true; break; }
            }
        }
        if (!hasAmmo && player.m_150109_().m_18947_(ModItems.AMMO_7MM_COPPER_ROUND.get()) == 0) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.RIFLE_16R_EMPTY.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return;
        }

        // If we have ammo, proceed with the reload logic.
        int ammoFromPockets = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack inventoryStack = player.m_150109_().m_8020_(i);
            if (inventoryStack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_FULL.get() || inventoryStack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_EMPTY.get()) {
                int pocketAmmo = inventoryStack.m_41784_().m_128451_("ammo");
                if (pocketAmmo > 0) {
                    // This takes whatever is smaller, what is still needed or what the pocket
                    // holds. Needing 11 from a pocket of 20 takes 11 and leaves 9. A pocket of 8
                    // gives 8, and the next pocket supplies the other 3.
                    int ammoToTake = Math.min(ammoNeeded - ammoFromPockets, pocketAmmo);
                    if (ammoToTake > 0) {
                        inventoryStack.m_41784_().m_128405_("ammo", pocketAmmo - ammoToTake);
                        ammoFromPockets += ammoToTake;
                        // A full-pocket item drained to 0 is swapped for the empty-pocket item in
                        // the same slot, keeping its tag with ammo 0. An empty-pocket item drained
                        // to 0 stays as it is.
                        if (pocketAmmo - ammoToTake == 0 && inventoryStack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_FULL.get()) {
                            ItemStack emptyStack = new ItemStack(ModItems.RIFLE_AMMO_POCKET_EMPTY.get());
                            emptyStack.m_41751_(inventoryStack.m_41783_());
                            player.m_150109_().m_6836_(i, emptyStack);
                        }
                        if (ammoFromPockets >= ammoNeeded) break;
                    }
                }
            }
        }

        // Each copper round item provides 8 ammo
        int ammoFromItems = 0;
        if (ammoFromPockets < ammoNeeded) {
            int remainingNeeded = ammoNeeded - ammoFromPockets;
            int ammoAvailable = player.m_150109_().m_18947_(ModItems.AMMO_7MM_COPPER_ROUND.get());
            if (ammoAvailable > 0) {
                // This rounds up to whole items of 8. If 11 are still needed, 2 items are taken
                // and 16 added; if 3 are needed, 1 item is taken and 8 added. itemsToConsume is
                // capped by the count in the inventory.
                int itemsNeeded = (int) Math.ceil(remainingNeeded / 8.0);
                int itemsToConsume = Math.min(itemsNeeded, ammoAvailable);
                ammoFromItems = itemsToConsume * 8;
                player.m_150109_().m_36022_(p -> p.m_41720_() == ModItems.AMMO_7MM_COPPER_ROUND.get(), itemsToConsume, player.m_150109_());
            }
        }

        int totalAmmoAdded = ammoFromPockets + ammoFromItems;
        // Sound, ammo sync and cooldown happen only when something was added.
        if (totalAmmoAdded > 0) {
            GunProperties.setAmmo(stack, Math.min(currentAmmo + totalAmmoAdded, maxAmmo));
            if (player instanceof ServerPlayer serverPlayer) {
                ModMessages.sendToPlayer(new SyncAmmoPacket(GunProperties.getAmmo(stack)), serverPlayer);
            }
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.RIFLE_16R_RELOAD.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            player.m_36335_().m_41524_(this, this.reloadTime);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        super.m_6883_(stack, level, entity, slot, isSelected);

        // Client-side state machine for animations
        if (level.m_5776_() && entity instanceof Player player) {
            // Advance the animation timer
            if (isSelected && STATE_DURATIONS.containsKey(currentState)) {
                // Ticks count only while the item is selected and only for states in
                // STATE_DURATIONS. A timed animation pauses while the player holds something else,
                // and AIM, AIM_IDLE and IDLE never time out.
                animationTicks++;
                int duration = STATE_DURATIONS.get(currentState);

                // These transitions pass the player, so setState applies them only for the local
                // first-person player. If that check fails, the state stays and animationTicks
                // keeps growing past the duration, so the transition is retried on every later
                // tick.
                if (animationTicks >= duration) {
                    // When a timed animation finishes, transition to its logical next state
                    switch (currentState) {
                        case EQUIP:
                            setState(GunAnimationState.IDLE, player);
                            break;
                        case SHOOT:
                            setState(GunAnimationState.IDLE, player);
                            break;
                        case AIM_SHOOT:
                            // Check if the player is still aiming. If so, return to the aim-idle pose.
                            boolean stillAiming = player.m_6117_() && player.m_21211_() == stack;
                            setState(stillAiming ? GunAnimationState.AIM_IDLE : GunAnimationState.IDLE, player);
                            break;
                        case RELOAD:
                            boolean stillHoldingAim = player.m_6117_() && player.m_21211_() == stack;
                            setState(stillHoldingAim ? GunAnimationState.AIM : GunAnimationState.IDLE, player);
                            break;
                        case AIM_REVERSE:
                            setState(GunAnimationState.IDLE, player);
                            break;
                        default:
                            setState(GunAnimationState.IDLE, player);
                            break;
                    }
                }
            }
        }

        if (entity instanceof Player player) {
            if (isSelected) {
                // The held flag in the stack's tag marks the switch between selected and
                // unselected, so the equip and switch-away blocks each run once per change. The
                // flag is written on both sides, but only the client plays the sound and sets
                // EQUIP.
                if (!stack.m_41784_().m_128471_("rifle_16r_held")) {
                    // This code block runs once when the player switches TO this item.
                    if (level.m_5776_()) {
                        // Play the equip sound locally on the client for immediate feedback.
                        level.m_5594_(player, player.m_20183_(), ModSounds.RIFLE_16R_EQUIP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                        // Set the state for the equip animation; only IDLE can interrupt it.
                        setState(GunAnimationState.EQUIP, player);
                    }
                    // Mark the item as held to prevent this from running again.
                    stack.m_41784_().m_128379_("rifle_16r_held", true);
                }
            } else if (stack.m_41784_().m_128471_("rifle_16r_held")) {
                // This code block runs once when the player switches AWAY from this item.
                stack.m_41784_().m_128379_("rifle_16r_held", false);
                // When the player switches away, immediately force the state to IDLE.
                if (level.m_5776_()) {
                    // IDLE gets past the equip guard, so this can cut a running equip clip short.
                    // Because the player is passed, it still needs the local first-person view.
                    setState(GunAnimationState.IDLE, player);
                }
            }
        }
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return true; // Cancel the swing animation.
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false; // Prevent the vanilla re-equip animation.
    }
}
