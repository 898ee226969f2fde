/*
 * Plays a sound tied to one block position in a level, and checks on each tick whether it should
 * stop. The constructor stores the level, position and BooleanProperty, and sets the inherited
 * sound fields once. m_7788_ returns early when m_7801_() is true. Otherwise it calls m_119609_
 * when level.m_46749_ fails for the position, or when the block state there fails the
 * workingProperty test.
 */
package net.bravaren.sounds;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LoopingBlockSound extends AbstractTickableSoundInstance {

    private final Level level;
    private final BlockPos pos;
    private final BooleanProperty workingProperty;

    public LoopingBlockSound(Level level, BlockPos pos, SoundEvent sound, SoundSource source, float volume, BooleanProperty workingProperty) {
        super(sound, source, RandomSource.m_216327_());
        this.level = level;
        this.pos = pos;
        this.workingProperty = workingProperty;

        this.f_119575_ = pos.m_123341_() + 0.5;
        this.f_119576_ = pos.m_123342_() + 0.5;
        this.f_119577_ = pos.m_123343_() + 0.5;
        this.f_119573_ = volume;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119582_ = false;
        this.f_119580_ = SoundInstance.Attenuation.LINEAR;
    }

    @Override
    public void m_7788_() {
        if (this.m_7801_()) return;

        // Stop once the block's chunk is no longer loaded
        if (!this.level.m_46749_(this.pos)) {
            m_119609_();
            return;
        }

        BlockState state = this.level.m_8055_(this.pos);
        // The && means m_61143_ is only called when m_61138_ returned true for workingProperty, so
        // active is false whenever that first check fails.
        boolean active = state.m_61138_(workingProperty) && state.m_61143_(workingProperty);

        if (!active) {
            m_119609_();
        }
    }
}
