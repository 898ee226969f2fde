/*
 * Forge event handlers tie held guns, a portal trigger and heat-ticking items to player actions.
 * GUN_ITEM_TYPES is the one shared lookup. It drives the client arm pose and cancels block
 * breaking and left-clicks while a gun is held. Right-clicks allow use of the steam furnace and
 * pass ANTI_OBSIDIAN positions to RadPortalBlock.tryCreatePortal. On each END phase of the player
 * tick, every inventory and armor stack whose item is a HotItem is ticked. It either burns the
 * player with particles and sounds, or is swapped for its cooled stack once it stops being hot.
 */
package net.bravaren.event;

import java.util.Set;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.bravaren.block.ModBlocks;
import net.bravaren.block.custom.RadPortalBlock;
import net.bravaren.block.custom.VoltSteamFurnaceBlock;
import net.bravaren.item.custom.HotItem;
import net.bravaren.item.custom.copper_era.guns.CopperHandCannonItem;
import net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item;
import net.bravaren.item.custom.copper_era.guns.Rifle16RItem;
import net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item;
import net.bravaren.util.HotItemProperties;

@Mod.EventBusSubscriber(modid = "bravaren", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    /**
     * Matched with getClass() equality, so a subclass of one of these four items is not treated as
     * a gun.
     */
    private static final Set<Class<?>> GUN_ITEM_TYPES = Set.of(
            CopperHandCannonItem.class,
            Rifle16RItem.class,
            ThompsonKS32Item.class,
            DualGearHavocMk1Item.class
    );

    @Mod.EventBusSubscriber(modid = "bravaren", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
            Player player = event.getEntity();

            // Players for whom m_6117_ is false keep their normal arm pose.
            if (!player.m_6117_()) {
                return;
            }

            ItemStack mainHandStack = player.m_21205_();
            if (mainHandStack.m_41619_()) {
                return;
            }

            boolean isHoldingGun = GUN_ITEM_TYPES.contains(mainHandStack.m_41720_().getClass());

            if (isHoldingGun && event.getRenderer().m_7200_() instanceof HumanoidModel<?>) {
                HumanoidModel<?> humanoidModel = (HumanoidModel<?>) event.getRenderer().m_7200_();
                // Both arm fields are set to CROSSBOW_HOLD, so the pose covers two hands.
                humanoidModel.f_102816_ = HumanoidModel.ArmPose.CROSSBOW_HOLD;
                humanoidModel.f_102815_ = HumanoidModel.ArmPose.CROSSBOW_HOLD;
            }
        }
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        ItemStack held = event.getEntity().m_21205_();
        if (!held.m_41619_() && GUN_ITEM_TYPES.contains(held.m_41720_().getClass())) {
            event.setCanceled(true);
            // Setting the speed to 0 on top of cancelling means a handler that runs later and
            // ignores cancellation still sees no progress.
            event.setNewSpeed(0f);
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        ItemStack held = event.getEntity().m_21205_();
        if (!held.m_41619_() && GUN_ITEM_TYPES.contains(held.m_41720_().getClass())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickVoltSteamFurnace(PlayerInteractEvent.RightClickBlock event) {
        // A sneaking player holding an item still reaches the furnace's use, which loads that item.
        if (event.getLevel().m_8055_(event.getPos()).m_60734_() instanceof VoltSteamFurnaceBlock) {
            // Only the block type is checked, so ALLOW applies whatever the player holds.
            event.setUseBlock(Event.Result.ALLOW);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Stops when m_5776_ is true, so portal creation runs on the other side only.
        if (event.getLevel().m_5776_()) return;

        ItemStack heldItem = event.getEntity().m_21205_();
        // Only Items.f_42409_ in the main hand proceeds.
        if (heldItem.m_41720_() != Items.f_42409_) return;

        BlockPos pos = event.getPos();
        BlockState state = event.getLevel().m_8055_(pos);
        Level level = event.getLevel();

        if (state.m_60734_() == ModBlocks.ANTI_OBSIDIAN.get()) {
            RadPortalBlock.tryCreatePortal(level, pos);
            // m_41622_ takes 1, and its callback passes the event's hand to m_21190_.
            heldItem.m_41622_(1, event.getEntity(), p -> p.m_21190_(event.getHand()));
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        } else if (state.m_60795_()) {
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos adjacent = pos.m_121945_(dir);
                if (level.m_8055_(adjacent).m_60734_() == ModBlocks.ANTI_OBSIDIAN.get()) {
                    RadPortalBlock.tryCreatePortal(level, adjacent);
                    event.setCanceled(true);
                    event.setCancellationResult(InteractionResult.SUCCESS);
                    break;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Skips the START phase and any level whose f_46443_ is true, so each stack is ticked once
        // per tick.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }

        Player player = event.player;

        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            // Armor stacks are ticked by the loop below.
            if (stack.m_41720_() instanceof HotItem && !player.m_150109_().f_35975_.contains(stack)) {
                tickHotItemInSlot(player, stack, i);
            }
        }

        // Armor stacks pass -1 so that tickHotItemInSlot replaces them by identity instead of by
        // index.
        for (ItemStack armor : player.m_150109_().f_35975_) {
            if (armor.m_41720_() instanceof HotItem) {
                tickHotItemInSlot(player, armor, -1);
            }
        }
    }

    // A negative slotIndex means the stack sits in an armor slot.
    private static void tickHotItemInSlot(Player player, ItemStack stack, int slotIndex) {
        if (!HotItemProperties.isHot(stack)) {
            return;
        }

        // A false result routes the stack to the cooled-variant swap instead of damage.
        boolean wasHot = HotItemProperties.tickHotItem(stack);

        if (wasHot) {
            dealHotItemDamage(player, stack);
            showHotItemEffects(player, stack);
        } else {
            if (stack.m_41720_() instanceof HotItem hotItem && hotItem.hasCooledVariant()) {
                // The Optional's value is not used, and the replacement is built by
                // createCooledStack from the current stack. If the Optional is empty, nothing is
                // swapped and no sound plays.
                hotItem.getCooledItem().ifPresent(cooled -> {
                    ItemStack cooledStack = hotItem.createCooledStack(stack);

                    if (slotIndex < 0) {
                        for (int i = 0; i < player.m_150109_().f_35975_.size(); i++) {
                            // Reference equality finds the exact stack object, and only the first
                            // match is replaced.
                            if (player.m_150109_().f_35975_.get(i) == stack) {
                                player.m_150109_().f_35975_.set(i, cooledStack);
                                break;
                            }
                        }
                    } else {
                        // A non-negative index writes the cooled stack back through m_6836_ at the
                        // same slot.
                        player.m_150109_().m_6836_(slotIndex, cooledStack);
                    }

                    // The sound uses a null first argument, volume 0.5 and pitch 1.2.
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11937_,
                            SoundSource.PLAYERS, 0.5f, 1.2f);
                });
            }
        }
    }

    private static void dealHotItemDamage(Player player, ItemStack hotStack) {
        // Only m_46467_ values divisible by 20 deal damage, so 40 passes and 41 returns.
        if (player.m_9236_().m_46467_() % 20 != 0) {
            return;
        }

        float hotProgress = HotItemProperties.getHotProgress(hotStack);
        // Damage grows linearly with progress: 0 gives 1.0, 0.5 gives 2.0 and 1.0 gives 3.0.
        float damage = 1.0f + hotProgress * 2.0f;

        // The damage type DamageTypes.f_268468_ is looked up in the level's registry on each call.
        DamageSource burnDamage = new DamageSource(
                player.m_9236_().m_9598_()
                        .m_255025_(Registries.f_268580_)
                        .m_255043_(DamageTypes.f_268468_)
        );

        player.m_6469_(burnDamage, damage);
        player.m_5496_(SoundEvents.f_12273_, 0.5f, 1.0f);
    }

    private static void showHotItemEffects(Player player, ItemStack hotStack) {
        float hotProgress = HotItemProperties.getHotProgress(hotStack);

        // The chance scales with progress, so a progress of 0.5 compares against 0.05.
        if (player.m_9236_().f_46441_.m_188501_() < hotProgress * 0.1f) {
            // For each random draw r, the horizontal offsets are (r-0.5)*0.5 and the vertical
            // offset is r*1.5.
            double x = player.m_20185_() + (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.5;
            double y = player.m_20186_() + player.m_9236_().f_46441_.m_188500_() * 1.5;
            double z = player.m_20189_() + (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.5;

            ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_123762_,
                    x, y, z, 0,
                    (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.05,
                    0.05 + player.m_9236_().f_46441_.m_188500_() * 0.05,
                    (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.05, 1.0);

            // A second particle is added only above 0.7 progress, and then only when a fresh draw
            // is under 0.3.
            if (hotProgress > 0.7f && player.m_9236_().f_46441_.m_188501_() < 0.3f) {
                ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_123744_,
                        x, y, z, 0,
                        (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.02,
                        0.02 + player.m_9236_().f_46441_.m_188500_() * 0.03,
                        (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.02, 1.0);
            }
        }

        // Above 0.8 progress, a sound plays on every m_46467_ value divisible by 40, with a pitch
        // of 1.5 plus up to 0.5 times a random draw.
        if (hotProgress > 0.8f && player.m_9236_().m_46467_() % 40 == 0) {
            player.m_5496_(SoundEvents.f_11936_, 0.2f,
                    1.5f + player.m_9236_().f_46441_.m_188501_() * 0.5f);
        }
    }
}
