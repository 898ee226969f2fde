/*
 * Runs a Geckolib-animated automatic gun item, with a small state machine of GunAnimationState
 * values that picks the first-person animation clip. The state lives in fields of the item object,
 * not in each stack. When world.m_5776_() is true, calls to shoot, reload and the use methods move
 * that machine; otherwise shoot spawns ThompsonBulletEntity projectiles and reload refills ammo
 * from inventory items, then syncs the count. The tick method m_6883_ counts animationTicks
 * against STATE_DURATIONS and steps timed states onward. Every state change goes through setState,
 * which filters changes by player view.
 */
package net.bravaren.item.custom.copper_era.guns;

import com.google.common.collect.Multimap;

import java.util.EnumMap;
import java.util.function.Consumer;

import javax.annotation.Nonnull;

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
import net.bravaren.client.ThompsonKS32Renderer;
import net.bravaren.entity.ThompsonBulletEntity;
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

public class ThompsonKS32Item extends AbstractGunItem implements GeoItem {

    /**
     * Geckolib instance cache for this item's animations, handed back by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * IDLE and AIM_IDLE have no entry in STATE_DURATIONS, so they last until some call or tick
     * check replaces them; the others are timed or left by the use check in m_6883_.
     */
    public enum GunAnimationState {
        IDLE,
        AIM,
        SHOOT,
        AIM_SHOOT,
        RELOAD,
        AIM_REVERSE,
        AIM_IDLE,
        EQUIP,
        AIM_SHOOT_CONTINUOUS
    }

    /**
     * Both fields sit on the item object and are read by the animation controller. Any applied
     * setState resets the tick counter, including a change to the same state, so a repeated SHOOT
     * restarts its 8-tick timer.
     */
    private GunAnimationState currentState = GunAnimationState.IDLE;
    private int animationTicks = 0;

    /**
     * Tick lengths of the timed states, used by m_6883_ to end a state and by setState to hold
     * EQUIP.
     */
    private static final EnumMap<GunAnimationState, Integer> STATE_DURATIONS = new EnumMap<>(GunAnimationState.class);

    static {
        STATE_DURATIONS.put(GunAnimationState.SHOOT, 8);
        // Matches the 36-tick cooldown that reload applies, so the clip and the cooldown end on
        // the same tick.
        STATE_DURATIONS.put(GunAnimationState.RELOAD, 36);
        STATE_DURATIONS.put(GunAnimationState.AIM_SHOOT, 8);
        STATE_DURATIONS.put(GunAnimationState.AIM_SHOOT_CONTINUOUS, 8);
        STATE_DURATIONS.put(GunAnimationState.AIM_REVERSE, 12);
        STATE_DURATIONS.put(GunAnimationState.AIM, 12);
        // This length also sets how long setState refuses every change but IDLE after an equip.
        STATE_DURATIONS.put(GunAnimationState.EQUIP, 24);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return super.getAttributeModifiers(slot, stack);
    }

    public ThompsonKS32Item(Item.Properties props) {
        super(props, 32, 4, 28);
    }

    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> consumer) {
        // The renderer is created on the first getCustomRenderer call and reused afterwards by
        // this extension object.
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<ThompsonKS32Item> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new ThompsonKS32Renderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(
                new AnimationController<>(this, "controller", 0, event -> {
                    final boolean isFirstPerson = Minecraft.m_91087_().f_91066_.m_92176_().m_90612_();

                    // When the isFirstPerson flag is false the looping idle clip plays whatever
                    // currentState holds, so timed states still run and change silently.
                    if (!isFirstPerson) {
                        return event.setAndContinue(RawAnimation.begin()
                                .then("animation.thompson_ks32_idle", Animation.LoopType.LOOP));
                    }

                    switch (currentState) {
                        // Equip, aim, reload and aim-reverse hold their last frame, keeping the
                        // pose until m_6883_ moves the state on after its duration.
                        case EQUIP:
                            return event.setAndContinue(RawAnimation.begin()
                                    .then("animation.thompson_ks32_equip", Animation.LoopType.HOLD_ON_LAST_FRAME));
                        case SHOOT:
                            return event.setAndContinue(RawAnimation.begin()
                                    .then("animation.thompson_ks32_shoot", Animation.LoopType.PLAY_ONCE));
                        case AIM_SHOOT:
                            return event.setAndContinue(RawAnimation.begin()
                                    .then("animation.thompson_ks32_aim_shoot", Animation.LoopType.PLAY_ONCE));
                        case AIM:
                            return event.setAndContinue(RawAnimation.begin()
                                    .then("animation.thompson_ks32_aim", Animation.LoopType.HOLD_ON_LAST_FRAME));
                        case RELOAD:
                            return event.setAndContinue(RawAnimation.begin()
                                    .then("animation.thompson_ks32_reload", Animation.LoopType.HOLD_ON_LAST_FRAME));
                        case AIM_REVERSE:
                            return event.setAndContinue(RawAnimation.begin()
                                    .then("animation.thompson_ks32_aim_reverse", Animation.LoopType.HOLD_ON_LAST_FRAME));
                        case AIM_SHOOT_CONTINUOUS:
                            // Reuses the aim-shoot clip but loops it, so held fire keeps cycling
                            // until m_6883_ sees the use end and switches to AIM_IDLE.
                            return event.setAndContinue(RawAnimation.begin()
                                    .then("animation.thompson_ks32_aim_shoot", Animation.LoopType.LOOP));
                        case AIM_IDLE:
                            return event.setAndContinue(RawAnimation.begin()
                                    .then("animation.thompson_ks32_aim_idle", Animation.LoopType.LOOP));
                        case IDLE:
                        default:
                            return event.setAndContinue(RawAnimation.begin()
                                    .then("animation.thompson_ks32_idle", Animation.LoopType.LOOP));
                    }
                })
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Single entry point for state changes; callers pass null when the change must apply
     * regardless of which player is viewed, as reload does.
     */
    public void setState(GunAnimationState state, Player player) {
        // Example: EQUIP applied, then 10 ticks later a SHOOT arrives; 10 < 24, so the call is
        // dropped. IDLE still passes, so unselecting the item can end the equip early.
        if (currentState == GunAnimationState.EQUIP && animationTicks < STATE_DURATIONS.get(GunAnimationState.EQUIP)
                && state != GunAnimationState.IDLE) {
            return;
        }

        // Applies only for a null player or for the player equal to Minecraft.m_91087_().f_91074_
        // when the same view check as the controller's isFirstPerson flag holds.
        if (player == null || (Minecraft.m_91087_().f_91074_ == player && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_())) {
            System.out.println("setState çağrıldı: " + currentState + " -> " + state);

            animationTicks = 0;
            currentState = state;

            // Shake needs a non-null matching player, so reload's null call changes state without
            // shaking. AIM_IDLE, AIM_REVERSE, AIM_SHOOT_CONTINUOUS and IDLE add no shake.
            if (player != null && Minecraft.m_91087_().f_91074_ == player && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
                switch (state) {
                    case EQUIP:
                        // Two shake calls with different values are made for one equip.
                        ClientEvents.triggerShake(4, 0.8f);
                        ClientEvents.triggerShake(6, 0.4f);
                        break;
                    case SHOOT:
                        ClientEvents.triggerShake(3, 1.0f);
                        break;
                    case AIM_SHOOT:
                        ClientEvents.triggerShake(3, 0.8f);
                        break;
                    case AIM:
                        ClientEvents.triggerShake(8, 0.3f);
                        break;
                    case RELOAD:
                        ClientEvents.triggerShake(10, 0.2f);
                        break;
                }
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Begins a held use with this hand; m_6883_ reads player.m_6117_() and m_21211_() to tell
        // whether that use is still running.
        player.m_6672_(hand);
        // The aiming flag is written only in this branch and cleared again in m_5551_ and
        // client-side reload.
        if (world.m_5776_()) {
            setState(GunAnimationState.AIM, player);
            GunProperties.setAiming(stack, true);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(@Nonnull ItemStack stack, @Nonnull Level world, @Nonnull LivingEntity entity, int timeCharged) {
        super.m_5551_(stack, world, entity, timeCharged);
        // Counterpart of m_7203_: clears the aiming flag that it set on the stack.
        if (world.m_5776_()) {
            GunProperties.setAiming(stack, false);
        }
    }

    @Override
    public int m_8105_(@Nonnull ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(@Nonnull ItemStack stack) {
        // With UseAnim.NONE the held use adds no vanilla pose; the aim clips from the controller
        // show aiming instead.
        return UseAnim.NONE;
    }

    @Override
    public void shoot(Level world, Player player, ItemStack stack) {
        // The m_5776_ branch only changes the animation; bullet spawning and the fire sound happen
        // in the other branch.
        if (world.m_5776_()) {
            // Eğer oyuncu nişan alıyorsa veya durağan nişan duruşundaysa
            if (currentState == GunAnimationState.AIM_IDLE || currentState == GunAnimationState.AIM) {
                setState(GunAnimationState.AIM_SHOOT_CONTINUOUS, player);
            } else {
                setState(GunAnimationState.SHOOT, player);
            }
        } else {
            Vec3 lookVec = player.m_20154_();
            // Spawn point is one unit along lookVec from player.m_146892_(); with a unit-length
            // lookVec of (0,0,1) from (5,64,5) it is (5,64,6).
            Vec3 spawnPos = player.m_146892_().m_82549_(lookVec.m_82490_(1.0D));

            // The bullet receives lookVec as its direction, then is moved to spawnPos before being
            // added to the world.
            ThompsonBulletEntity bullet = new ThompsonBulletEntity(world, player, lookVec);
            bullet.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
            world.m_7967_(bullet);

            // Passing null as the first argument plays the sound at the player's position for
            // every listener, at volume 0.8 and pitch 1.1.
            world.m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    ModSounds.THOMPSON_KS32_FIRE_AUTO.get(),
                    SoundSource.PLAYERS,
                    0.8f,
                    1.1f
            );
        }
    }

    @Override
    public void reload(Level world, Player player, ItemStack stack) {
        // Capacity is fixed at 32 here; needed is how many units fit, so a full magazine returns
        // early on both branches.
        int maxAmmo = 32;
        int currentAmmo = GunProperties.getAmmo(stack);
        int needed = maxAmmo - currentAmmo;

        // This branch only animates: it clears aiming, calls player.m_5810_() and starts RELOAD;
        // inventory changes happen in the other branch.
        if (world.m_5776_()) {
            if (needed <= 0) return;

            GunProperties.setAiming(stack, false);

            if (player != null) {
                player.m_5810_();
            }

            // Null skips the player view filter in setState, so RELOAD always applies, but no
            // shake is triggered.
            setState(GunAnimationState.RELOAD, null);
            return;
        }

        if (needed <= 0) return;

        boolean hasAmmo = false;

        // İlk olarak cep bakır parçalarını kontrol et (full veya empty olabilir)
        for (ItemStack invStack : player.m_150109_().f_35974_) {
            // The scan accepts a pocket item only if its "ammo" tag holds at least 8, or any stack
            // of 3.5mm rounds; with neither, the empty sound plays and nothing changes.
            if (invStack.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_FULL.get() ||
                    invStack.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_EMPTY.get()) {
                int pocketAmmo = invStack.m_41784_().m_128451_("ammo");
                // En az bir şarjör kadar mermi varsa hasAmmo = true
                if (pocketAmmo >= 8) { // 8 mermi bir şarjör
                    hasAmmo = true;
                    break;
                }
            } else if (invStack.m_41720_() == ModItems.AMMO_3_5MM_COPPER_ROUND.get() && invStack.m_41613_() > 0) {
                hasAmmo = true;
                break;
            }
        }

        // Eğer hiç mermi yoksa “boş tetik” sesi ver
        if (!hasAmmo) {
            // Dry-fire sound at full volume and pitch; the ammo stays as it was and no cooldown is
            // set.
            world.m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    ModSounds.THOMPSON_KS32_EMPTY.get(),
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
            return;
        }

        // --- BURADAN SONRASI, önce cep bakırlarını harca, sonra 3.5mm bakır mermi ---

        // 1) Cep bakırları kullan
        for (ItemStack invStack : player.m_150109_().f_35974_) {
            // Pockets are drained first, in inventory order, each giving the smaller of its
            // largest multiple of 8 and what is still needed.
            if (invStack.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_FULL.get() ||
                    invStack.m_41720_() == ModItems.CIRCLE_POCKET_AMMO_EMPTY.get()) {

                int pocketAmmo = invStack.m_41784_().m_128451_("ammo");
                // Exactly 8′in katı al
                int take = Math.min((pocketAmmo / 8) * 8, needed);

                // Example: ammo 10, needed 22, pocket holds 20; take = min(16, 22) = 16, leaving 4
                // in the pocket, ammo 26, needed 6. With needed below 8, take is below 8 and every
                // further pocket is skipped.
                if (take < 8) {
                    continue; // Eğer tam bir şarjör yoksa atla
                }

                // The pocket's "ammo" tag is reduced in place, so that item keeps the leftover
                // count.
                invStack.m_41784_().m_128405_("ammo", pocketAmmo - take);
                currentAmmo += take;
                needed -= take;

                if (currentAmmo >= maxAmmo) {
                    break;
                }
            }
        }

        // 2) Eğer hala şarjörde yer varsa, 3.5mm bakır mermileri harca
        if (needed > 0) {
            for (ItemStack invStack : player.m_150109_().f_35974_) {
                if (invStack.m_41720_() == ModItems.AMMO_3_5MM_COPPER_ROUND.get()
                        && invStack.m_41613_() > 0) {

                    // 1 adet 3.5mm mermi 8 birim eder
                    int canTake = Math.min(invStack.m_41613_() * 8, needed);
                    // Rounds are spent whole: continuing the example, needed 6 gives canTake 6 and
                    // ceil(6 / 8.0) = 1 round, adding 8 for ammo 34 and needed -2; the loop then
                    // stops and the clamp below cuts ammo to 32.
                    int itemsToUse = (int) Math.ceil(canTake / 8.0);

                    // The stack shrinks by whole rounds, so rounding up can consume more units
                    // than fit; the excess is discarded by the clamp.
                    invStack.m_41774_(itemsToUse);
                    currentAmmo += itemsToUse * 8;
                    needed -= itemsToUse * 8;

                    if (currentAmmo >= maxAmmo) {
                        break;
                    }
                }
            }
        }

        // Şarjöre kapasiteyi geçmesini engellemek için sınırla
        if (currentAmmo > maxAmmo) {
            currentAmmo = maxAmmo;
        }

        // The clamped total is stored on the gun stack, then read back from it for the sync
        // packet.
        GunProperties.setAmmo(stack, currentAmmo);

        // Reload sesi çal
        world.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                ModSounds.THOMPSON_KS32_RELOAD.get(),
                SoundSource.PLAYERS,
                0.7F,
                1.1F
        );

        // Only a ServerPlayer receives the packet carrying the new ammo count.
        if (player instanceof ServerPlayer serverPlayer) {
            ModMessages.sendToPlayer(new SyncAmmoPacket(GunProperties.getAmmo(stack)), serverPlayer);
        }

        // 36 ticks (1.8 sn) reload cooldown
        player.m_36335_().m_41524_(this, 36);
    }

    @Override
    public void m_6883_(@Nonnull ItemStack stack, @Nonnull Level level, @Nonnull Entity entity, int slot, boolean isSelected) {
        super.m_6883_(stack, level, entity, slot, isSelected);

        // Animation timing runs only when m_5776_ is true, the holder is a Player and this stack
        // is selected.
        if (level.m_5776_() && entity instanceof Player player && isSelected) {
            // Reverse animasyonu sadece AIM_IDLE'den çıkıyorsa oynat
            if (currentState == GunAnimationState.AIM_IDLE) {
                // AIM_IDLE is left only once the held use has stopped or moved to another stack,
                // playing the reverse clip; while it continues, the method returns without
                // counting ticks.
                if (!player.m_6117_() || player.m_21211_() != stack) {
                    setState(GunAnimationState.AIM_REVERSE, player);
                }
                return;
            }

            // AIM_SHOOT_CONTINUOUS animasyonundan AIM_IDLE'e geçiş
            if (currentState == GunAnimationState.AIM_SHOOT_CONTINUOUS) {
                // Held fire ends the same way, but goes straight to AIM_IDLE without the reverse
                // clip.
                if (!player.m_6117_() || player.m_21211_() != stack) {
                    setState(GunAnimationState.AIM_IDLE, player);
                }
                return;
            }

            // Animasyon süresi kontrolü
            if (STATE_DURATIONS.containsKey(currentState)) {
                // Counts only in timed states; e.g. SHOOT reaches 8 on its eighth selected tick
                // and becomes IDLE.
                animationTicks++;
                int maxTicks = STATE_DURATIONS.get(currentState);

                if (animationTicks >= maxTicks) {
                    switch (currentState) {
                        case EQUIP:
                            setState(GunAnimationState.IDLE, player);
                            break;

                        case SHOOT:
                        case AIM_REVERSE:
                            setState(GunAnimationState.IDLE, player);
                            break;

                        case AIM_SHOOT:
                            System.out.println("AIM_SHOOT bitti - AIM_IDLE'e geçiyor");
                            setState(GunAnimationState.AIM_IDLE, player);
                            break;

                        case AIM:
                            // At the end of the 12-tick aim clip, a use still running on this
                            // stack moves to the looping AIM_IDLE, otherwise to IDLE.
                            boolean stillAimingAfterAim = player.m_6117_() && player.m_21211_() == stack;
                            setState(stillAimingAfterAim ? GunAnimationState.AIM_IDLE : GunAnimationState.IDLE, player);
                            break;

                        case RELOAD:
                            // After reloading, a player still holding the use returns to the aim
                            // pose instead of idle.
                            boolean stillHoldingAim = player.m_6117_() && player.m_21211_() == stack;
                            setState(stillHoldingAim ? GunAnimationState.AIM_IDLE : GunAnimationState.IDLE, player);
                            break;

                        case AIM_SHOOT_CONTINUOUS:
                            // Bu state'den çıkış yukarıda yapılıyor
                            break;

                        default:
                            setState(GunAnimationState.IDLE, player);
                            break;
                    }
                }
            }
        }

        // Ekipman kontrolü
        if (entity instanceof Player player) {
            if (isSelected) {
                // The "thompson_ks32_held" tag flag marks a stack already seen as selected, so the
                // equip sound and EQUIP state fire once per selection, not every tick.
                if (!stack.m_41784_().m_128471_("thompson_ks32_held")) {
                    if (level.m_5776_()) {
                        level.m_5594_(player, player.m_20183_(), ModSounds.THOMPSON_KS32_EQUIP.get(), net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.0f);
                        setState(GunAnimationState.EQUIP, player);
                    }
                    // The flag is written outside the m_5776_ check, so both sides mark the stack
                    // as held.
                    stack.m_41784_().m_128379_("thompson_ks32_held", true);
                }
            } else {
                // When the stack stops being selected, the flag is cleared so the next selection
                // re-equips, and the m_5776_ side drops to IDLE.
                if (stack.m_41784_().m_128471_("thompson_ks32_held")) {
                    stack.m_41784_().m_128379_("thompson_ks32_held", false);
                    if (level.m_5776_()) {
                        setState(GunAnimationState.IDLE, player);
                    }
                }
            }
        }
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return true;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Returning false keeps tag changes to this stack, such as the held flag or ammo written
        // above, from making Forge replay the vanilla re-equip animation.
        return false;
    }
}
