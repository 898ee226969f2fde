/*
 * Hot copper ingot built on HotItem with Items.f_151052_ as its cooled form. While
 * HotItemProperties reports the stack as hot, it uses a fixed translation key and deals extra
 * damage on hit.
 */
package net.bravaren.item.custom;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.bravaren.util.HotItemProperties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HotCopperIngotItem extends HotItem {
    public HotCopperIngotItem(Properties props) {
        super(props, () -> Items.f_151052_);
    }

    @Override
    public String m_5671_(ItemStack stack) {
        // While hot, this fixed key replaces HotItem's ".hot" suffix. When the stack is not hot,
        // the call goes to HotItem, which then falls back to the plain key.
        if (HotItemProperties.isHot(stack)) {
            return "item.bravaren.hot_copper_ingot";
        }
        return super.m_5671_(stack);
    }

    @Override
    public boolean m_7579_(@NotNull ItemStack stack,
                             @NotNull LivingEntity victim,
                             @NotNull LivingEntity attacker) {
        if (HotItemProperties.isHot(stack)) {
            // f_19802_ is zeroed immediately before the extra 1.0 damage from the attacker's
            // source; super's handling runs afterwards whether or not the stack is hot.
            victim.f_19802_ = 0;
            victim.m_6469_(attacker.m_269291_().m_269047_(), 1.0f);
        }
        return super.m_7579_(stack, victim, attacker);
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack,
                                @Nullable Level world,
                                @NotNull List<Component> tip,
                                @NotNull TooltipFlag flag) {
        super.m_7373_(stack, world, tip, flag);
    }
}
