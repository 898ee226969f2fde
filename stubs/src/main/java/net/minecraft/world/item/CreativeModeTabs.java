// Stand-in for Minecraft 1.20.1: not the real library; the vanilla tab keys and tabs, registered as minecraft:<name>.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    private static final List<ResourceKey<CreativeModeTab>> VANILLA = new ArrayList<>();

    /**
     * Only six of Minecraft's tab keys exist here. Their tabs get no icon or items, and they are
     * registered when this class loads, not during Minecraft's bootstrap.
     */
    public static final ResourceKey<CreativeModeTab> f_256788_ = m_257843_("building_blocks");
    public static final ResourceKey<CreativeModeTab> f_256791_ = m_257843_("functional_blocks");
    public static final ResourceKey<CreativeModeTab> f_256869_ = m_257843_("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> f_256797_ = m_257843_("combat");
    public static final ResourceKey<CreativeModeTab> f_256839_ = m_257843_("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> f_256968_ = m_257843_("ingredients");

    static {
        for (ResourceKey<CreativeModeTab> key : VANILLA) {
            String name = key.m_135782_().m_135815_();
            Registry.m_122965_(BuiltInRegistries.f_279662_, key.m_135782_(),
                    CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup." + name)).m_257652_());
        }
    }

    private static ResourceKey<CreativeModeTab> m_257843_(String name) {
        ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("minecraft", name));
        VANILLA.add(key);
        return key;
    }

}
