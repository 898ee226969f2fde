// Stand-in for Minecraft 1.20.1: not the real library; a feature kind known by its id (placement itself is a no-op).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class Feature<FC extends FeatureConfiguration> {
    /** ORE */
    public static final Feature<OreConfiguration> f_65731_ = new Feature<>(new ResourceLocation("minecraft", "ore"));

    private final ResourceLocation id;

    protected Feature(ResourceLocation id) {
        this.id = id;
    }

    /** Stand-in: the feature's registry id. */
    public ResourceLocation getId() {
        return id;
    }
}
