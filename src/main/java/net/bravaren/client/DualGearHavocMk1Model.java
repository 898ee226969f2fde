/*
 * Points GeckoLib at the dual_gear_havoc_mk1 geometry, texture and animation files. After each
 * animation pass it enlarges both hand bones to 1.5 times their size.
 */
package net.bravaren.client;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class DualGearHavocMk1Model extends GeoModel<DualGearHavocMk1Item> {
    
    @Override
    public ResourceLocation getModelResource(DualGearHavocMk1Item animatable) {
        return new ResourceLocation("bravaren", "geo/dual_gear_havoc_mk1.geo.json");
    }
    
    @Override
    public ResourceLocation getTextureResource(DualGearHavocMk1Item animatable) {
        return new ResourceLocation("bravaren", "textures/item/dual_gear_havoc_mk1.png");
    }
    
    @Override
    public ResourceLocation getAnimationResource(DualGearHavocMk1Item animatable) {
        return new ResourceLocation("bravaren", "animations/dual_gear_havoc_mk1.animation.json");
    }
    
    /**
     * super runs first, and then the hand scales are assigned absolutely rather than multiplied.
     * Repeated frames therefore stay at 1.5 instead of growing to 2.25, 3.375 and so on.
     */
    @Override
    public void setCustomAnimations(DualGearHavocMk1Item animatable, long instanceId, AnimationState<DualGearHavocMk1Item> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        
        // Scale the right hand by 1.5x
        CoreGeoBone rightHandBone = getAnimationProcessor().getBone("right_hand");
        // If the model file has no right_hand or left_hand bone, getBone returns null and that
        // hand is skipped instead of failing.
        if (rightHandBone != null) {
            rightHandBone.setScaleX(1.5f);
            rightHandBone.setScaleY(1.5f);
            rightHandBone.setScaleZ(1.5f);
        }
        
        // Scale the left hand by 1.5x
        CoreGeoBone leftHandBone = getAnimationProcessor().getBone("left_hand");
        if (leftHandBone != null) {
            leftHandBone.setScaleX(1.5f);
            leftHandBone.setScaleY(1.5f);
            leftHandBone.setScaleZ(1.5f);
        }
    }
}
