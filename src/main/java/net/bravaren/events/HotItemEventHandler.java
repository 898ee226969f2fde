/*
 * Cools hot items over time and tracks a per-player heat level built up by holding them. When the
 * level's f_46443_ flag is false and f_19797_ is a multiple of 5, a pass ticks hot stacks in the
 * player's inventory lists, in nearby item entities and in nearby block-entity containers. Once a
 * stack stops being hot, the pass swaps in its cooled variant. On every call, the hand checks also
 * raise or lower heat through applyHotHandEffects and updatePlayerHeatLevel, which can apply
 * damage or spawn particles. Weak maps keyed by player or by holder object carry the shared state.
 */
package net.bravaren.events;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.bravaren.block.BlockEntity.BrickFurnaceBlockEntity;
import net.bravaren.item.custom.HotItem;
import net.bravaren.util.HotItemProperties;

@Mod.EventBusSubscriber(modid = "bravaren")
public class HotItemEventHandler {
    
    /**
     * Value of m_46467_ at the latest onHotItemPickedUp call for each player; weak keys let an
     * entry disappear with its player object.
     */
    private static final Map<Player, Long> lastHotItemPickupTime = new WeakHashMap<>();

    /**
     * A missing key reads as zero, and updatePlayerHeatLevel removes any key that reaches zero, so
     * only positive heat is stored.
     */
    private static final Map<Player, Float> playerHeatLevel = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * With one hot hand, heat rises 0.5 per call, reaching the 5.0 damage threshold after 10 calls
     * and the cap after 20. Decay at 0.1 takes 100 calls to drain from the cap.
     */
    private static final float MAX_HEAT_LEVEL = 10.0F;
    private static final float HEAT_DECAY_RATE = 0.1F;
    private static final float HEAT_BUILDUP_RATE = 0.5F;

    /**
     * Game time each item entity or block entity was last cooled at, so that several players near
     * the same one cool it once per pass between them.
     */
    private static final Map<Object, Long> lastCooledTime = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Returns true when the holder was stamped fewer than ticks ago; otherwise it stamps the
     * holder with m_46467_ and returns false, so the check itself claims the holder. With ticks
     * 20, a holder stamped at 100 is skipped at 110 and processed again at 120.
     */
    private static boolean cooledWithin(Object holder, Level level, int ticks) {
        Long last = lastCooledTime.get(holder);
        if (last != null && level.m_46467_() - last < ticks) return true;
        lastCooledTime.put(holder, level.m_46467_());
        return false;
    }

    
    @SubscribeEvent
    public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // Only the cooling work sits behind this gate; the hand and heat logic below runs on every
        // call, whatever the flag is.
        if (!player.m_9236_().f_46443_ && player.f_19797_ % 5 == 0) {
            boolean inventoryChanged = tickHotInventory(player);
            // tickHotInventory reports only slot replacements, so these two calls follow only a
            // swap to a cooled stack.
            if (inventoryChanged) {

                player.m_150109_().m_6596_();
                player.f_36095_.m_6199_(player.m_150109_());
            }

            tickNearbyItemEntities(player);

            tickNearbyBlockEntities(player);
        }
        
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();
        
        if (!mainHand.m_41619_() && mainHand.m_41720_() instanceof HotItem) {
            applyHotHandEffects(player, InteractionHand.MAIN_HAND);
        }
        
        if (!offHand.m_41619_() && offHand.m_41720_() instanceof HotItem) {
            applyHotHandEffects(player, InteractionHand.OFF_HAND);
        }

        // Decay here covers hands with no HotItem at all. A HotItem hand is handled in
        // applyHotHandEffects, so while armor is worn and a hot item is held, heat neither rises
        // nor falls.
        if (!(mainHand.m_41720_() instanceof HotItem) && !(offHand.m_41720_() instanceof HotItem)) {
            updatePlayerHeatLevel(player, -HEAT_DECAY_RATE);
        }
    }

    private static void tickNearbyItemEntities(Player player) {
        if (player.m_9236_().f_46443_) return;

        // The caller already requires a multiple of 5, so only multiples of 20 get through: every
        // fourth cooling pass.
        if (player.f_19797_ % 20 != 0) return;
        
        Level level = player.m_9236_();
        double range = 16.0;
        
        // The 20 passed to cooledWithin keeps several nearby players from cooling one entity more
        // than once per 20.
        level.m_45976_(ItemEntity.class, player.m_20191_().m_82377_(range, range, range))
            .forEach(itemEntity -> {
                if (cooledWithin(itemEntity, level, 20)) return;
                ItemStack stack = itemEntity.m_32055_();
                Item item = stack.m_41720_();

                // A hot stack is ticked and is replaced only once tickHotItem reports it is no
                // longer hot. A HotItem stack that is already not hot is replaced at once. Without
                // a cooled variant, the stack stays as it is.
                if (item instanceof HotItem hotItem) {
                    if (HotItemProperties.isHot(stack)) {
                        
                        boolean stillHot = HotItemProperties.tickHotItem(stack);

                        if (!stillHot && hotItem.hasCooledVariant()) {
                            ItemStack cooledStack = hotItem.createCooledStack(stack);
                            itemEntity.m_32045_(cooledStack);
                        }
                    } else if (hotItem.hasCooledVariant()) {
                        ItemStack cooledStack = hotItem.createCooledStack(stack);
                        itemEntity.m_32045_(cooledStack);
                    }
                }
            });
    }

    private static void tickNearbyBlockEntities(Player player) {
        if (player.m_9236_().f_46443_) return;

        Level level = player.m_9236_();
        int range = 16; // Check blocks within 16 block range
        
        // Each cooling pass scans 33 by 17 by 33 positions, 18,513 in all; positions failing
        // m_46749_ are skipped before the block-entity lookup.
        for (int x = -range; x <= range; x++) {
            for (int y = -8; y <= 8; y++) {
                for (int z = -range; z <= range; z++) {
                    BlockPos checkPos = player.m_20183_().m_7918_(x, y, z);
                    
                    if (level.m_46749_(checkPos)) {
                        BlockEntity blockEntity = level.m_7702_(checkPos);
                        // The window of 5 matches the pass interval, so all players together
                        // process each block entity at most once per 5. The stamp is set even when
                        // the block entity holds no container or is a lit furnace.
                        if (blockEntity != null && !cooledWithin(blockEntity, level, 5)) {
                            tickBlockEntityHotItems(blockEntity);
                        }
                    }
                }
            }
        }
    }

    private static void tickBlockEntityHotItems(BlockEntity blockEntity) {
        if (blockEntity instanceof BrickFurnaceBlockEntity furnace) {
            if (furnace.isLit()) return; // Don't let furnaces cool items while they're burning
        }

        // Slots are walked only for Container block entities, and each cooled replacement is
        // written back to the same index.
        if (blockEntity instanceof Container container) {
            for (int i = 0; i < container.m_6643_(); i++) {
                ItemStack stack = container.m_8020_(i);
                if (!stack.m_41619_() && stack.m_41720_() instanceof HotItem hotItem) {
                    if (HotItemProperties.isHot(stack)) {
                        boolean stillHot = HotItemProperties.tickHotItem(stack);
                        
                        if (!stillHot && hotItem.hasCooledVariant()) {

                            ItemStack cooledStack = hotItem.createCooledStack(stack);
                            container.m_6836_(i, cooledStack);

                        }
                    } else if (hotItem.hasCooledVariant()) {

                        ItemStack cooledStack = hotItem.createCooledStack(stack);
                        container.m_6836_(i, cooledStack);
                    }
                }
            }
        }
    }

    /**
     * Returns whether any slot in the f_35974_ or f_35976_ list was replaced.
     */
    private static boolean tickHotInventory(Player player) {
        boolean changed = false;
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.f_35974_.size(); i++) {
            ItemStack stack = inventory.f_35974_.get(i);
            ItemStack updated = tickAndMaybeCool(stack);
            // A reference comparison is enough here, because tickAndMaybeCool returns the same
            // object unless it builds a cooled stack.
            if (updated != stack) {
                inventory.f_35974_.set(i, updated);
                changed = true;
            }
        }
        for (int i = 0; i < inventory.f_35976_.size(); i++) {
            ItemStack stack = inventory.f_35976_.get(i);
            ItemStack updated = tickAndMaybeCool(stack);
            if (updated != stack) {
                inventory.f_35976_.set(i, updated);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * A replacement is built only when a cooled variant exists, either because ticking ended the
     * heat or because the stack was already not hot.
     */
    private static ItemStack tickAndMaybeCool(ItemStack stack) {
        if (stack.m_41720_() instanceof HotItem hotItem) {
            if (HotItemProperties.isHot(stack)) {
                boolean stillHot = HotItemProperties.tickHotItem(stack);
                if (!stillHot && hotItem.hasCooledVariant()) {
                    return hotItem.createCooledStack(stack);
                }
                return stack;
            } else if (hotItem.hasCooledVariant()) {
                return hotItem.createCooledStack(stack);
            }
        }
        return stack;
    }
    
    /**
     * Only called for a hand that holds a HotItem. A stack that is not hot decays heat, protection
     * leaves heat untouched, and otherwise heat builds before the damage and particle steps read
     * it.
     */
    private static void applyHotHandEffects(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!HotItemProperties.isHot(stack)) {
            updatePlayerHeatLevel(player, -HEAT_DECAY_RATE);
            return;
        }
        
        if (hasGloveProtection(player)) {
            return;
        }
        
        updatePlayerHeatLevel(player, HEAT_BUILDUP_RATE);

        float currentHeat = playerHeatLevel.getOrDefault(player, 0.0F);

        // The amount is heat over 10, capped at 1: heat 5.0 gives 0.5, full heat gives 1.0. With
        // both hands hot, this step runs twice for the same f_19797_.
        if (!player.m_9236_().f_46443_ && currentHeat >= 5.0F && player.f_19797_ % 60 == 0) {

            float damageAmount = Math.min(currentHeat / MAX_HEAT_LEVEL, 1.0F);
            player.m_6469_(player.m_269291_().m_269047_(), damageAmount);
        }

        if (player.m_9236_().f_46443_) {
            // The interval is 10 at heat 8 or more, 20 from heat 5, and 40 below that. The count
            // is (int)(intensity × 3) + 1, so heat 5 gives 2 particles and heat 10 gives 4, with
            // spread and upward speed also scaled by intensity.
            int particleFrequency = currentHeat >= 8.0F ? 10 : currentHeat >= 5.0F ? 20 : 40;
            if (player.f_19797_ % particleFrequency == 0) {
                float particleIntensity = Math.min(currentHeat / MAX_HEAT_LEVEL, 1.0F);
                int particleCount = (int)(particleIntensity * 3) + 1;
                
                for (int i = 0; i < particleCount; i++) {
                    player.m_9236_().m_7106_(
                        ParticleTypes.f_123744_,
                        player.m_20185_() + (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.3 * particleIntensity,
                        player.m_20186_() + 1.0 + (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.3 * particleIntensity,
                        player.m_20189_() + (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.3 * particleIntensity,
                        0, 0.05 * particleIntensity, 0
                    );
                }
            }
        }
    }
    
    
    /**
     * For example, 0.05 minus 0.1 clamps to 0, and the key is removed rather than stored.
     */
    private static void updatePlayerHeatLevel(Player player, float change) {
        float currentHeat = playerHeatLevel.getOrDefault(player, 0.0F);
        float newHeat = Math.max(0.0F, Math.min(MAX_HEAT_LEVEL, currentHeat + change));
        
        if (newHeat <= 0.0F) {
            playerHeatLevel.remove(player);
        } else {
            playerHeatLevel.put(player, newHeat);
        }
    }
    
    
    private static boolean hasGloveProtection(Player player) {
        Inventory inventory = player.m_150109_();
        
        // Any worn armor piece counts as protection
        return !inventory.m_36052_(3).m_41619_() || 
               !inventory.m_36052_(2).m_41619_() || 
               !inventory.m_36052_(1).m_41619_() || 
               !inventory.m_36052_(0).m_41619_();
    }
    
    
    /**
     * Public, and acts only when f_46443_ is false. The pickup time is recorded even when armor
     * suppresses the sound and particles.
     */
    public static void onHotItemPickedUp(Player player) {
        if (player.m_9236_().f_46443_) return;
        
        long currentTime = player.m_9236_().m_46467_();
        lastHotItemPickupTime.put(player, currentTime);
        
        
        if (!hasGloveProtection(player)) {
            player.m_9236_().m_5594_(null, player.m_20183_(), 
                SoundEvents.f_11937_, SoundSource.PLAYERS, 
                0.3F, 1.5F);
            
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                double x = player.m_20185_();
                double y = player.m_20186_() + 1.0;
                double z = player.m_20189_();
                
                // Eight points spaced 45 degrees apart on a circle of radius 0.5, one unit above
                // the player's y. For i = 2, the angle is π/2, giving offsets of 0 in x and 0.5 in
                // z.
                for (int i = 0; i < 8; i++) {
                    double angle = (i * Math.PI * 2) / 8;
                    double offsetX = Math.cos(angle) * 0.5;
                    double offsetZ = Math.sin(angle) * 0.5;
                    
                    serverLevel.m_8767_(
                        ParticleTypes.f_123762_,
                        x + offsetX, y, z + offsetZ,
                        1, 0.1, 0.1, 0.1, 0.02
                    );
                }
            }
        }
    }
}
