/*
 * Drives the Barcher flamethrower through the booted game harness: a held left button on the
 * client, the server-side spray it triggers, and the flame entity's damage, fire, push, 60-tick
 * life, straight flight and client copy. All tests share one harness player and overworld. The
 * after-each reset releases the button, clears the flamethrower entry on the player, discards
 * every flame and ticks once; a leftover press or flame would otherwise change the next test's
 * counts. flames() counts flames by scanning the overworld's entities by type.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import net.bravaren.entity.BarcherFlamethrowerEntity;
import net.bravaren.entity.ModEntities;
import net.bravaren.item.ModItems;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** G7: the Barcher flamethrower and its flame entity. */
class GunFlamethrowerTest {

    @BeforeAll
    static void boot() {
        Harness.game();
    }

    @AfterEach
    void reset() {
        Harness.client().mouseButton(0, InputConstants.RELEASE);
        Harness.player().m_36335_().m_41527_(ModItems.BARCHER_FLAMETHROWER.get());
        flames().forEach(Entity::m_146870_);
        Harness.tick(1);
    }

    @Test
    void theHeldLeftButtonSpraysOnTheServerOncePerCooldown() {
        ServerPlayer player = Harness.player();
        Harness.freshPos();
        player.m_150109_().f_35977_ = 0;
        Harness.hold(ModItems.BARCHER_FLAMETHROWER.get(), 1);
        Harness.tick(1);
        // The spray appears only after the next tick, so the count is checked one tick after the
        // press.
        Harness.client().mouseButton(0, InputConstants.PRESS);
        Harness.tick(1);
        assertEquals(1, flames().size(), "the server spawns the flame");
        // A direct server-side use right after the spray returns PASS: the holder's spray also
        // blocks item use.
        InteractionResult use = player.f_8941_.m_6261_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND);
        assertEquals(InteractionResult.PASS, use, "the holder's own cooldown");
        // The button stays held the whole time, so the second flame comes from the held state, not
        // a new press: 39 ticks still show one flame, and the 40th brings the second.
        Harness.tick(39);
        assertEquals(1, flames().size());
        Harness.tick(1);
        assertEquals(2, flames().size(), "the next spray after the 40-tick cooldown");
    }

    @Test
    void oneHoldersSprayLeavesAnotherHoldersCooldownAlone() {
        ServerPlayer player = Harness.player();
        Harness.freshPos();
        ServerLevel level = Harness.overworld();
        player.m_150109_().f_35977_ = 0;
        Harness.hold(ModItems.BARCHER_FLAMETHROWER.get(), 1);
        // A second player added straight to the level with its own flamethrower; its use is made
        // on the server only.
        ServerPlayer other = new ServerPlayer(Harness.game().server, level, "other");
        other.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BARCHER_FLAMETHROWER.get()));
        level.m_7967_(other);
        Harness.tick(1);
        Harness.client().mouseButton(0, InputConstants.PRESS);
        Harness.tick(1);
        // Used right after the first holder's spray, this holder still gets SUCCESS, so a spray's
        // cooldown binds only the one who sprayed.
        InteractionResult use = other.f_8941_.m_6261_(other, level, other.m_21205_(), InteractionHand.MAIN_HAND);
        // Removed before the assertion, so even a failing check leaves no extra player in the
        // shared level.
        other.m_146870_();
        assertEquals(InteractionResult.SUCCESS, use);
    }

    @Test
    void flameHurtsBurnsAndPushesWhatItTouches() {
        ServerPlayer player = Harness.player();
        BlockPos pos = Harness.freshPos();
        ServerLevel level = Harness.overworld();
        player.m_146922_(0);
        player.m_146926_(0);
        ServerPlayer target = new ServerPlayer(Harness.game().server, level, "target");
        // One block further along z, the direction the zero angles give the flame (see the flight
        // test), so the flame overlaps the target on its first tick.
        target.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_() + 1);
        level.m_7967_(target);
        BarcherFlamethrowerEntity flame = new BarcherFlamethrowerEntity(level, player);
        // Held still, so the leaves beside it stay in reach for all its 60 ticks.
        flame.m_20256_(Vec3.f_82478_);
        level.m_7967_(flame);
        BlockPos leaves = flame.m_20183_().m_122029_();
        level.m_46597_(leaves, Blocks.f_50050_.m_49966_());

        Harness.tick(1);
        // The first tick deals 5 damage: health equals maximum minus 5, to within 1e-4.
        assertEquals(target.m_21233_() - 5, target.m_21223_(), 1e-4);
        assertTrue(target.m_20094_() > 80, "set on fire for 5 s");
        // The target sits at higher z than the flame, so a positive z velocity means it was pushed
        // away.
        assertTrue(target.m_20184_().f_82481_ > 0.5, "pushed away from the flame");
        // The owner stands in reach too, yet loses no health and is not set alight.
        assertEquals(player.m_21233_(), player.m_21223_(), "never the owner");
        assertFalse(player.m_6060_());

        // Alive after 1 + 58 = 59 ticks and removed on the 60th.
        Harness.tick(58);
        assertFalse(flame.m_213877_());
        Harness.tick(1);
        assertTrue(flame.m_213877_(), "60 ticks of life");
        // The message says the leaves caught fire, so the checked block is the one the fire leaves
        // there.
        assertTrue(level.m_8055_(leaves).m_60713_(Blocks.f_50083_), "the leaves beside it caught fire");
        target.m_146870_();

        // On the server, built by its entity type (no owner), it discards itself on its first tick.
        Entity ownerless = ModEntities.BARCHER_FLAMETHROWER.get().m_20615_(level);
        ownerless.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        level.m_7967_(ownerless);
        Harness.tick(1);
        assertTrue(ownerless.m_213877_());
    }

    @Test
    void theFlameTravelsAlongTheLookVector() {
        ServerPlayer player = Harness.player();
        Harness.freshPos();
        player.m_146922_(0);
        player.m_146926_(0);
        BarcherFlamethrowerEntity flame = new BarcherFlamethrowerEntity(Harness.overworld(), player);
        Harness.overworld().m_7967_(flame);
        Vec3 start = flame.m_20182_();
        Harness.tick(5);
        // 5 ticks at 0.8 blocks a tick move the flame 4.0 along z, while x does not change.
        assertEquals(start.f_82481_ + 5 * 0.8, flame.m_20189_(), 1e-6);
        assertEquals(start.f_82479_, flame.m_20185_(), 1e-6);
    }

    @Test
    void theClientsCopyLivesAndDrawsParticles() {
        Harness.player();
        BlockPos pos = Harness.freshPos();
        Harness.tick(1);
        ClientLevel clientLevel = Harness.client().f_91073_;
        // The client builds its copy of a server flame through the entity type, with no owner.
        Entity copy = ModEntities.BARCHER_FLAMETHROWER.get().m_20615_(clientLevel);
        copy.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        // Cleared so that only particles from this one tick are counted.
        clientLevel.addedParticles().clear();
        // Ticked directly rather than through the harness, as the client ticks its own copy.
        copy.m_8119_();
        // Unlike the ownerless server flame above, the client copy is not discarded on its tick.
        assertFalse(copy.m_213877_());
        assertFalse(clientLevel.addedParticles().isEmpty(), "its particles are drawn");
    }

    private static java.util.List<Entity> flames() {
        return Harness.overworld().entitiesStandIn().stream().filter(e -> e instanceof BarcherFlamethrowerEntity).toList();
    }
}
