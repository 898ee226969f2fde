// Stand-in for Forge: not the real library; a datapack change to biomes (kept as data; not applied to terrain).
package net.minecraftforge.common.world;

public interface BiomeModifier {
}
