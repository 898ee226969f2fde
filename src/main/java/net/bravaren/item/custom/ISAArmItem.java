/*
 * Item whose tooltip is built from translation keys chosen by a type string fixed at construction.
 * The three known types, PRESS, DRILL and WIREMILL, each add a title, a description and a recipe
 * line. A shared block of dependency lines and an energy line then follows for every type.
 */
package net.bravaren.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ISAArmItem extends Item {
    /**
     * Matched case-sensitively against "PRESS", "DRILL" and "WIREMILL". Any other value gives only
     * the shared lines, and a null value makes the switch throw a NullPointerException.
     */
    private final String armType;

    public ISAArmItem(String armType, Properties properties) {
        super(properties);
        this.armType = armType;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                                List<Component> tooltipComponents, TooltipFlag isAdvanced) {

        // Each case adds its lines in the same color order, a GOLD title, a GRAY description and a
        // YELLOW recipe, with keys following the pattern tooltip.bravaren.isa_arm.<type>.<part>.
        switch (armType) {
            case "PRESS" -> {
                tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.press.title")
                        .m_130940_(ChatFormatting.GOLD));
                tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.press.description")
                        .m_130940_(ChatFormatting.GRAY));
                tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.press.recipe")
                        .m_130940_(ChatFormatting.YELLOW));
            }
            case "DRILL" -> {
                tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.drill.title")
                        .m_130940_(ChatFormatting.GOLD));
                tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.drill.description")
                        .m_130940_(ChatFormatting.GRAY));
                tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.drill.recipe")
                        .m_130940_(ChatFormatting.YELLOW));
            }
            case "WIREMILL" -> {
                tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.wiremill.title")
                        .m_130940_(ChatFormatting.GOLD));
                tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.wiremill.description")
                        .m_130940_(ChatFormatting.GRAY));
                tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.wiremill.recipe")
                        .m_130940_(ChatFormatting.YELLOW));
            }
        }

        // The m_237119_ component separates the type lines from the four GRAY dependency lines
        // that sit under their DARK_AQUA heading.
        tooltipComponents.add(Component.m_237119_());
        tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.dependencies")
                .m_130940_(ChatFormatting.DARK_AQUA));
        tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.dependency.gear")
                .m_130940_(ChatFormatting.GRAY));
        tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.dependency.pipes")
                .m_130940_(ChatFormatting.GRAY));
        tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.dependency.container")
                .m_130940_(ChatFormatting.GRAY));
        tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.dependency.watch")
                .m_130940_(ChatFormatting.GRAY));

        // A second m_237119_ component sets off the RED energy line, which is always last; nothing
        // from super is added to this tooltip.
        tooltipComponents.add(Component.m_237119_());
        tooltipComponents.add(Component.m_237115_("tooltip.bravaren.isa_arm.energy")
                .m_130940_(ChatFormatting.RED));
    }
}
