// Stand-in for Minecraft 1.20.1: not the real library; the "apply_bonus" loot function (ore drops formula).
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.enchantment.Enchantment;

public class ApplyBonusCount implements LootItemFunction {
    private final Enchantment enchantment;

    private ApplyBonusCount(Enchantment enchantment) {
        this.enchantment = enchantment;
    }

    /** addOreBonusCount(enchantment) */
    public static LootItemFunction.Builder m_79915_(Enchantment enchantment) {
        // Unlike Minecraft's apply_bonus, this takes no conditions and offers only the ore-drops
        // formula.
        return () -> new ApplyBonusCount(enchantment);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("function", "minecraft:apply_bonus");
        json.addProperty("enchantment", BuiltInRegistries.f_256876_.m_7981_(enchantment).toString());
        json.addProperty("formula", "minecraft:ore_drops");
        return json;
    }
}
