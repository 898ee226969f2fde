/*
 * Defines a two-handed gun item that fires bullet entities, reloads from pocket ammo or loose
 * rounds in the inventory, and drives a GeckoLib first-person animation. The animation state lives
 * in currentState and animationTicks on the item object, not on each stack, so every stack handled
 * by this object shares it. The m_7203_, m_5551_, reload and the selected-slot transition in
 * m_6883_ switch the state through setState. The timer in m_6883_ then advances any state that has
 * an entry in STATE_DURATIONS to its follow-up state. The animation controller reads currentState
 * when it picks a clip. Ammo transfer runs only on the non-m_5776_ side, which then sends the new
 * count to the player with SyncAmmoPacket.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.bravaren.client.ClientEvents;
import net.bravaren.client.DualGearHavocMk1Renderer;
import net.bravaren.entity.HavocBulletEntity;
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

public class DualGearHavocMk1Item extends AbstractGunItem implements GeoItem {
    /**
     * GeckoLib per-item animation cache; getAnimatableInstanceCache hands this same instance back
     * on every call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public enum GunAnimationState {
        IDLE, AIM, SHOOT, AIM_SHOOT, RELOAD, AIM_REVERSE, AIM_IDLE, EQUIP
    }
    private GunAnimationState currentState = GunAnimationState.IDLE;
    /**
     * Counts m_6883_ calls made while the item is selected and the current state is timed;
     * setState resets it to 0.
     */
    private int animationTicks = 0;

    /**
     * Length of each one-shot state, measured in animationTicks increments. IDLE, AIM and AIM_IDLE
     * have no entry, so the timer never ends them and they last until setState is called again.
     * The RELOAD value of 36 matches the count passed to m_41524_ at the end of reload.
     */
    private static final EnumMap<GunAnimationState, Integer> STATE_DURATIONS = new EnumMap<>(GunAnimationState.class);

    static {
        STATE_DURATIONS.put(GunAnimationState.SHOOT, 10);
        STATE_DURATIONS.put(GunAnimationState.RELOAD, 36);
        STATE_DURATIONS.put(GunAnimationState.AIM_SHOOT, 10);
        STATE_DURATIONS.put(GunAnimationState.AIM_REVERSE, 12);
        STATE_DURATIONS.put(GunAnimationState.EQUIP, 24);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return super.getAttributeModifiers(slot, stack);
    }

    public DualGearHavocMk1Item(Item.Properties props) {
        super(props, 64, 2, 32);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is built lazily on the first getCustomRenderer call, and that one instance
        // is reused for this extensions object from then on.
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<DualGearHavocMk1Item> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new DualGearHavocMk1Renderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Picks a clip from currentState on each evaluation. One-shot clips use
        // HOLD_ON_LAST_FRAME, so the last pose stays until the state changes. IDLE and AIM_IDLE
        // loop.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, event -> {
            var minecraft = Minecraft.m_91087_();
            boolean isFirstPerson = minecraft.f_91066_.m_92176_().m_90612_();

            // Outside the isFirstPerson camera check the looping idle clip always plays, whatever
            // currentState holds.
            if (!isFirstPerson) {
                return event.setAndContinue(
                        RawAnimation.begin().then("animation.dual_gear_havoc_mk1_idle", Animation.LoopType.LOOP)
                );
            }
            switch (currentState) {
                case EQUIP:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.dual_gear_havoc_mk1_equip", Animation.LoopType.HOLD_ON_LAST_FRAME)
                    );
                case SHOOT:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.dual_gear_havoc_mk1_shoot", Animation.LoopType.HOLD_ON_LAST_FRAME)
                    );
                case AIM_SHOOT:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.dual_gear_havoc_mk1_aim_shoot", Animation.LoopType.HOLD_ON_LAST_FRAME)
                    );
                case AIM:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.dual_gear_havoc_mk1_aim", Animation.LoopType.HOLD_ON_LAST_FRAME)
                    );
                case RELOAD:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.dual_gear_havoc_mk1_reload", Animation.LoopType.HOLD_ON_LAST_FRAME)
                    );
                case AIM_REVERSE:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.dual_gear_havoc_mk1_aim_reverse", Animation.LoopType.HOLD_ON_LAST_FRAME)
                    );
                case AIM_IDLE:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.dual_gear_havoc_mk1_aim_idle", Animation.LoopType.LOOP)
                    );
                default:
                    return event.setAndContinue(
                            RawAnimation.begin().then("animation.dual_gear_havoc_mk1_idle", Animation.LoopType.LOOP)
                    );
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public void setState(GunAnimationState state, Player player) {
        // While EQUIP has run fewer than 24 counts, every request except IDLE is dropped. A SHOOT
        // or AIM during the equip clip is therefore lost, not queued.
        if (currentState == GunAnimationState.EQUIP && animationTicks < STATE_DURATIONS.get(GunAnimationState.EQUIP)) {
            if (state != GunAnimationState.IDLE) return;
        }

        // Changes the state only for a null player, or for the local Minecraft.m_91087_().f_91074_
        // player when the isFirstPerson check holds. A call for another player, or one made
        // outside first person, leaves the shared state untouched.
        if (player == null || (Minecraft.m_91087_().f_91074_ == player && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_())) {
            animationTicks = 0;
            currentState = state;

            // Camera shake is added only for a real local first-person player. The null-player
            // calls from m_5551_ and reload therefore change the animation without a shake.
            if (player != null && Minecraft.m_91087_().f_91074_ == player && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
                switch (state) {
                    case EQUIP -> {
                        ClientEvents.triggerShake(4, 0.8f);
                        ClientEvents.triggerShake(6, 0.4f);
                    }
                    case SHOOT -> ClientEvents.triggerShake(3, 1.0f);
                    case AIM_SHOOT -> ClientEvents.triggerShake(3, 0.8f);
                    case AIM -> ClientEvents.triggerShake(8, 0.3f);
                    case RELOAD -> ClientEvents.triggerShake(10, 0.2f);
                }
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // m_6672_ is called on both sides. The AIM animation and the aiming flag on the stack are
        // set only inside the m_5776_ branch.
        player.m_6672_(hand);
        if (world.m_5776_()){
            setState(GunAnimationState.AIM, player);

            GunProperties.setAiming(stack, true);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeCharged) {
        super.m_5551_(stack, world, entity, timeCharged);
        if (world.m_5776_()) {
            // Releasing use clears the aiming flag and plays AIM_REVERSE. That state returns to
            // IDLE after 12 counts.
            GunProperties.setAiming(stack, false);

            setState(GunAnimationState.AIM_REVERSE, null);
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Returns a fixed 72000 for every stack.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public void shoot(Level world, Player player, ItemStack stack) {
        // The bullet is spawned only when f_46443_ is false, so the client side adds no entity of
        // its own.
        if (!world.f_46443_) {
            Vec3 lookVec = player.m_20154_();
            // The spawn point is m_146892_() offset by the look vector scaled by 1.0. The same
            // coordinates go into the constructor and into m_6034_ before the entity is added.
            Vec3 spawnPos = player.m_146892_().m_82549_(lookVec.m_82490_(1.0));
            HavocBulletEntity bullet = new HavocBulletEntity(
                    world, player,
                    lookVec,
                    spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_
            );
            bullet.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
            world.m_7967_(bullet);

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.HAVOC_FIRE_AUTO.get(), SoundSource.PLAYERS, 0.8F, 1.1F);
        }
    }

    @Override
    public void reload(Level world, Player player, ItemStack stack) {
        // The 64-round capacity is fixed here and does not come from the stack.
        int maxAmmo = 64;
        int currentAmmo = GunProperties.getAmmo(stack);
        int needed = maxAmmo - currentAmmo;

        // On the m_5776_ side reload only plays the animation: it clears aiming, calls m_5810_ on
        // the player and sets RELOAD, then returns. The inventory is not touched on this side.
        if (world.m_5776_()) {
            if (needed <= 0) return;
            GunProperties.setAiming(stack, false);

            if (player != null) {
                player.m_5810_();
            }

            setState(GunAnimationState.RELOAD, null);

            return;
        }

        if (needed <= 0) return;

        // Check if player has any valid pocket ammo with at least 8 rounds, or any bullet items
        boolean hasAmmo = false;

        // The pre-check accepts a pocket holding at least 8 rounds in its "ammo" tag, or any
        // non-empty stack of copper rounds. Without either, only the empty sound plays.
        for (ItemStack invStack : player.m_150109_().f_35974_) {
            if (((invStack.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_FULL.get() || invStack.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_EMPTY.get())
                    && invStack.m_41784_().m_128451_("ammo") >= 8)
                    || (invStack.m_41720_() == ModItems.AMMO_3_5MM_COPPER_ROUND.get() && invStack.m_41613_() > 0)) {
                hasAmmo = true;
                break;
            }
        }

        if (!hasAmmo) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.HAVOC_EMPTY.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return;
        }

        // Pull from pocket ammo first
        for (ItemStack invStack : player.m_150109_().f_35974_) {
            if (invStack.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_FULL.get() || invStack.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_EMPTY.get()) {
                int pocketAmmo = invStack.m_41784_().m_128451_("ammo");
                // Takes whole groups of 8 from the pocket, capped by needed. For example, a pocket
                // with 21 and needed 40 gives take = min(16, 40) = 16, which leaves 5 in the
                // pocket. When needed is below 8, take falls under 8 and the pocket is skipped, so
                // a small top-up comes only from loose rounds.
                int take = Math.min((pocketAmmo / 8) * 8, needed);
                if (take < 8) continue;
                invStack.m_41784_().m_128405_("ammo", pocketAmmo - take);
                currentAmmo += take;
                needed -= take;
                if (currentAmmo >= maxAmmo) break;
            }
        }

        // Then pull from bullet items
        if (needed > 0) {
            for (ItemStack invStack : player.m_150109_().f_35974_) {
                if (invStack.m_41720_() == ModItems.AMMO_3_5MM_COPPER_ROUND.get() && invStack.m_41613_() > 0) {
                    // Each copper round item counts as 8 ammo, rounded up to whole items. For
                    // example, with 3 items and needed 20: canTake = min(24, 20) = 20, itemsToUse
                    // = ceil(2.5) = 3, all 3 are consumed, currentAmmo gains 24 and needed becomes
                    // -4.
                    int canTake = Math.min(invStack.m_41613_() * 8, needed);
                    int itemsToUse = (int)Math.ceil(canTake / 8.0);
                    invStack.m_41774_(itemsToUse);
                    currentAmmo += itemsToUse * 8;
                    needed -= itemsToUse * 8;
                    if (currentAmmo >= maxAmmo) break;
                }
            }
        }

        // Clamps the overshoot from the loose-round rounding back to capacity, so the surplus
        // rounds from the last item are lost.
        if (currentAmmo > maxAmmo) currentAmmo = maxAmmo;

        GunProperties.setAmmo(stack, currentAmmo);
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.HAVOC_RELOAD.get(), SoundSource.PLAYERS, 0.7F, 1.1F);

        if (player instanceof ServerPlayer serverPlayer) {
            // The count is read back from the stack after setAmmo, so the client receives the
            // stored value.
            ModMessages.sendToPlayer(new SyncAmmoPacket(GunProperties.getAmmo(stack)), serverPlayer);
        }

        player.m_36335_().m_41524_(this, 36);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        super.m_6883_(stack, level, entity, slot, isSelected);

        if (level.m_5776_() && entity instanceof Player player) {
            // The timer advances only while the stack is selected and the state has a duration.
            // Deselecting pauses it instead of resetting it.
            if (isSelected && STATE_DURATIONS.containsKey(currentState)) {
                animationTicks++;

                if (animationTicks >= STATE_DURATIONS.get(currentState)) {
                    switch (currentState) {
                        case EQUIP -> setState(GunAnimationState.IDLE, player);
                        case SHOOT, AIM_REVERSE -> setState(GunAnimationState.IDLE, player);
                        case AIM_SHOOT -> {
                            // After AIM_SHOOT or RELOAD, the follow-up depends on whether the
                            // player is still using this exact stack, checked by reference through
                            // m_21211_. If so, the aim pose resumes; otherwise the state drops to
                            // IDLE.
                            boolean stillAiming = player.m_6117_() && player.m_21211_() == stack;
                            setState(stillAiming ? GunAnimationState.AIM_IDLE : GunAnimationState.IDLE, player);
                        }
                        case RELOAD -> {
                            boolean stillHoldingAim = player.m_6117_() && player.m_21211_() == stack;
                            setState(stillHoldingAim ? GunAnimationState.AIM : GunAnimationState.IDLE, player);
                        }
                        default -> setState(GunAnimationState.IDLE, player);
                    }
                }
            }
        }

        if (entity instanceof Player player) {
            if (isSelected) {
                // The "dual_gear_havoc_mk1_held" tag marks the switch to selected. The first
                // selected call plays the equip sound and starts EQUIP on the m_5776_ side, and
                // both sides set the flag so the equip does not repeat. Deselecting clears the
                // flag and returns the animation to IDLE.
                if (!stack.m_41784_().m_128471_("dual_gear_havoc_mk1_held")) {
                    if (level.m_5776_()) {
                        level.m_5594_(player, player.m_20183_(),
                                ModSounds.HAVOC_EQUIP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                        setState(GunAnimationState.EQUIP, player);
                    }
                    stack.m_41784_().m_128379_("dual_gear_havoc_mk1_held", true);
                }
            } else if (stack.m_41784_().m_128471_("dual_gear_havoc_mk1_held")) {
                stack.m_41784_().m_128379_("dual_gear_havoc_mk1_held", false);
                if (level.m_5776_()) {
                    setState(GunAnimationState.IDLE, player);
                }
            }
        }
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // Forge treats true here as handled, so the usual swing is not performed when the item
        // swings.
        return true;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Returning false stops the hand from replaying the re-equip motion when the stack
        // changes, as happens when the ammo or held tags are rewritten.
        return false;
    }
}
