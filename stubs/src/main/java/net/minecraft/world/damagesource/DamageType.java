// Stand-in for Minecraft 1.20.1: not the real library; keeps a damage type's message id and exhaustion.
package net.minecraft.world.damagesource;

public class DamageType {
    private final String msgId;
    private final float exhaustion;

    public DamageType(String msgId, float exhaustion) {
        this.msgId = msgId;
        this.exhaustion = exhaustion;
    }

    public String f_268677_() { return msgId; }

    @Override
    public String toString() { return "DamageType[" + msgId + "]"; }
}
