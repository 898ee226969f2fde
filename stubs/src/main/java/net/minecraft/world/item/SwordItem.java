// Stand-in for Minecraft 1.20.1: not the real library; keeps the sword's mining speed and wear.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Always 1.5 here; vanilla gives 15 for cobwebs and 1.0 for blocks outside the
        // sword-efficient tag.
        return 1.5F;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!level.m_5776_() && state.m_60800_(level, pos) != 0.0F) {
            stack.m_41622_(2, entity, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        }
        return true;
    }
}
