// Stand-in for Forge: not the real library; the recipe-condition helper mixin (no helper is called).
package net.minecraftforge.common.crafting.conditions;

public interface IConditionBuilder {
}
