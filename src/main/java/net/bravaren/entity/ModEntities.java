/*
 * Declares every entity type of the mod in one deferred register, each built lazily from its
 * supplier when registration runs. Each type uses its class's (EntityType, Level) constructor as
 * factory, the MISC category, a square hitbox, a client tracking range in chunks and an update
 * interval in ticks. The entity constructors call get() on these handles, so they can only run
 * once this register has fired.
 */
package net.bravaren.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's entity types, registered under the "bravaren" namespace.
 */
public class ModEntities {
    /**
     * Nothing here is registered until this register is attached to the mod event bus.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "bravaren");

    /**
     * 0.25-block cube, tracked by clients within 8 chunks and updated every 2 ticks; the build id
     * matches the registry name.
     */
    public static final RegistryObject<EntityType<CopperCannonBulletEntity>> COPPER_BULLET =
            ENTITIES.register("copper_cannon_bullet",
                    () -> EntityType.Builder.<CopperCannonBulletEntity>m_20704_(CopperCannonBulletEntity::new, MobCategory.MISC)
                            .m_20699_(0.25F, 0.25F)
                            .m_20702_(8)
                            .m_20717_(2)
                            .m_20712_("copper_cannon_bullet"));

    /**
     * Smallest hitbox after the Havoc bullet and the largest tracking range here, 32 chunks, with
     * updates every tick.
     */
    public static final RegistryObject<EntityType<RifleBulletEntity>> RIFLE_BULLET =
            ENTITIES.register("rifle_bullet",
                    () -> EntityType.Builder.<RifleBulletEntity>m_20704_(RifleBulletEntity::new, MobCategory.MISC)
                            .m_20699_(0.15F, 0.15F)
                            .m_20702_(32)
                            .m_20717_(1)
                            .m_20712_("rifle_bullet"));
                            
    /**
     * 0.12-block cube, the smallest here, tracked within 16 chunks and updated every tick.
     */
    public static final RegistryObject<EntityType<HavocBulletEntity>> HAVOC_BULLET =
            ENTITIES.register("havoc_bullet",
                    () -> EntityType.Builder.<HavocBulletEntity>m_20704_(HavocBulletEntity::new, MobCategory.MISC)
                            .m_20699_(0.12F, 0.12F)
                            .m_20702_(16)
                            .m_20717_(1)
                            .m_20712_("havoc_bullet"));
                            
    /**
     * 0.18-block cube, tracked within 20 chunks and updated every tick.
     */
    public static final RegistryObject<EntityType<ThompsonBulletEntity>> THOMPSON_BULLET =
            ENTITIES.register("thompson_bullet",
                    () -> EntityType.Builder.<ThompsonBulletEntity>m_20704_(ThompsonBulletEntity::new, MobCategory.MISC)
                            .m_20699_(0.18F, 0.18F)
                            .m_20702_(20)
                            .m_20717_(1)
                            .m_20712_("thompson_bullet"));
                            
    /**
     * 0.5-block cube, the largest hitbox here; its factory yields the owner-less instance that the
     * server discards on its first tick.
     */
    public static final RegistryObject<EntityType<BarcherFlamethrowerEntity>> BARCHER_FLAMETHROWER =
            ENTITIES.register("barcher_flamethrower",
                    () -> EntityType.Builder.<BarcherFlamethrowerEntity>m_20704_(BarcherFlamethrowerEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(16)
                            .m_20717_(1)
                            .m_20712_("barcher_flamethrower"));
                            
    /**
     * 0.35-block cube, tracked within 10 chunks and updated every 2 ticks like the copper round.
     */
    public static final RegistryObject<EntityType<HeavyCannonBulletEntity>> HEAVY_BULLET =
            ENTITIES.register("heavy_cannon_bullet",
                    () -> EntityType.Builder.<HeavyCannonBulletEntity>m_20704_(HeavyCannonBulletEntity::new, MobCategory.MISC)
                            .m_20699_(0.35F, 0.35F)
                            .m_20702_(10)
                            .m_20717_(2)
                            .m_20712_("heavy_cannon_bullet"));
}
