/*
 * Defines three client-only sprite particles and a provider for each. Every provider keeps the
 * SpriteSet it was built with. On each m_6966_ call it constructs its particle at the given
 * position and velocity, then applies that set through m_108335_ before returning it. The
 * particles differ only in the constants set in their constructors, in what their m_5989_
 * overrides change per call, and in the render type they report.
 */
package net.bravaren.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ISAParticles {
    public static class PressImpactParticle extends TextureSheetParticle {
        protected PressImpactParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz) {
            super(world, x, y, z, vx, vy, vz);
            // Unlike the other two particles, this one keeps the velocity given to super and has
            // no m_5989_ override, so f_107663_ stays at 0.5F.
            this.f_107225_ = 10;
            this.f_107663_ = 0.5F;
            this.f_107219_ = true;
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107430_;
        }
    }

    public static class DrillDustParticle extends TextureSheetParticle {
        protected DrillDustParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz) {
            super(world, x, y, z, vx, vy, vz);
            this.f_107225_ = 15;
            this.f_107663_ = 0.3F;
            this.f_107219_ = true;
            // Assigned after super has run, so these scaled values replace what super stored; a
            // tenth is kept, e.g. vx 0.5 becomes 0.05.
            this.f_107215_ = vx * 0.1;
            this.f_107216_ = vy * 0.1;
            this.f_107217_ = vz * 0.1;
        }

        @Override
        public void m_5989_() {
            super.m_5989_();
            // Shrinks f_107663_ by a tenth on each call after super's update, so 0.3F becomes
            // 0.27F, then 0.243F.
            this.f_107663_ *= 0.9F;
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107430_;
        }
    }

    public static class WireMillSparksParticle extends TextureSheetParticle {
        protected WireMillSparksParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz) {
            super(world, x, y, z, vx, vy, vz);
            this.f_107225_ = 8;
            this.f_107663_ = 0.2F;
            this.f_107219_ = true;
            // Keeps a fifth of the passed velocity, twice DrillDust's share, e.g. vy 1.0 becomes
            // 0.2.
            this.f_107215_ = vx * 0.2;
            this.f_107216_ = vy * 0.2;
            this.f_107217_ = vz * 0.2;
        }

        @Override
        public void m_5989_() {
            // In the formula below, the float cast keeps f_107224_ / f_107225_ from being integer
            // division, which would give 0 until the very end. With f_107225_ at 8 and f_107224_
            // at 4, the result is 0.6 * 0.5 = 0.3.
            super.m_5989_();
            // Fades out as the particle ages
            this.f_107230_ = 0.6F * (1.0F - (float) this.f_107224_ / this.f_107225_);
        }

        @Override
        public ParticleRenderType m_7556_() {
            // Sparks use f_107431_, while the other two particles use f_107430_.
            return ParticleRenderType.f_107431_;
        }
    }

    public static class PressImpactProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public PressImpactProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z, double vx, double vy, double vz) {
            // Each call builds a new particle, but every particle from this provider gets the same
            // SpriteSet reference.
            PressImpactParticle particle = new PressImpactParticle(world, x, y, z, vx, vy, vz);
            particle.m_108335_(sprites);
            return particle;
        }
    }

    public static class DrillDustProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public DrillDustProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z, double vx, double vy, double vz) {
            // Same pattern as PressImpactProvider; the velocity scaling and per-call shrink come
            // from DrillDustParticle itself.
            DrillDustParticle particle = new DrillDustParticle(world, x, y, z, vx, vy, vz);
            particle.m_108335_(sprites);
            return particle;
        }
    }

    public static class WireMillSparksProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public WireMillSparksProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z, double vx, double vy, double vz) {
            // Only the particle class differs from the other providers, so this provider's
            // particles get the fade and f_107431_ render type set in WireMillSparksParticle.
            WireMillSparksParticle particle = new WireMillSparksParticle(world, x, y, z, vx, vy, vz);
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
