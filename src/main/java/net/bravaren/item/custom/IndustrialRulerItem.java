/*
 * Tool item that starts a long use action on right-click. Where f_46443_ is false, it also sends
 * two fixed messages and plays a sound at the player's position. It reports false from both
 * m_8120_ and isRepairable for every stack.
 */
package net.bravaren.item.custom;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class IndustrialRulerItem extends Item {

    public IndustrialRulerItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // The same 72000 is returned for every stack.
        return 72000; // Long duration
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // m_6672_ runs on both sides before the level check, so only the messages and the sound
        // depend on f_46443_.
        player.m_6672_(hand);

        if (!level.f_46443_) {
            player.m_213846_(Component.m_237113_("§6Industrial Ruler - Precision measurement tool"));
            player.m_213846_(Component.m_237113_("§7Use on Makeshift Table to reset crafting progress"));

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12017_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }

        // m_19090_ wraps the unchanged stack from the used hand.
        return InteractionResultHolder.m_19090_(itemStack);
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean isRepairable(ItemStack stack) {
        return false;
    }
}
