// Stand-in for Minecraft 1.20.1: not the real library; keeps slots, data slots, the carried stack, clicks and a paired client menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    @Nullable
    private final MenuType<?> menuType;
    public final int f_38840_;
    private ItemStack carried = ItemStack.f_41583_;
    @Nullable
    private AbstractContainerMenu pairedClient;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        return menuType;
    }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    /**
     * Empty here; the real check throws IllegalArgumentException when the container is smaller
     * than size.
     */
    protected static void m_38869_(Container container, int size) {
    }

    /**
     * Also empty; the real one throws when data holds fewer than count values.
     */
    protected static void m_38886_(ContainerData data, int count) {
    }

    // ---- slots and data ----
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot slot) {
        dataSlots.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) {
            m_38895_(DataSlot.m_39401_(data, i));
        }
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    // ---- carried stack ----
    public ItemStack m_142621_() {
        return carried;
    }

    // ---- sync ----

    /** Stand-in hook: broadcastChanges() copies slot stacks, data values and the carried stack into this client menu. */
    public void pairClient(@Nullable AbstractContainerMenu client) {
        this.pairedClient = client;
        m_38946_();
    }

    /**
     * The real menu sends packets through its synchronizer instead of writing into a paired menu.
     */
    public void m_38946_() {
        AbstractContainerMenu client = pairedClient;
        if (client == null) {
            return;
        }
        int n = Math.min(f_38839_.size(), client.f_38839_.size());
        for (int i = 0; i < n; i++) {
            ItemStack server = f_38839_.get(i).m_7993_();
            Slot clientSlot = client.f_38839_.get(i);
            if (!ItemStack.m_41728_(clientSlot.m_7993_(), server)) {
                clientSlot.m_5852_(server.m_41777_());
            }
        }
        // A data value reaches the client as a 16-bit short, as the host's data packet carries it.
        int d = Math.min(dataSlots.size(), client.dataSlots.size());
        for (int i = 0; i < d; i++) {
            int v = (short) dataSlots.get(i).m_6501_();
            if (client.dataSlots.get(i).m_6501_() != v) {
                client.dataSlots.get(i).m_6422_(v);
            }
        }
        if (!ItemStack.m_41728_(client.carried, carried)) {
            client.carried = carried.m_41777_();
        }
    }

    public void m_6199_(Container container) {
        m_38946_();
    }

    // ---- checks and hooks ----
    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /**
     * The carried stack always goes back into the inventory on either side; the real menu does
     * this only on the server, and drops the stack for a dead or disconnected player.
     */
    public void m_6877_(Player player) {
        if (!carried.m_41619_()) {
            player.m_150109_().m_150079_(carried);
            carried = ItemStack.f_41583_;
        }
    }

    protected void m_150411_(Player player, Container container) {
        // Same as above: the real method drops these for a dead or disconnected player instead.
        for (int i = 0; i < container.m_6643_(); i++) {
            player.m_150109_().m_150079_(container.m_8016_(i));
        }
    }

    // ---- clicks ----
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Only pickup and quick-move exist, and a negative slot id such as -999, which drops the
        // carried stack in the real game, is not handled.
        doClick(slotId, button, clickType, player);
        m_38946_();
    }

    private void doClick(int slotId, int button, ClickType clickType, Player player) {
        if (clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) {
            if (clickType == ClickType.QUICK_MOVE) {
                Slot slot = f_38839_.get(slotId);
                if (!slot.m_8010_(player)) {
                    return;
                }
                ItemStack moved = m_7648_(player, slotId);
                while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) {
                    moved = m_7648_(player, slotId);
                }
                return;
            }
            Slot slot = f_38839_.get(slotId);
            ItemStack here = slot.m_7993_();
            ItemStack held = carried;
            // The carried stack's item is asked first, then the clicked stack's; true from either
            // means the item handled the click and nothing is placed or taken.
            ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
            // The SlotAccess passed here has no overrides, while the real menu passes one that
            // reads and sets the carried stack and also fires Forge's stacked-on hook first.
            if (held.m_41720_().m_142207_(held, slot, action, player)
                    || here.m_41720_().m_142305_(here, held, slot, action, player, new SlotAccess() {})) {
                slot.m_6654_();
                return;
            }
            if (here.m_41619_()) {
                if (!held.m_41619_()) {
                    int n = button == 0 ? held.m_41613_() : 1;
                    carried = slot.m_150656_(held, n);
                }
            } else if (slot.m_8010_(player)) {
                if (held.m_41619_()) {
                    int n = button == 0 ? here.m_41613_() : (here.m_41613_() + 1) / 2;
                    Optional<ItemStack> taken = slot.m_150641_(n, Integer.MAX_VALUE, player);
                    taken.ifPresent(s -> {
                        carried = s;
                        slot.m_142406_(player, s);
                    });
                } else if (slot.m_5857_(held)) {
                    if (ItemStack.m_150942_(here, held)) {
                        int n = button == 0 ? held.m_41613_() : 1;
                        carried = slot.m_150656_(held, n);
                    } else if (held.m_41613_() <= slot.m_5866_(held)) {
                        carried = here;
                        slot.m_269060_(held);
                    }
                } else if (ItemStack.m_150942_(here, held)) {
                    Optional<ItemStack> taken = slot.m_150641_(here.m_41613_(), held.m_41741_() - held.m_41613_(), player);
                    taken.ifPresent(s -> {
                        held.m_41769_(s.m_41613_());
                        slot.m_142406_(player, s);
                    });
                }
            }
            slot.m_6654_();
        }
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (stack.m_41753_()) {
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = f_38839_.get(i);
                ItemStack here = slot.m_7993_();
                if (!here.m_41619_() && ItemStack.m_150942_(stack, here)) {
                    int total = here.m_41613_() + stack.m_41613_();
                    int max = Math.min(slot.m_6641_(), stack.m_41741_());
                    if (total <= max) {
                        stack.m_41764_(0);
                        here.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (here.m_41613_() < max) {
                        stack.m_41774_(max - here.m_41613_());
                        here.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = f_38839_.get(i);
                ItemStack here = slot.m_7993_();
                if (here.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_269060_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_6641_())));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

}
