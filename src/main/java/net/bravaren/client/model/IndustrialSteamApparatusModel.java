/*
 * Gives GeckoLib the geometry, texture and animation files for the steam apparatus block entity.
 * On each animation pass it also decides which bones are drawn, based on the upgrades that entity
 * reports. setCustomAnimations first lets the base class run and forces three baseline bones
 * visible. It then hides the upgrade bones and shows each one again if its upgrade is present. Any
 * bone that the model lacks is skipped instead of raising an error.
 */
package net.bravaren.client.model;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.block.BlockEntity.IndustrialSteamApparatusBlockEntity;
import net.bravaren.util.ISAUpgradeType;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class IndustrialSteamApparatusModel extends GeoModel<IndustrialSteamApparatusBlockEntity> {

    @Override
    public ResourceLocation getModelResource(IndustrialSteamApparatusBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "geo/blocks/industrial_steam_apparatus.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(IndustrialSteamApparatusBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "textures/block/industrial_steam_apparatus.png");
    }

    @Override
    public ResourceLocation getAnimationResource(IndustrialSteamApparatusBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "animations/blocks/isa.animation.json");
    }

    @Override
    public void setCustomAnimations(IndustrialSteamApparatusBlockEntity animatable, long instanceId, AnimationState<IndustrialSteamApparatusBlockEntity> animationState) {
        // The parent runs first so that any base-class handling happens before the visibility
        // settings below.
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Baseline parts are always visible
        CoreGeoBone machineTip = this.getAnimationProcessor().getBone("machine_tip");
        if (machineTip != null) machineTip.setHidden(false);
        
        CoreGeoBone bone2 = this.getAnimationProcessor().getBone("bone2");
        if (bone2 != null) bone2.setHidden(false);
        
        CoreGeoBone base = this.getAnimationProcessor().getBone("base");
        if (base != null) base.setHidden(false);

        // Hide all upgrade parts and bones by default
        hideIfExists("pipe");
        hideIfExists("level3");
        hideIfExists("block_entity");
        hideIfExists("watch");
        // Bone names, including the spaces and capitals in "Wire mill" and "big gear", must match
        // the geometry file exactly; otherwise getBone yields null and that bone is left
        // untouched.
        hideIfExists("Wire mill");

        hideIfExists("big gear");

        // Show specific parts if unlocked
        CoreGeoBone drill = this.getAnimationProcessor().getBone("drill");
        // setHidden receives the negated check: with the DRILL upgrade the bone shows, and without
        // it the bone is hidden.
        if (drill != null) drill.setHidden(!animatable.hasUpgrade(ISAUpgradeType.DRILL));
        
        CoreGeoBone press = this.getAnimationProcessor().getBone("press");
        if (press != null) press.setHidden(!animatable.hasUpgrade(ISAUpgradeType.PRESS));
        
        CoreGeoBone wireMill = this.getAnimationProcessor().getBone("Wire mill");
        if (wireMill != null) wireMill.setHidden(!animatable.hasUpgrade(ISAUpgradeType.WIRE_MILL));

        // Visible model parts and dedicated bones
        CoreGeoBone bigGear = this.getAnimationProcessor().getBone("big gear");
        if (bigGear != null) bigGear.setHidden(!animatable.hasUpgrade(ISAUpgradeType.COPPER_GEAR));

        CoreGeoBone clock = this.getAnimationProcessor().getBone("watch");
        if (clock != null) clock.setHidden(!animatable.hasUpgrade(ISAUpgradeType.CLOCK));

        CoreGeoBone containerBone = this.getAnimationProcessor().getBone("block_entity");
        // Unlike the enum checks above, the container and pipe bones query upgrades by string key,
        // here "block_entity" and "pipes".
        if (containerBone != null) containerBone.setHidden(!animatable.hasUpgrade("block_entity"));

        CoreGeoBone pipeBone = this.getAnimationProcessor().getBone("pipe");
        if (pipeBone != null) pipeBone.setHidden(!animatable.hasUpgrade("pipes"));

        // level3 appears only when all four string-keyed upgrades are present; for example, pipes,
        // block_entity and big_gear without clock leaves it hidden.
        boolean allDependenciesPresent = animatable.hasUpgrade("pipes") 
                                      && animatable.hasUpgrade("block_entity") 
                                      && animatable.hasUpgrade("big_gear") 
                                      && animatable.hasUpgrade("clock");
        
        CoreGeoBone level3Bone = this.getAnimationProcessor().getBone("level3");
        if (level3Bone != null) level3Bone.setHidden(!allDependenciesPresent);
    }

    /**
     * Hides a bone by name, and does nothing when the model has no such bone.
     */
    private void hideIfExists(String boneName) {
        CoreGeoBone b = this.getAnimationProcessor().getBone(boneName);
        if (b != null) b.setHidden(true);
    }
}
