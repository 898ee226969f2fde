/*
 * Handles client-side input and per-tick effects for the mod's guns. The outer class registers
 * bullet renderers and key mappings on the mod event bus, and the nested ForgeBusEvents turns key
 * presses, attack clicks, mouse buttons and scrolling into gun animations and packets sent to the
 * server. A fire click checks the held gun's cooldown and ammo, sets its animation state and sends
 * FireGunPacket with an aiming flag; Thompson and Havoc clicks also arm an auto-fire loop that
 * onClientTick drives. Shared static fields hold the shake, recoil, muzzle-flash and auto-fire
 * state: the trigger methods set counters and onClientTick counts them down once per tick.
 */
package net.bravaren.client;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.bravaren.client.renderer.entity.HeavyCannonBulletRenderer;
import net.bravaren.entity.ModEntities;
import net.bravaren.item.custom.copper_era.guns.AbstractGunItem;
import net.bravaren.item.custom.copper_era.guns.CopperHandCannonItem;
import net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item;
import net.bravaren.item.custom.copper_era.guns.Rifle16RItem;
import net.bravaren.item.custom.copper_era.guns.Rifle16RUpgradedItem;
import net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item;
import net.bravaren.network.ModMessages;
import net.bravaren.network.ToggleFireModeC2SPacket;
import net.bravaren.network.packet.FireGunPacket;
import net.bravaren.network.packet.ReloadGunC2SPacket;
import net.bravaren.sounds.ModSounds;
import net.bravaren.util.GunProperties;

/**
 * Listens on the mod bus, on the client only, where renderer and key-mapping registration events
 * arrive. Gameplay and input events are posted on the Forge bus, which is why those handlers sit
 * in the nested ForgeBusEvents instead.
 */
@Mod.EventBusSubscriber(modid = "bravaren", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
@OnlyIn(Dist.CLIENT)
public class ClientEvents {

    /**
     * Remaining ticks of the running shake; zero or below means none is running, so the next
     * triggerShake starts at once. It is public, so writing it directly bypasses the queue in
     * triggerShake.
     */
    public static int shakeTicks = 0;
    /**
     * Strength of the running shake; the tick handler scales it down as shakeTicks falls. The 0.6
     * holds only until the first triggerShake call replaces it.
     */
    public static float shakeAmount = 0.6f;

    /**
     * Single-slot queue for a shake requested while another is running. A second request during
     * the same shake overwrites the first, so at most one shake ever waits, and onClientTick
     * promotes it when shakeTicks reaches zero.
     */
    private static int queuedShakeTicks = 0;
    private static float queuedShakeAmount = 0;

    private static float shakeDecay = 0.95f;
    /**
     * One shared generator for the shake jitter; both offsets applied each tick draw from it.
     */
    private static final Random random = new Random();

    // Muzzle flash effekti için
    private static int muzzleFlashTicks = 0;

    // Recoil efekti için
    private static int recoilTicks = 0;
    /**
     * Strength of the current five-tick recoil kick, set by triggerRecoil and read each tick while
     * recoilTicks is positive.
     */
    private static float recoilAmount = 0;

    // Auto fire sistemi için
    private static boolean isAutoFiring = false;
    /**
     * Ticks counted since the last automatic shot. It resets to 0 both when a shot comes due and
     * when a new press arms auto-fire, so the first follow-up shot lands exactly currentFireRate
     * ticks after the opening shot.
     */
    private static int autoFireTicks = 0;
    /**
     * Ticks between automatic shots. Every path here that sets isAutoFiring also sets this first,
     * so the default 5 is replaced before the tick loop reads it on those paths.
     */
    private static int currentFireRate = 5; // Varsayılan fire rate

    // Silah türüne göre fire rate
    private static final int THOMPSON_FIRE_RATE = 4;
    /**
     * At the standard 20 client ticks per second, an interval of 4 gives the Thompson 5 automatic
     * shots a second, and 2 gives the Havoc 10.
     */
    private static final int HAVOC_FIRE_RATE = 2;

    /**
     * Starts the shake at once when none is running; otherwise it queues it, replacing anything
     * already queued, so the running shake is never cut short. Example: triggerShake(10, 1f)
     * during a shake with 3 ticks left begins three ticks later at full strength. A ticks value of
     * zero or below never plays, because the tick handler acts only while shakeTicks is positive
     * and promotes a queued shake only if its ticks are positive.
     */
    public static void triggerShake(int ticks, float amount) {
        if (shakeTicks > 0) {
            queuedShakeTicks = ticks;
            queuedShakeAmount = amount;
        } else {
            shakeTicks = ticks;
            shakeAmount = amount;
        }
    }

    /**
     * Restarts the counter at three rather than adding to it, so rapid shots never push it above
     * three; onClientTick lowers it by one each tick.
     */
    public static void triggerMuzzleFlash() {
        muzzleFlashTicks = 3; // 3 tick boyunca muzzle flash
    }

    /**
     * Restarts the recoil curve from the top and replaces its strength, so a shot during an
     * earlier kick discards whatever remained of that kick. The 5 must match the divisor in
     * onClientTick, which turns the remaining ticks into a progress value between 0 and 1.
     */
    public static void triggerRecoil(float amount) {
        recoilTicks = 5; // 5 tick boyunca recoil
        recoilAmount = amount;
    }

    // Auto fire rate ayarlamak için
    public static void setAutoFireRate(int fireRate) {
        // A value of 1 or less makes the tick loop fire on every tick, because autoFireTicks is at
        // least 1 after its increment and so always meets the rate.
        currentFireRate = fireRate;
    }

    // Fire gun helper method with animation
    private static void fireGunWithEffects(AbstractGunItem gun, Player player, ItemStack stack) {
        // Trigger animation first
        if (gun instanceof net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item thompson) {
            // Used both for the opening shot of a press and for each automatic shot. Aiming is
            // read only from the stack's stored flag through GunProperties, not from the item-use
            // state that the click handlers also accept. While aiming, the Thompson switches to
            // its continuous aim-fire state; otherwise it plays SHOOT.
            if (GunProperties.isAiming(stack)) {
                // Aim shooting - continuous animation
                thompson.setState(net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item.GunAnimationState.AIM_SHOOT_CONTINUOUS, player);
            } else {
                // Normal shooting
                thompson.setState(net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item.GunAnimationState.SHOOT, player);
            }
        } else if (gun instanceof net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item havoc) {
            // The Havoc uses the plain AIM_SHOOT state while aiming. Any other AbstractGunItem
            // skips both branches and still reaches the packet with no animation change. The flag
            // is read again for the packet, so the animation and the packet agree.
            if (GunProperties.isAiming(stack)) {
                // Aim shooting
                havoc.setState(net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item.GunAnimationState.AIM_SHOOT, player);
            } else {
                // Normal shooting
                havoc.setState(net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item.GunAnimationState.SHOOT, player);
            }
        }

        // Send packet to server for bullet firing
        ModMessages.sendToServer(new FireGunPacket(GunProperties.isAiming(stack)));
    }

        /**
         * Binds each bullet entity type to the renderer that draws it, so an entity type left out
         * here would have no renderer on the client. The constructors are passed as factories,
         * which the game calls later with the context the event supplies.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.COPPER_BULLET.get(), CopperCannonBulletRenderer::new);
            event.registerEntityRenderer(ModEntities.RIFLE_BULLET.get(), RifleBulletRenderer::new);
            event.registerEntityRenderer(ModEntities.HEAVY_BULLET.get(), HeavyCannonBulletRenderer::new);
        }




    /**
     * Registers the two mappings that ForgeBusEvents.onKeyInput polls; both must be registered
     * here so players can see and rebind them in the controls screen.
     */
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(ModKeyBindings.RELOAD_KEY);
        event.register(ModKeyBindings.HAMMER_PREVIEW_CONFIG_KEY);
    }

    /**
     * Handlers for events that Forge posts on its main bus. They read and write the outer class's
     * static effect and auto-fire fields directly.
     */
    @Mod.EventBusSubscriber(modid = "bravaren", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeBusEvents {
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            // Runs on every key event and checks both mappings independently, so one event can act
            // on both. For reload, the held gun's own reload runs on the client first, and then
            // ReloadGunC2SPacket is sent. The packet sits outside the gun check, so it goes out
            // even when the held item is not an AbstractGunItem or mc.f_91074_ is null.
            if (ModKeyBindings.RELOAD_KEY.m_90859_()) {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ != null && mc.f_91074_.m_21205_().m_41720_() instanceof AbstractGunItem gunItem) {
                    ItemStack stack = mc.f_91074_.m_21205_();
                    gunItem.reload(mc.f_91074_.m_9236_(), mc.f_91074_, stack);
                }

                // Server'a reload packet'i gönder
                ModMessages.sendToServer(new ReloadGunC2SPacket());
            }

            // The configuration screen opens only while mc.f_91074_ is set; otherwise the press
            // does nothing here.
            if (ModKeyBindings.HAMMER_PREVIEW_CONFIG_KEY.m_90859_()) {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ != null) {
                    mc.m_91152_(new PreviewConfigScreen());
                }
            }
        }

        @SubscribeEvent
        public static void onLeftClick(InputEvent.InteractionKeyMappingTriggered event) {
            // Only the attack interaction is handled; use and pick-block triggers pass through
            // untouched.
            if (event.isAttack()) {
                Minecraft mc = Minecraft.m_91087_();

                // Envanter açık mı kontrol et - açıksa hiçbir şey yapma
                if (mc.f_91080_ != null) {
                    return; // Envanter açık, ateş etme
                }

                if (mc.f_91074_ != null) {
                    ItemStack mainHandItem = mc.f_91074_.m_21205_();
                    // Only these five gun classes take this path. Any other held item, including
                    // other AbstractGunItem types, leaves the event to vanilla handling.
                    if (mainHandItem.m_41720_() instanceof CopperHandCannonItem
                            || mainHandItem.m_41720_() instanceof Rifle16RItem
                            || mainHandItem.m_41720_() instanceof Rifle16RUpgradedItem
                            || mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item
                            || mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item) {

                        // Cooldown kontrolü - cooldown'da ise ateş etme
                        if (mc.f_91074_.m_36335_().m_41519_(mainHandItem.m_41720_())) {
                            // This return and the empty-ammo return both leave the event
                            // uncanceled, so the game's normal attack response still runs for that
                            // click.
                            return; // Cooldown'da, ateş etme
                        }

                        // Ammo kontrolü
                        int currentAmmo = GunProperties.getAmmo(mainHandItem);
                        // Ammo is read from the client's copy of the stack. At zero or below, the
                        // gun plays its empty sound at the holder's position and no packet is
                        // sent. The Thompson and Havoc share HAVOC_EMPTY, and both rifles share
                        // RIFLE_16R_EMPTY.
                        if (currentAmmo <= 0) {
                            // Mermi yoksa boş ses çal
                            if (mainHandItem.m_41720_() instanceof CopperHandCannonItem) {
                                mc.f_91074_.m_9236_().m_7785_(
                                        mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                                        ModSounds.COPPER_HANDCANNON_EMPTY.get(),
                                        SoundSource.PLAYERS, 1.0f, 1.0f, false);
                            } else if (mainHandItem.m_41720_() instanceof Rifle16RItem) {
                                mc.f_91074_.m_9236_().m_7785_(
                                        mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                                        ModSounds.RIFLE_16R_EMPTY.get(),
                                        SoundSource.PLAYERS, 1.0f, 1.0f, false);
                            } else if (mainHandItem.m_41720_() instanceof Rifle16RUpgradedItem) {
                                mc.f_91074_.m_9236_().m_7785_(
                                        mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                                        ModSounds.RIFLE_16R_EMPTY.get(),
                                        SoundSource.PLAYERS, 1.0f, 1.0f, false);
                            } else if (mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item) {
                                // Thompson için HAVOC empty sesi kullan (mevcut)
                                mc.f_91074_.m_9236_().m_7785_(
                                        mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                                        ModSounds.HAVOC_EMPTY.get(),
                                        SoundSource.PLAYERS, 1.0f, 1.0f, false);
                            } else if (mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item) {
                                // Havoc için kendi empty sesi
                                mc.f_91074_.m_9236_().m_7785_(
                                        mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                                        ModSounds.HAVOC_EMPTY.get(),
                                        SoundSource.PLAYERS, 1.0f, 1.0f, false);
                            }
                            return; // Mermi yok, ateş etme
                        }

                        // Aim shooting kontrolü - hem item usage hem de NBT kontrolü
                        boolean isUsingItem = mc.f_91074_.m_6117_();
                        // Item-use aiming counts only when the stack in use is the very same
                        // object as the main-hand stack. Because == compares references, an equal
                        // but separate stack does not qualify.
                        ItemStack useItem = mc.f_91074_.m_21211_();
                        boolean itemsMatch = (useItem == mainHandItem);
                        boolean isAiming = isUsingItem && itemsMatch;

                        // NBT'de aiming varsa onu da kontrol et
                        boolean nbtAiming = GunProperties.isAiming(mainHandItem);

                        // Either source of aiming selects the aim-fire state and passes true to
                        // FireGunPacket. The animation state is always set before the packet is
                        // sent.
                        if (mainHandItem.m_41720_() instanceof CopperHandCannonItem) {
                            CopperHandCannonItem handCannon = (CopperHandCannonItem) mainHandItem.m_41720_();

                            if (isAiming || nbtAiming) {
                                // Aim shooting
                                handCannon.setState(CopperHandCannonItem.GunAnimationState.AIM_SHOOT, mc.f_91074_);
                                ModMessages.sendToServer(new FireGunPacket(true));
                            } else {
                                // Normal shooting 
                                handCannon.setState(CopperHandCannonItem.GunAnimationState.SHOOT, mc.f_91074_);
                                ModMessages.sendToServer(new FireGunPacket(false));
                            }
                        } else if (mainHandItem.m_41720_() instanceof Rifle16RItem) {
                            Rifle16RItem rifle = (Rifle16RItem) mainHandItem.m_41720_();

                            if (isAiming || nbtAiming) {
                                // Aim shooting
                                rifle.setState(Rifle16RItem.GunAnimationState.AIM_SHOOT, mc.f_91074_);
                                ModMessages.sendToServer(new FireGunPacket(true));
                            } else {
                                // Normal shooting 
                                rifle.setState(Rifle16RItem.GunAnimationState.SHOOT, mc.f_91074_);
                                ModMessages.sendToServer(new FireGunPacket(false));
                            }
                        } else if (mainHandItem.m_41720_() instanceof Rifle16RUpgradedItem) {
                            Rifle16RUpgradedItem rifleUpgraded = (Rifle16RUpgradedItem) mainHandItem.m_41720_();

                            if (isAiming || nbtAiming) {
                                // Aim shooting
                                rifleUpgraded.setState(Rifle16RUpgradedItem.GunAnimationState.AIM_SHOOT, mc.f_91074_);
                                ModMessages.sendToServer(new FireGunPacket(true));
                            } else {
                                // Normal shooting 
                                rifleUpgraded.setState(Rifle16RUpgradedItem.GunAnimationState.SHOOT, mc.f_91074_);
                                ModMessages.sendToServer(new FireGunPacket(false));
                            }
                        } else if (mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item) {
                            // Thompson için otomatik ateş sistemi başlat
                            isAutoFiring = true;
                            // Arming auto-fire and firing once right away means a short tap gives
                            // one shot, while holding adds one shot every currentFireRate ticks
                            // until onMouseClick sees the release. The rate is set here because
                            // the tick loop reads currentFireRate without knowing which gun armed
                            // it. For these two guns, the aim state comes only from the stored
                            // flag inside fireGunWithEffects.
                            autoFireTicks = 0;
                            setAutoFireRate(THOMPSON_FIRE_RATE);

                            // İlk ateş
                            fireGunWithEffects((net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item) mainHandItem.m_41720_(), mc.f_91074_, mainHandItem);
                        } else if (mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item) {
                            // Havoc için otomatik ateş sistemi başlat
                            isAutoFiring = true;
                            // Same arming as the Thompson with the shorter interval, so the first
                            // automatic follow-up comes two ticks after this opening shot.
                            autoFireTicks = 0;
                            setAutoFireRate(HAVOC_FIRE_RATE);

                            // İlk ateş
                            fireGunWithEffects((net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item) mainHandItem.m_41720_(), mc.f_91074_, mainHandItem);
                        }

                        // Event'i iptal et ki vanilla tepki göstermesin
                        event.setCanceled(true);
                        // Ayrıca swing animasyonunu da engelle
                        event.setSwingHand(false);
                    }
                }
            }
        }

        // Mouse button event'lerini de handle et
        @SubscribeEvent
        public static void onMouseClick(InputEvent.MouseButton event) {
            // Sol tık bırakıldığında otomatik ateşi durdur
            if (event.getButton() == 0 && event.getAction() == 0) { // 0 = GLFW_RELEASE
                // Button 0 with action 0 is a left-button release. Apart from the tick loop's own
                // stops, this is what ends auto-fire, so holding the button keeps the Thompson or
                // Havoc firing.
                isAutoFiring = false;
            }

            // Sol tık basıldığında normal mantığı uygula
            if (event.getButton() == 0 && event.getAction() == 1) { // 1 = GLFW_PRESS
                // Mevcut sol tık mantığını tetikle
                Minecraft mc = Minecraft.m_91087_();

                // Envanter açık mı kontrol et - açıksa hiçbir şey yapma
                if (mc.f_91080_ != null) {
                    return; // Envanter açık, ateş etme
                }

                if (mc.f_91074_ != null) {
                    ItemStack mainHandItem = mc.f_91074_.m_21205_();
                    // The press branch repeats onLeftClick's checks and firing for the same five
                    // gun classes, but it never cancels this event.
                    if (mainHandItem.m_41720_() instanceof CopperHandCannonItem
                            || mainHandItem.m_41720_() instanceof Rifle16RItem
                            || mainHandItem.m_41720_() instanceof Rifle16RUpgradedItem
                            || mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item
                            || mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item) {

                        // Cooldown kontrolü - cooldown'da ise ateş etme
                        if (mc.f_91074_.m_36335_().m_41519_(mainHandItem.m_41720_())) {
                            // A gun on cooldown makes this press do nothing: it neither fires nor
                            // arms auto-fire here.
                            return; // Cooldown'da, ateş etme
                        }

                        // Ammo kontrolü
                        int currentAmmo = GunProperties.getAmmo(mainHandItem);
                        // Uses the same empty sounds as onLeftClick. The copper hand cannon has
                        // its own, both rifles use RIFLE_16R_EMPTY and both automatic guns use
                        // HAVOC_EMPTY.
                        if (currentAmmo <= 0) {
                            // Mermi yoksa boş ses çal
                            if (mainHandItem.m_41720_() instanceof CopperHandCannonItem) {
                                mc.f_91074_.m_9236_().m_7785_(
                                        mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                                        ModSounds.COPPER_HANDCANNON_EMPTY.get(),
                                        SoundSource.PLAYERS, 1.0f, 1.0f, false);
                            } else if (mainHandItem.m_41720_() instanceof Rifle16RItem) {
                                mc.f_91074_.m_9236_().m_7785_(
                                        mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                                        ModSounds.RIFLE_16R_EMPTY.get(),
                                        SoundSource.PLAYERS, 1.0f, 1.0f, false);
                            } else if (mainHandItem.m_41720_() instanceof Rifle16RUpgradedItem) {
                                mc.f_91074_.m_9236_().m_7785_(
                                        mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                                        ModSounds.RIFLE_16R_EMPTY.get(),
                                        SoundSource.PLAYERS, 1.0f, 1.0f, false);
                            } else if (mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item) {
                                mc.f_91074_.m_9236_().m_7785_(
                                        mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                                        ModSounds.HAVOC_EMPTY.get(),
                                        SoundSource.PLAYERS, 1.0f, 1.0f, false);
                            } else if (mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item) {
                                mc.f_91074_.m_9236_().m_7785_(
                                        mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                                        ModSounds.HAVOC_EMPTY.get(),
                                        SoundSource.PLAYERS, 1.0f, 1.0f, false);
                            }
                            return; // Mermi yok, ateş etme
                        }

                        // Aim shooting kontrolü
                        boolean isUsingItem = mc.f_91074_.m_6117_();
                        // As in onLeftClick, item-use aiming needs the in-use stack to be the same
                        // object as the main-hand stack, and the stored GunProperties flag is the
                        // fallback.
                        ItemStack useItem = mc.f_91074_.m_21211_();
                        boolean itemsMatch = (useItem == mainHandItem);
                        boolean isAiming = isUsingItem && itemsMatch;

                        // NBT'de aiming varsa onu da kontrol et
                        boolean nbtAiming = GunProperties.isAiming(mainHandItem);

                        if (mainHandItem.m_41720_() instanceof CopperHandCannonItem) {
                            CopperHandCannonItem handCannon = (CopperHandCannonItem) mainHandItem.m_41720_();

                            if (isAiming || nbtAiming) {
                                // Aim shooting
                                handCannon.setState(CopperHandCannonItem.GunAnimationState.AIM_SHOOT, mc.f_91074_);
                                ModMessages.sendToServer(new FireGunPacket(true));
                            } else {
                                // Normal shooting
                                handCannon.setState(CopperHandCannonItem.GunAnimationState.SHOOT, mc.f_91074_);
                                ModMessages.sendToServer(new FireGunPacket(false));
                            }
                        } else if (mainHandItem.m_41720_() instanceof Rifle16RItem) {
                            Rifle16RItem rifle = (Rifle16RItem) mainHandItem.m_41720_();

                            if (isAiming || nbtAiming) {
                                // Aim shooting
                                rifle.setState(Rifle16RItem.GunAnimationState.AIM_SHOOT, mc.f_91074_);
                                ModMessages.sendToServer(new FireGunPacket(true));
                            } else {
                                // Normal shooting
                                rifle.setState(Rifle16RItem.GunAnimationState.SHOOT, mc.f_91074_);
                                ModMessages.sendToServer(new FireGunPacket(false));
                            }
                        } else if (mainHandItem.m_41720_() instanceof Rifle16RUpgradedItem) {
                            Rifle16RUpgradedItem rifleUpgraded = (Rifle16RUpgradedItem) mainHandItem.m_41720_();

                            if (isAiming || nbtAiming) {
                                // Aim shooting
                                rifleUpgraded.setState(Rifle16RUpgradedItem.GunAnimationState.AIM_SHOOT, mc.f_91074_);
                                ModMessages.sendToServer(new FireGunPacket(true));
                            } else {
                                // Normal shooting
                                rifleUpgraded.setState(Rifle16RUpgradedItem.GunAnimationState.SHOOT, mc.f_91074_);
                                ModMessages.sendToServer(new FireGunPacket(false));
                            }
                        } else if (mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item) {
                            // Thompson için otomatik ateş sistemi başlat
                            isAutoFiring = true;
                            // Each new press restarts the interval count at zero and sets the rate
                            // for whichever automatic gun is held.
                            autoFireTicks = 0;
                            setAutoFireRate(THOMPSON_FIRE_RATE);

                            // İlk ateş
                            fireGunWithEffects((net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item) mainHandItem.m_41720_(), mc.f_91074_, mainHandItem);
                        } else if (mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item) {
                            // Havoc için otomatik ateş sistemi başlat
                            isAutoFiring = true;
                            autoFireTicks = 0;
                            setAutoFireRate(HAVOC_FIRE_RATE);

                            // İlk ateş
                            fireGunWithEffects((net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item) mainHandItem.m_41720_(), mc.f_91074_, mainHandItem);
                        }
                    }
                }
            }
        }

        // FOV değiştirme event'i - aim shooting için
        @SubscribeEvent
        public static void onComputeFovModifier(ComputeFovModifierEvent event) {
            // Only the item-use state decides the zoom; the stored aiming flag that the click
            // handlers accept is not consulted, so the view narrows only while the gun is actually
            // in use. The new modifier replaces the computed one, and lower values narrow the view
            // further. Items matching none of these classes keep the game's computed value.
            boolean isUsingItem = event.getPlayer().m_6117_();
            if (isUsingItem) {
                // Checks the class of the item in use rather than the main-hand item, so the zoom
                // follows whichever stack is being used.
                if (event.getPlayer().m_21211_().m_41720_() instanceof CopperHandCannonItem) {
                    // Daha yakın zoom - daha düşük FOV
                    event.setNewFovModifier(0.7f); // %70 FOV
                } else if (event.getPlayer().m_21211_().m_41720_() instanceof Rifle16RItem) {
                    // 16R için de yakın zoom
                    event.setNewFovModifier(0.5f); // %50 FOV
                } else if (event.getPlayer().m_21211_().m_41720_() instanceof Rifle16RUpgradedItem) {
                    // 16R Upgraded için outfocus efekti
                    event.setNewFovModifier(0.0f);
                } else if (event.getPlayer().m_21211_().m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item) {
                    // Thompson için hafif zoom
                    event.setNewFovModifier(0.6f); // %60 FOV
                } else if (event.getPlayer().m_21211_().m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item) {
                    // Havoc için silah zoom
                    event.setNewFovModifier(0.55f); // %55 FOV
                }
            }
        }

        // Client tick event'i - shake, recoil ve otomatik ateş için
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            Minecraft mc = Minecraft.m_91087_();

            // Forge posts this event at both the START and END of each client tick. Acting only at
            // END runs the effects once per tick, 20 times a second at normal speed. Nothing runs
            // while mc.f_91074_ is null.
            if (event.phase == TickEvent.Phase.END && mc.f_91074_ != null) {
                // Mouse shake efekti
                if (shakeTicks > 0) {
                    // Strength fades linearly with the remaining ticks against a fixed base of 10,
                    // not against the shake's starting length. Example: with shakeAmount 0.6, 10
                    // ticks left gives 0.6 and 5 ticks left gives 0.3, while a 20-tick shake
                    // starts at 1.2, double the set amount.
                    float currentShake = shakeAmount * (shakeTicks / 10.0f);
                    // Each of the two values gets an independent offset in [-currentShake/2,
                    // currentShake/2), because nextFloat() - 0.5 lies in [-0.5, 0.5). With
                    // currentShake 0.6, that is up to about 0.3 either way. The offsets are never
                    // undone, so a shake can leave a small net drift.
                    mc.f_91074_.m_146922_(mc.f_91074_.m_146908_() + (random.nextFloat() - 0.5f) * currentShake);
                    mc.f_91074_.m_146926_(mc.f_91074_.m_146909_() + (random.nextFloat() - 0.5f) * currentShake);
                    shakeTicks--;

                    // Promotion happens on the tick the running shake ends, so the queued shake
                    // begins on the very next tick with no gap. Its slot is then cleared so it
                    // cannot play twice.
                    if (shakeTicks == 0 && queuedShakeTicks > 0) {
                        shakeTicks = queuedShakeTicks;
                        shakeAmount = queuedShakeAmount;
                        queuedShakeTicks = 0;
                        queuedShakeAmount = 0;
                    }
                }

                // Muzzle flash efekti
                if (muzzleFlashTicks > 0) {
                    // Only counted down here; triggerMuzzleFlash sets it back to 3.
                    muzzleFlashTicks--;
                }

                // Recoil efekti
                if (recoilTicks > 0) {
                    // Progress runs 1.0, 0.8, 0.6, 0.4, 0.2 over the five ticks, and
                    // progress*(1-progress) gives 0, 0.16, 0.24, 0.24, 0.16: a rise and fall with
                    // nothing on the first tick. With recoilAmount 10, the value from m_146909_
                    // drops by 0, 0.8, 1.2, 1.2 and 0.8, a total of 4, which is 0.4 times the
                    // amount. It is never restored afterwards.
                    float recoilProgress = recoilTicks / 5.0f;
                    float currentRecoil = recoilAmount * recoilProgress * (1.0f - recoilProgress);
                    mc.f_91074_.m_146926_(mc.f_91074_.m_146909_() - currentRecoil * 0.5f);
                    recoilTicks--;
                }

                // Otomatik ateş sistemi
                if (isAutoFiring && mc.f_91074_ != null) {
                    // While auto-fire is armed, the held item's class picks the branch each tick.
                    // Switching to any other item lands in the last branch, which disarms
                    // auto-fire, so switching back needs a new press.
                    ItemStack mainHandItem = mc.f_91074_.m_21205_();

                    if (mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item) {
                        // The count goes up first and is then compared with the rate. With rate 4,
                        // shots fall 4, 8, 12 ticks after the opening shot, because the count
                        // returns to 0 each time it reaches the rate.
                        autoFireTicks++;

                        // Debug için özel log
                        if (autoFireTicks % 20 == 0) { // Her saniyede bir log
                            System.out.println("Thompson Auto Fire - Tick: " + autoFireTicks + ", Rate: " + currentFireRate + ", Ammo: " + GunProperties.getAmmo(mainHandItem));
                        }

                        if (autoFireTicks >= currentFireRate) {
                            // The counter resets before the ammo and cooldown checks, so a blocked
                            // attempt still waits a full interval before the next try.
                            autoFireTicks = 0;

                            // Mermi kontrolü
                            int currentAmmo = GunProperties.getAmmo(mainHandItem);
                            // Running dry plays the empty sound once and disarms auto-fire. The
                            // return ends the handler, which skips nothing because this is its
                            // last step.
                            if (currentAmmo <= 0) {
                                // Mermi bitti, otomatik ateşi durdur
                                System.out.println("Thompson: Mermi bitti!");
                                mc.f_91074_.m_9236_().m_7785_(
                                        mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                                        ModSounds.HAVOC_EMPTY.get(),
                                        SoundSource.PLAYERS, 1.0f, 1.0f, false);
                                isAutoFiring = false;
                                return;
                            }

                            // Cooldown kontrolü
                            if (mc.f_91074_.m_36335_().m_41519_(mainHandItem.m_41720_())) {
                                System.out.println("Thompson: Cooldown aktif!");
                                // A cooldown blocks only this attempt: auto-fire stays armed and
                                // tries again after another currentFireRate ticks.
                                return; // Cooldown'da ise ateş etme
                            }

                            System.out.println("Thompson ateş ediyor!");
                            net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item thompson = (net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item) mainHandItem.m_41720_();
                            // The live main-hand stack is passed, so fireGunWithEffects reads its
                            // current aiming flag on every automatic shot, and aiming can change
                            // partway through a burst.
                            fireGunWithEffects(thompson, mc.f_91074_, mainHandItem);
                        }
                    } else if (mainHandItem.m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item) {
                        // Mirrors the Thompson branch, including the shared HAVOC_EMPTY sound;
                        // only the rate set when auto-fire was armed differs.
                        autoFireTicks++;

                        // Debug için özel log
                        if (autoFireTicks % 20 == 0) { // Her saniyede bir log
                            System.out.println("Havoc Auto Fire - Tick: " + autoFireTicks + ", Rate: " + currentFireRate + ", Ammo: " + GunProperties.getAmmo(mainHandItem));
                        }

                        if (autoFireTicks >= currentFireRate) {
                            autoFireTicks = 0;

                            // Mermi kontrolü
                            int currentAmmo = GunProperties.getAmmo(mainHandItem);
                            if (currentAmmo <= 0) {
                                // Mermi bitti, otomatik ateşi durdur
                                System.out.println("Havoc: Mermi bitti!");
                                mc.f_91074_.m_9236_().m_7785_(
                                        mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(),
                                        ModSounds.HAVOC_EMPTY.get(),
                                        SoundSource.PLAYERS, 1.0f, 1.0f, false);
                                isAutoFiring = false;
                                return;
                            }

                            // Cooldown kontrolü
                            if (mc.f_91074_.m_36335_().m_41519_(mainHandItem.m_41720_())) {
                                System.out.println("Havoc: Cooldown aktif!");
                                return; // Cooldown'da ise ateş etme
                            }

                            System.out.println("Havoc ateş ediyor!");
                            net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item havoc = (net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item) mainHandItem.m_41720_();
                            fireGunWithEffects(havoc, mc.f_91074_, mainHandItem);
                        }
                    } else {
                        // Any held item other than the two automatic guns ends auto-fire here,
                        // even if the button is still held down.
                        System.out.println("Auto fire durduruldu - yanlış silah");
                        // Farklı silah ise otomatik ateşi durdur
                        isAutoFiring = false;
                    }
                } else {
                    // Auto fire aktif değilse debug
                    if (mc.f_91074_ != null && (mc.f_91074_.m_21205_().m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item || mc.f_91074_.m_21205_().m_41720_() instanceof net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item)) {
                        // Reached only while auto-fire is off and an automatic gun is held.
                        // Math.random() below 0.01 prints on about one tick in a hundred, roughly
                        // every five seconds at 20 ticks per second.
                        if (Math.random() < 0.01) { // %1 ihtimalle debug
                            System.out.println("Auto fire aktif değil - Silah: " + mc.f_91074_.m_21205_().m_41720_().getClass().getSimpleName());
                        }
                    }
                }
            }
        }

        // Mouse scroll event'ini handle et - fire mode toggle için
        @SubscribeEvent
        public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
            // The fire mode toggles only when mc.f_91074_ is set, mc.f_91080_ is null, the key
            // mapping read from f_92090_ reports true, and the copper hand cannon is in the main
            // hand. In every other case the event is left alone and scrolling behaves normally.
            Minecraft mc = Minecraft.m_91087_();
            
            // Envanter açık mı kontrol et
            if (mc.f_91074_ != null && mc.f_91080_ == null) {
                // Eğilme tuşu basılı mı kontrol et
                if (mc.f_91066_.f_92090_.m_90857_()) {
                    ItemStack mainHandItem = mc.f_91074_.m_21205_();
                    // Canceling stops the scroll from reaching later handling, so the selected
                    // slot stays put while toggling. The packet is built with no arguments, so the
                    // mode to switch to is not chosen here.
                    if (mainHandItem.m_41720_() instanceof CopperHandCannonItem) {
                        // Event'i iptal et - slot değişimini engelle
                        event.setCanceled(true);
                        
                        // Client'dan server'a fire mode toggle packet'i gönder
                        ModMessages.sendToServer(new ToggleFireModeC2SPacket());
                    }
                }
            }
        }
    }
}
