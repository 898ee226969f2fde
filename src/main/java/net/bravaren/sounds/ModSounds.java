/*
 * Declares one static RegistryObject per sound id, each made by a register call on the shared
 * SOUNDS DeferredRegister as the class initializes. Each supplier builds the SoundEvent by passing
 * m_262824_ a ResourceLocation with namespace "bravaren" and the same path as the id. The
 * suppliers are not run at declaration; they run when the sound registry event fires after
 * register(IEventBus) has attached SOUNDS to a bus. Other code keeps the RegistryObject fields, so
 * a field's name is only a Java handle, while the id string is what the registry stores and looks
 * up.
 */
package net.bravaren.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds every SoundEvent of the "bravaren" namespace in one DeferredRegister. No RegistryObject
 * below resolves until register(IEventBus) has attached it to a bus and the registry event has
 * fired.
 */
public class ModSounds {
    /**
     * The id given to each register call is only a path; the register adds the "bravaren"
     * namespace itself. Each supplier's ResourceLocation should therefore equal "bravaren:" plus
     * that id, or the event's own location will differ from the registry key.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "bravaren");

    /**
     * This entry and the next two build their location with ResourceLocation.fromNamespaceAndPath,
     * while later entries use constructors. Each form yields the same namespace and path, so the
     * forms can be mixed as long as the path equals the id passed to register.
     */
    public static final RegistryObject<SoundEvent> COPPER_HANDCANNON_FIRE =
            SOUNDS.register("copper_handcannon_fire", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("bravaren","copper_handcannon_fire")));

    public static final RegistryObject<SoundEvent> COPPER_HANDCANNON_RELOAD =
            SOUNDS.register("copper_handcannon_reload", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("bravaren","copper_handcannon_reload")));

    public static final RegistryObject<SoundEvent> COPPER_HANDCANNON_EMPTY =
            SOUNDS.register("copper_handcannon_empty", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("bravaren","copper_handcannon_empty")));

    /**
     * The single-string constructor splits "bravaren:copper_handcannon_equip" at the colon into
     * namespace bravaren and path copper_handcannon_equip. That is the same location the
     * two-argument form would give, so it still matches the register id.
     */
    public static final RegistryObject<SoundEvent> COPPER_HANDCANNON_EQUIP =
            SOUNDS.register("copper_handcannon_equip", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren:copper_handcannon_equip")));

    /**
     * Digits, as in rifle_16r, are allowed in a ResourceLocation path alongside lowercase letters
     * and underscores. An uppercase letter in an id would be rejected by ResourceLocation with an
     * exception.
     */
    public static final RegistryObject<SoundEvent> RIFLE_16R_FIRE =
            SOUNDS.register("rifle_16r_fire", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "rifle_16r_fire")));

    public static final RegistryObject<SoundEvent> RIFLE_16R_RELOAD =
            SOUNDS.register("rifle_16r_reload", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "rifle_16r_reload")));

    public static final RegistryObject<SoundEvent> RIFLE_16R_EMPTY =
            SOUNDS.register("rifle_16r_empty", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "rifle_16r_empty")));

    public static final RegistryObject<SoundEvent> RIFLE_16R_EQUIP =
            SOUNDS.register("rifle_16r_equip", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "rifle_16r_equip")));

    public static final RegistryObject<SoundEvent> AMMO_EQUIP =
            SOUNDS.register("ammo_equip", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "ammo_equip")));

    public static final RegistryObject<SoundEvent> AMMO_DROP =
            SOUNDS.register("ammo_drop", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "ammo_drop")));

    /**
     * The field is named FIRE_SINGLE but the id is havoc_shoot. Callers reach the event through
     * the field, while the registry and the client's sound definitions use havoc_shoot, so
     * renaming the field is local to Java but changing the id is not.
     */
    public static final RegistryObject<SoundEvent> HAVOC_FIRE_SINGLE =
            SOUNDS.register("havoc_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "havoc_shoot")));

    /**
     * Likewise HAVOC_FIRE_AUTO is registered under havoc_spray, not a name built from the field.
     */
    public static final RegistryObject<SoundEvent> HAVOC_FIRE_AUTO =
            SOUNDS.register("havoc_spray", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "havoc_spray")));

    public static final RegistryObject<SoundEvent> HAVOC_RELOAD =
            SOUNDS.register("havoc_reload", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "havoc_reload")));

    public static final RegistryObject<SoundEvent> HAVOC_EMPTY =
            SOUNDS.register("havoc_empty", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "havoc_empty")));

    public static final RegistryObject<SoundEvent> HAVOC_EQUIP =
            SOUNDS.register("havoc_equip", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "havoc_equip")));

    public static final RegistryObject<SoundEvent> COPPER_HANDCANNON_MODE_NORMAL =
            SOUNDS.register("copper_handcannon_mode_normal", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "copper_handcannon_mode_normal")));

    public static final RegistryObject<SoundEvent> COPPER_HANDCANNON_MODE_HEAVY =
            SOUNDS.register("copper_handcannon_mode_heavy", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "copper_handcannon_mode_heavy")));

    /**
     * Lookups go by id, not by where a field is declared, so HAVOC_DROP works here, apart from the
     * other HAVOC entries.
     */
    public static final RegistryObject<SoundEvent> HAVOC_DROP =
            SOUNDS.register("havoc_drop", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "havoc_drop")));

    /**
     * The THOMPSON_KS32 fields register ids that start with thompson_ and leave out ks32. Java
     * code has to use the field, while sound definitions have to use the id.
     */
    public static final RegistryObject<SoundEvent> THOMPSON_KS32_FIRE_SINGLE =
            SOUNDS.register("thompson_single_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "thompson_single_shoot")));

    /**
     * FIRE_AUTO is registered as thompson_4burst_shoot, so that id, not the field name, is what
     * resource files must list.
     */
    public static final RegistryObject<SoundEvent> THOMPSON_KS32_FIRE_AUTO =
            SOUNDS.register("thompson_4burst_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "thompson_4burst_shoot")));

    public static final RegistryObject<SoundEvent> THOMPSON_KS32_DUAL_SHOOT =
            SOUNDS.register("thompson_dual_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "thompson_dual_shoot")));

    public static final RegistryObject<SoundEvent> THOMPSON_KS32_RELOAD =
            SOUNDS.register("thompson_reload", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "thompson_reload")));

    public static final RegistryObject<SoundEvent> THOMPSON_KS32_EMPTY =
            SOUNDS.register("thompson_empty", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "thompson_empty")));

    public static final RegistryObject<SoundEvent> THOMPSON_KS32_EQUIP =
            SOUNDS.register("thompson_equip", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "thompson_equip")));

    public static final RegistryObject<SoundEvent> BARCHER_START =
            SOUNDS.register("barcher_start",()->SoundEvent.m_262824_(new ResourceLocation("bravaren","barcher_start")));

    public static final RegistryObject<SoundEvent> BARCHER_FLAME_LOOP =
            SOUNDS.register("barcher_flame_loop",()->SoundEvent.m_262824_(new ResourceLocation("bravaren","barcher_flame_loop")));

    /**
     * Six separate events whose ids differ only in the trailing digit. Each is its own registry
     * entry and RegistryObject, and none is derived from another.
     */
    public static final RegistryObject<SoundEvent> TABLE_HAMMER_HIT1 =
            SOUNDS.register("table_hammer_hit1",()->SoundEvent.m_262824_(new ResourceLocation("bravaren","table_hammer_hit1")));

    public static final RegistryObject<SoundEvent> TABLE_HAMMER_HIT2 =
            SOUNDS.register("table_hammer_hit2",()->SoundEvent.m_262824_(new ResourceLocation("bravaren","table_hammer_hit2")));

    public static final RegistryObject<SoundEvent> TABLE_HAMMER_HIT3 =
            SOUNDS.register("table_hammer_hit3",()->SoundEvent.m_262824_(new ResourceLocation("bravaren","table_hammer_hit3")));

    public static final RegistryObject<SoundEvent> TABLE_HAMMER_HIT4 =
            SOUNDS.register("table_hammer_hit4",()->SoundEvent.m_262824_(new ResourceLocation("bravaren","table_hammer_hit4")));

    public static final RegistryObject<SoundEvent> TABLE_HAMMER_HIT5 =
            SOUNDS.register("table_hammer_hit5",()->SoundEvent.m_262824_(new ResourceLocation("bravaren","table_hammer_hit5")));

    public static final RegistryObject<SoundEvent> TABLE_HAMMER_HIT6 =
            SOUNDS.register("table_hammer_hit6",()->SoundEvent.m_262824_(new ResourceLocation("bravaren","table_hammer_hit6")));

    public static final RegistryObject<SoundEvent> MAKESHIFT_METAL_PLATE_READY =
            SOUNDS.register("makeshift_metal_plate_ready",()->SoundEvent.m_262824_(new ResourceLocation("bravaren","makeshift_metal_plate_ready")));
    /**
     * STEAM_GENERATOR and MATERIAL_REFINER are plain SoundEvents like the rest. Whether they play
     * once or repeatedly is decided by the code that plays them; LoopingBlockSound, for one,
     * accepts any SoundEvent.
     */
    public static final RegistryObject<SoundEvent> STEAM_GENERATOR =
            SOUNDS.register("steam_generator",()->SoundEvent.m_262824_(new ResourceLocation("bravaren","steam_generator")));
    public static final RegistryObject<SoundEvent> MATERIAL_REFINER =
            SOUNDS.register("material_refiner",()->SoundEvent.m_262824_(new ResourceLocation("bravaren","material_refiner")));

    // === INDUSTRIALIZATION AGE SOUNDS ===
    
    // Machine sounds
    public static final RegistryObject<SoundEvent> ISA_PRESS_IMPACT_HEAVY =
            SOUNDS.register("isa_press_impact_heavy", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "isa_press_impact_heavy")));
    public static final RegistryObject<SoundEvent> ISA_PRESS_IMPACT_MEDIUM =
            SOUNDS.register("isa_press_impact_medium", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "isa_press_impact_medium")));
    public static final RegistryObject<SoundEvent> ISA_DRILL_MECHANICAL =
            SOUNDS.register("isa_drill_mechanical", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "isa_drill_mechanical")));
    public static final RegistryObject<SoundEvent> ISA_WIREMILL_SPINNING =
            SOUNDS.register("isa_wiremill_spinning", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "isa_wiremill_spinning")));
    
    public static final RegistryObject<SoundEvent> ISA_MACHINE_START =
            SOUNDS.register("isa_machine_start", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "isa_machine_start")));
    public static final RegistryObject<SoundEvent> ISA_METAL_IMPACT_CINEMATIC =
            SOUNDS.register("isa_metal_impact_cinematic", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "isa_metal_impact_cinematic")));
    public static final RegistryObject<SoundEvent> ISA_ANVIL_WORK =
            SOUNDS.register("isa_anvil_work", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "isa_anvil_work")));
    
    // Loop sounds
    public static final RegistryObject<SoundEvent> ISA_DRILL_LOOP =
            SOUNDS.register("isa_drill_loop", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "isa_drill_loop")));

    // === VOLTSTEAM AGE SOUNDS ===
    
    public static final RegistryObject<SoundEvent> VOLTSTEAM_FURNACE_HEAVY_IMPACT =
            SOUNDS.register("voltsteam_furnace_heavy_impact", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "voltsteam_furnace_heavy_impact")));
    /**
     * Every entry in this group follows the same rule: the path given to ResourceLocation repeats
     * the register id character for character.
     */
    public static final RegistryObject<SoundEvent> VOLTSTEAM_FURNACE_MECHANICAL =
            SOUNDS.register("voltsteam_furnace_mechanical", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "voltsteam_furnace_mechanical")));
    public static final RegistryObject<SoundEvent> VOLTSTEAM_FURNACE_CINEMATIC =
            SOUNDS.register("voltsteam_furnace_cinematic", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "voltsteam_furnace_cinematic")));

    // === RAD DIMENSION SOUNDS ===
    
    public static final RegistryObject<SoundEvent> RAD_WORLD_AMBIENCE =
            SOUNDS.register("rad_world_ambience", () -> SoundEvent.m_262824_(new ResourceLocation("bravaren", "rad_world_ambience")));

    /**
     * Calling this static method loads ModSounds first, so every static register call above has
     * already queued its supplier on SOUNDS before SOUNDS is attached. The suppliers only run if
     * SOUNDS is attached to the bus before the sound registry event fires, so this call belongs in
     * mod setup that precedes that event.
     */
    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
