// Stand-in for Minecraft 1.20.1: not the real library; keeps the left and right arm poses.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public ArmPose f_102815_ = ArmPose.EMPTY;
    public ArmPose f_102816_ = ArmPose.EMPTY;

    public enum ArmPose {
        EMPTY, CROSSBOW_HOLD
    }
}
