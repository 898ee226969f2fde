// Stand-in for Forge: not the real library; one event per registry key, posted on the mod bus in the order of fireAll.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    /** Registry keys some DeferredRegister targets, in the order they were first seen. */
    static final Set<ResourceKey<? extends Registry<?>>> TARGETED = new LinkedHashSet<>();

    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }

    /** Stand-in order: BLOCK, ITEM, then every other registry a DeferredRegister targets (first-seen order). */
    public static List<ResourceKey<? extends Registry<?>>> order() {
        List<ResourceKey<? extends Registry<?>>> out = new ArrayList<>();
        out.add(Registries.f_256747_);
        out.add(Registries.f_256913_);
        synchronized (TARGETED) {
            for (ResourceKey<? extends Registry<?>> k : TARGETED) if (!out.contains(k)) out.add(k);
        }
        return out;
    }

    /** Stand-in hook for the launcher: posts one RegisterEvent per registry key on the bus, in order(). */
    public static void fireAll(IEventBus modBus) {
        for (ResourceKey<? extends Registry<?>> key : order()) modBus.post(new RegisterEvent(key));
    }
}
