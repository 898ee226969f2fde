// Stand-in for Minecraft 1.20.1: not the real library; keeps a player's inventory, hands, menus, cooldowns, abilities and the messages it receives.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class Player extends LivingEntity {
    private final Inventory inventory;
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns;
    private final String name;
    /** Stand-in: every message sent to this player (system and action bar), in order. */
    public final List<Component> receivedMessages = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.inventory = new Inventory(this);
        this.f_36095_ = new InventoryMenu(this.inventory, !level.f_46443_, this);
        this.f_36096_ = this.f_36095_;
        this.cooldowns = new ItemCooldowns();
    }

    public Inventory m_150109_() { return inventory; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    /**
     * The real method is abstract and answered by the game mode; this stub reads an ability flag
     * instead, and m_5833_ below is always false.
     */
    public boolean m_7500_() { return abilities.f_35937_; }
    @Override public boolean m_5833_() { return false; }
    @Override public int m_6078_() { return 10; }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    /**
     * The plain name comes back; the real display name adds team formatting and click and hover
     * events.
     */
    @Override
    public Component m_5446_() { return m_7755_(); }

    public String getNameStandIn() { return name; }

    /**
     * This is fixed for every pose; the real eye height drops when crouching or swimming.
     */
    @Override
    public float m_20192_() { return 1.62F; }

    // ---- hands and armor live in the inventory ----
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    // ---- ticking ----
    @Override
    public void m_8119_() {
        ForgeEventFactory.onPlayerPreTick(this);
        super.m_8119_();
        if (!m_9236_().f_46443_ && !f_36096_.m_6875_(this)) {
            m_6915_();
        }
        cooldowns.m_41518_();
        ForgeEventFactory.onPlayerPostTick(this);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        inventory.m_36068_();
    }

    // ---- damage ----
    @Override
    public boolean m_6673_(DamageSource source) {
        // Here every source is refused while that ability flag is set; the real class checks the
        // flag in hurt and lets bypassing sources through, and also refuses drowning, fall, fire
        // and freeze damage when their game rules turn them off.
        return super.m_6673_(source) || abilities.f_35934_;
    }

    // ---- messages ----
    public void m_213846_(Component message) {
        receivedMessages.add(message);
    }

    /**
     * The action-bar flag is ignored, so both kinds of message land in receivedMessages.
     */
    public void m_5661_(Component message, boolean actionBar) {
        receivedMessages.add(message);
    }

    // ---- menus ----
    public void m_6915_() {
        f_36096_ = f_36095_;
    }

    public void m_36220_(ResourceLocation stat) {
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        return m_7197_(stack, false, includeThrowerName);
    }

    /**
     * Both flags are ignored: the item always flies straight along the look vector with no random
     * spread and gets no thrower, and an empty stack still yields an entity, where the real method
     * returns null.
     */
    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        e.m_32010_(40);
        e.m_20256_(m_20154_().m_82490_(0.3));
        if (!m_9236_().f_46443_) m_9236_().m_7967_(e);
        return e;
    }

    public boolean m_36298_(BlockState state) {
        // Forge's harvest-check event is not fired here, unlike the real method.
        return !state.m_60834_() || inventory.m_36056_().m_41735_(state);
    }

    public float m_36281_(BlockState state) {
        // This is only the held item's own speed, with no enchantment, effect, water or airborne
        // factor, unlike the real calculation.
        ItemStack tool = inventory.m_36056_();
        return tool.m_41619_() ? 1.0F : tool.m_41720_().m_8102_(tool, state);
    }

    /** Forge: dig speed after the BreakSpeed event; -1 when the event is canceled. */
    public float getDigSpeed(BlockState state, BlockPos pos) {
        return ForgeEventFactory.getBreakSpeed(this, state, m_36281_(state), pos);
    }
}
