/*
 * Runs a GeckoLib-animated rifle item: tick, use, release and shot or reload calls move a shared
 * state machine, and the animation controller picks the clip from it. setState guards and records
 * the state and fires camera effects. m_6883_ counts ticks against STATE_DURATIONS, returns timed
 * states to a resting state and detects selection changes through a stack tag. shoot and reload
 * split on world.m_5776_(): that branch only animates, while the other spends ammo, fills the
 * magazine from pockets and loose rounds, syncs the count with SyncAmmoPacket and sets cooldowns.
 * currentState and animationTicks live on the item object, not on any stack.
 */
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.bravaren.client.ClientEvents;
import net.bravaren.client.Rifle16RRenderer;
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

public class Rifle16RItem extends AbstractGunItem implements GeoItem {
    /**
     * Built once per item object from this instance and handed to GeckoLib through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    /**
     * Each constant maps to exactly one animation name in the controller below; only the constants
     * listed in STATE_DURATIONS end on their own.
     */
    public enum GunAnimationState {
        IDLE, AIM, SHOOT, AIM_SHOOT, RELOAD, AIM_REVERSE, AIM_IDLE, EQUIP
    }
    
    /**
     * Read by the controller lambda on every animation update and written only by setState.
     */
    private GunAnimationState currentState = GunAnimationState.IDLE;
    /**
     * Reset to 0 by every accepted setState and advanced in m_6883_ only while the stack is
     * selected and the state is timed.
     */
    private int animationTicks = 0;
    
    // Length in ticks of the timed states; states without an entry stay until changed
    private static final EnumMap<GunAnimationState, Integer> STATE_DURATIONS = new EnumMap<>(GunAnimationState.class);
    
    static {
        // 49 matches the cooldown that shoot puts on this item after a shot, so the shot clip and
        // the cooldown end together.
        STATE_DURATIONS.put(GunAnimationState.SHOOT, 49);
        STATE_DURATIONS.put(GunAnimationState.RELOAD, 60);
        STATE_DURATIONS.put(GunAnimationState.AIM_SHOOT, 49);
        STATE_DURATIONS.put(GunAnimationState.AIM_REVERSE, 12);
        STATE_DURATIONS.put(GunAnimationState.EQUIP, 24);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Passes the parent's modifiers through unchanged for every slot.
        Multimap<Attribute, AttributeModifier> attributes = super.getAttributeModifiers(slot, stack);
        return attributes;
    }
    
    public Rifle16RItem(Properties props) {
        // The 49 and 60 equal the SHOOT and RELOAD durations in STATE_DURATIONS.
        super(props, 16, 49, 60);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<Rifle16RItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built lazily on the first call and then reused by this extension
                // object.
                if (renderer == null) {
                    renderer = new Rifle16RRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 switches clips with no blend, so a state change shows its new
        // clip at once.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, event -> {
            boolean isFirstPerson = Minecraft.m_91087_().f_91066_.m_92176_().m_90612_();
            
            // Outside the isFirstPerson camera check, the idle loop plays whatever currentState
            // holds.
            if (!isFirstPerson) {
                return event.setAndContinue(RawAnimation.begin()
                    .then("animation.rifle_16r.idle", Animation.LoopType.LOOP));
            }
            
            // One-shot clips use HOLD_ON_LAST_FRAME so their last pose stays until m_6883_ moves
            // the state on; AIM has no duration and holds until something else calls setState.
            switch (currentState) {
                case EQUIP:
                    return event.setAndContinue(RawAnimation.begin()
                        .then("animation.rifle_16r.equip", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case SHOOT:
                    return event.setAndContinue(RawAnimation.begin()
                        .then("animation.rifle_16r.shoot", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case AIM_SHOOT:
                    return event.setAndContinue(RawAnimation.begin()
                        .then("animation.rifle_16r.aim_shoot", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case AIM:
                    return event.setAndContinue(RawAnimation.begin()
                        .then("animation.rifle_16r.aim", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case RELOAD:
                    return event.setAndContinue(RawAnimation.begin()
                        .then("animation.rifle_16r.reload", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case AIM_REVERSE:
                    return event.setAndContinue(RawAnimation.begin()
                        .then("animation.rifle_16r.aim_reverse", Animation.LoopType.HOLD_ON_LAST_FRAME));
                case AIM_IDLE:
                    return event.setAndContinue(RawAnimation.begin()
                        .then("animation.rifle_16r.aim_idle", Animation.LoopType.LOOP));
                default:
                    return event.setAndContinue(RawAnimation.begin()
                        .then("animation.rifle_16r.idle", Animation.LoopType.LOOP));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * A call passes two guards, then restarts the tick count, then fires camera effects; a
     * rejected call leaves both the state and animationTicks untouched.
     */
    public void setState(GunAnimationState state, Player player) {
        // The equip animation can only be interrupted by going back to idle
        if (currentState == GunAnimationState.EQUIP && 
            animationTicks < STATE_DURATIONS.get(GunAnimationState.EQUIP) && 
            state != GunAnimationState.IDLE) {
            return;
        }
        
        // A non-null player must be the player held by Minecraft.m_91087_() and pass the same
        // camera check as the controller; a null player skips this guard, which is how m_5551_ and
        // reload change state.
        if (player != null && 
            (Minecraft.m_91087_().f_91074_ != player || 
             !Minecraft.m_91087_().f_91066_.m_92176_().m_90612_())) {
            return;
        }
        
        // Resetting before storing the state makes every timed state run its full length, for
        // example a new SHOOT waits 49 ticks again.
        animationTicks = 0;
        currentState = state;
        
        if (player != null && Minecraft.m_91087_().f_91074_ == player && 
            Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
            
            // States without a case here, such as AIM_REVERSE, AIM_IDLE and IDLE, change the
            // animation only; a null player also skips every effect.
            switch(state) {
                case EQUIP:
                    ClientEvents.triggerShake(6, 1.0f);
                    ClientEvents.triggerRecoil(0.4f);
                break;
                case SHOOT:
                    ClientEvents.triggerShake(4, 2.5f);
                    ClientEvents.triggerRecoil(1.2f);
                    ClientEvents.triggerMuzzleFlash();
                break;
                case AIM_SHOOT:
                    ClientEvents.triggerShake(4, 2.2f);
                    ClientEvents.triggerRecoil(1.0f);
                    ClientEvents.triggerMuzzleFlash();
                break;
                case AIM:
                    ClientEvents.triggerShake(10, 0.4f);
                break;
                case RELOAD:
                    ClientEvents.triggerShake(15, 0.3f);
                break;
            }
        }
    }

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
        // The parent runs first, then the m_5776_ branch clears the aiming flag and plays
        // AIM_REVERSE with a null player, so only the equip guard can block it.
        super.m_5551_(stack, world, entity, timeCharged);
        
        if (world.m_5776_()) {
            GunProperties.setAiming(stack, false);
            setState(GunAnimationState.AIM_REVERSE, null);
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public void shoot(Level world, Player player, ItemStack stack) {        
        if (world.m_5776_()) {
            int currentAmmo = GunProperties.getAmmo(stack);
            if (currentAmmo <= 0) {
                return;
            }
            return;
        }
        
        int currentAmmo = GunProperties.getAmmo(stack);
        if (currentAmmo <= 0) {
            // An empty magazine plays the empty sound at the player's position and spawns nothing.
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.RIFLE_16R_EMPTY.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return;
        }
        
        // The bullet is built from the world and the player with false as its third argument, then
        // added to the world.
        RifleBulletEntity bullet = new RifleBulletEntity(world, player, false);
        world.m_7967_(bullet);
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.RIFLE_16R_FIRE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        
        if (player instanceof ServerPlayer serverPlayer) {
            // The client receives the ammo count that GunProperties.getAmmo reads from the stack
            // after the bullet is spawned.
            ModMessages.sendToPlayer(new SyncAmmoPacket(GunProperties.getAmmo(stack)), serverPlayer);
        }
        
        // Blocks the item for 49 ticks, the same length as the SHOOT clip.
        player.m_36335_().m_41524_(this, 49);
    }

    @Override
    public void reload(Level world, Player player, ItemStack stack) {
        int currentAmmo = GunProperties.getAmmo(stack);
        // With maxAmmo 16 and 5 loaded, ammoNeeded is 11.
        int ammoNeeded = maxAmmo - currentAmmo;
        
        if (world.m_5776_()) {
            // Because ammoNeeded is maxAmmo minus currentAmmo, the two tests hold in exactly the
            // same cases.
            if (currentAmmo >= maxAmmo || ammoNeeded <= 0) {
                return;
            }
            
            // Clearing the aiming flag before RELOAD lets the tick handler decide afterwards
            // whether to return to AIM.
            GunProperties.setAiming(stack, false);
            
            if (player != null) {
                player.m_5810_();
            }
            
            // A null player lets RELOAD bypass the player and camera guard, but it also gets no
            // shake effect.
            setState(GunAnimationState.RELOAD, null);
            return;
        }
        
        if (currentAmmo >= maxAmmo || ammoNeeded <= 0) {
            return;
        }
        
        // A pocket counts when it holds at least one round
        boolean hasAmmo = false;
        // This first pass only looks; nothing is taken until the empty-sound check has passed.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack inventoryStack = player.m_150109_().m_8020_(i);
            if (inventoryStack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_FULL.get() || 
                inventoryStack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_EMPTY.get()) {
                
                int pocketAmmo = inventoryStack.m_41784_().m_128451_("ammo");
                if (pocketAmmo > 0) {
                    hasAmmo = true;
                    break;
                }
            }
        }
        
        // The empty sound plays only when no pocket holds a round and no loose round items are
        // present.
        if (!hasAmmo && player.m_150109_().m_18947_(ModItems.AMMO_7MM_COPPER_ROUND.get()) == 0) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.RIFLE_16R_EMPTY.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return;
        }
        
        int ammoFromPockets = 0;
        // Pockets are drained in slot order, so lower slots empty first.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack inventoryStack = player.m_150109_().m_8020_(i);
            if (inventoryStack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_FULL.get() || 
                inventoryStack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_EMPTY.get()) {
                
                int pocketAmmo = inventoryStack.m_41784_().m_128451_("ammo");
                if (pocketAmmo > 0) {
                    // With ammoNeeded 16, a 10-round pocket gives 10, then a 12-round pocket gives
                    // 6 and keeps 6, which the next reload draws.
                    int ammoToTake = Math.min(ammoNeeded - ammoFromPockets, pocketAmmo);
                    if (ammoToTake <= 0) {
                        continue;
                    }
                    
                    // The remainder is written back to the pocket's "ammo" tag before the possible
                    // swap below.
                    inventoryStack.m_41784_().m_128405_("ammo", pocketAmmo - ammoToTake);
                    ammoFromPockets += ammoToTake;
                    
                    // A drained full pocket is swapped for an empty one, keeping its tag
                    if (pocketAmmo - ammoToTake == 0 && inventoryStack.m_41720_() == ModItems.RIFLE_AMMO_POCKET_FULL.get()) {
                        ItemStack emptyStack = new ItemStack(ModItems.RIFLE_AMMO_POCKET_EMPTY.get());
                        emptyStack.m_41751_(inventoryStack.m_41783_());
                        player.m_150109_().m_6836_(i, emptyStack);
                    }
                    
                    // Stopping here leaves later pockets untouched once the magazine's need is
                    // met.
                    if (ammoFromPockets >= ammoNeeded) {
                        break;
                    }
                }
            }
        }
        
        // Each loose round item is worth 8 rounds
        int ammoFromItems = 0;
        if (ammoFromPockets < ammoNeeded) {
            int remainingNeeded = ammoNeeded - ammoFromPockets;
            int ammoAvailable = player.m_150109_().m_18947_(ModItems.AMMO_7MM_COPPER_ROUND.get());
            
            if (ammoAvailable > 0) {
                // With 11 rounds still needed, ceil(11 / 8.0) is 2 items worth 16 rounds; with 5
                // loaded, min(5 + 16, 16) stores 16, so the 5 extra rounds are not kept.
                int itemsNeeded = (int)Math.ceil(remainingNeeded / 8.0);
                int itemsToConsume = Math.min(itemsNeeded, ammoAvailable);
                ammoFromItems = itemsToConsume * 8;
                
                // Receives the matching predicate and itemsToConsume, which is never more than the
                // count found on the line above.
                player.m_150109_().m_36022_(
                    p -> p.m_41720_() == ModItems.AMMO_7MM_COPPER_ROUND.get(),
                    itemsToConsume, player.m_150109_()
                );
            }
        }
        
        int totalAmmoAdded = ammoFromPockets + ammoFromItems;
        
        if (totalAmmoAdded > 0) {
            // The cap at maxAmmo is what drops any surplus from rounding up whole items.
            GunProperties.setAmmo(stack, Math.min(currentAmmo + totalAmmoAdded, maxAmmo));
            
            if (player instanceof ServerPlayer serverPlayer) {
                ModMessages.sendToPlayer(new SyncAmmoPacket(GunProperties.getAmmo(stack)), serverPlayer);
            }
            
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.RIFLE_16R_RELOAD.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            
            // The reload cooldown uses the inherited reloadTime rather than a literal.
            player.m_36335_().m_41524_(this, reloadTime);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        super.m_6883_(stack, level, entity, slot, isSelected);

        if (level.m_5776_() && entity instanceof Player player) {
            // AIM, AIM_IDLE and IDLE have no duration, so their counter never advances and they
            // persist until another setState.
            if (isSelected && STATE_DURATIONS.containsKey(currentState)) {
                animationTicks++;
                
                // For example, 49 ticks after SHOOT is set, the state falls back to IDLE.
                if (animationTicks >= STATE_DURATIONS.get(currentState)) {
                    switch(currentState) {
                        case EQUIP:
                            setState(GunAnimationState.IDLE, player);
                            break;
                        case SHOOT:
                        case AIM_REVERSE:
                            setState(GunAnimationState.IDLE, player);
                            break;
                        case AIM_SHOOT:
                            // m_21211_ is compared with == to the same stack object, so an equal
                            // but different stack counts as not aiming.
                            boolean stillAiming = player.m_6117_() && player.m_21211_() == stack;
                            setState(stillAiming ? GunAnimationState.AIM_IDLE : GunAnimationState.IDLE, player);
                            break;
                        case RELOAD:
                            boolean stillHoldingAim = player.m_6117_() && player.m_21211_() == stack;
                            // Unlike AIM_SHOOT, a finished reload goes back to AIM rather than
                            // AIM_IDLE, so the aim-in clip plays again.
                            setState(stillHoldingAim ? GunAnimationState.AIM : GunAnimationState.IDLE, player);
                            break;
                        default:
                            setState(GunAnimationState.IDLE, player);
                            break;
                    }
                }
            }
        }

        // The "rifle_16r_held" flag detects the tick the rifle gets selected or deselected
        if (entity instanceof Player player) {
            if (isSelected) {
                // The flag is written on both branches, while the equip sound and EQUIP state
                // happen only on the m_5776_ branch.
                if (!stack.m_41784_().m_128471_("rifle_16r_held")) {
                    if (level.m_5776_()) {
                        level.m_5594_(player, player.m_20183_(), 
                            ModSounds.RIFLE_16R_EQUIP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                        // Once EQUIP is set, setState refuses any state but IDLE for the next 24
                        // counted ticks.
                        setState(GunAnimationState.EQUIP, player);
                    }
                    stack.m_41784_().m_128379_("rifle_16r_held", true);
                }
            } else {
                if (stack.m_41784_().m_128471_("rifle_16r_held")) {
                    stack.m_41784_().m_128379_("rifle_16r_held", false);
                    if (level.m_5776_()) {
                        // IDLE is the one state the equip guard lets through, so deselecting
                        // mid-equip always resets the animation.
                        setState(GunAnimationState.IDLE, player);
                    }
                }
            }
        }
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // Returning true for every swing stops the normal swing handling while this item is held.
        return true;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Returning false keeps tag writes such as the ammo count or the held flag from replaying
        // the vanilla re-equip motion.
        return false;
    }

}
