// Stand-in for Minecraft 1.20.1: not the real library; the client singleton (player, level, screen, options, font, hit result, sounds) synced from the integrated server; its tick ticks the local player, its attack key starts breaking the block looked at.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final double REACH = 4.5;
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public HitResult f_91077_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    public final MouseHandler f_91067_ = new MouseHandler();
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    private final Window window = new Window(854, 480);
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final ForgeGui gui = new ForgeGui(this);
    private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();
    private final Set<Integer> heldKeys = new HashSet<>();
    private ServerPlayer serverPlayer;
    private float partialTick;
    private double mouseX;
    private double mouseY;

    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null && f_91080_ != screen) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public Window m_91268_() {
        return window;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlasLocation) {
        return atlases.computeIfAbsent(atlasLocation, k -> new TextureAtlas())::m_118316_;
    }

    public float m_91296_() {
        return partialTick;
    }

    /** Stand-in: the server player the client was last synced from (null before the first sync). */
    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    /**
     * Stand-in for the server-to-client updates of single-player: makes the client level mirror the
     * player's server level, creates the local player (again, on a level change) and copies the
     * inventory, selected slot, position, rotation, sneaking, health, item cooldowns and the item in use into it; closes the client menu and its
     * screen when the server closed the menu; then works out what the player is looking at.
     */
    public void syncFromServer(ServerPlayer player) {
        this.serverPlayer = player;
        ServerLevel serverLevel = (ServerLevel) player.m_9236_();
        if (f_91073_ == null || f_91073_.getServerLevel() != serverLevel) {
            f_91073_ = new ClientLevel(serverLevel);
        }
        if (f_91074_ == null || f_91074_.m_9236_() != f_91073_) {
            f_91074_ = new LocalPlayer(this, f_91073_, player.getNameStandIn());
        }
        LocalPlayer local = f_91074_;
        Inventory from = player.m_150109_();
        Inventory to = local.m_150109_();
        for (int i = 0; i < from.m_6643_(); i++) {
            to.m_6836_(i, from.m_8020_(i).m_41777_());
        }
        to.f_35977_ = from.f_35977_;
        local.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        local.m_146922_(player.m_146908_());
        local.m_146926_(player.m_146909_());
        local.m_20260_(player.m_6144_());
        local.m_21153_(player.m_21223_());
        local.m_36335_().copyFrom(player.m_36335_());
        local.m_5810_();
        if (player.m_6117_()) {
            local.m_6672_(player.m_7655_());
        }
        if (player.f_36096_ == player.f_36095_ && local.f_36096_ != local.f_36095_) {
            local.f_36096_ = local.f_36095_;
            if (f_91080_ instanceof AbstractContainerScreen<?>) {
                m_91152_(null);
            }
        }
        pick();
    }

    private void pick() {
        Vec3 eye = f_91074_.m_20299_(1.0F);
        Vec3 end = eye.m_82549_(f_91074_.m_20154_().m_82490_(REACH));
        f_91077_ = f_91073_.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, f_91074_));
    }

    /** Stand-in for one client tick: ClientTickEvent START, the screen tick, the local player's tick (as the client level ticks its entities), the sound tick, ClientTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
        if (f_91074_ != null) {
            f_91074_.m_8119_();
        }
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Stand-in for one rendered frame: the level stages (RenderLevelStageEvent), the HUD overlays
     * (RenderGuiOverlayEvent around each), then the open screen at the mouse position. Draws nothing;
     * returns the GuiGraphics, which records the strings and tooltips drawn.
     */
    public GuiGraphics renderFrame(float partialTick) {
        this.partialTick = partialTick;
        PoseStack poseStack = new PoseStack();
        for (RenderLevelStageEvent.Stage stage : new RenderLevelStageEvent.Stage[]{
                RenderLevelStageEvent.Stage.AFTER_SKY, RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS,
                RenderLevelStageEvent.Stage.AFTER_ENTITIES, RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES,
                RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, RenderLevelStageEvent.Stage.AFTER_PARTICLES,
                RenderLevelStageEvent.Stage.AFTER_WEATHER, RenderLevelStageEvent.Stage.AFTER_LEVEL}) {
            if (f_91073_ != null) {
                MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack));
            }
        }
        GuiGraphics guiGraphics = new GuiGraphics();
        if (f_91074_ != null) {
            f_91074_.m_108565_();
            gui.m_280421_(guiGraphics, partialTick);
        }
        if (f_91080_ != null) {
            f_91080_.m_88315_(guiGraphics, (int) mouseX, (int) mouseY, partialTick);
        }
        return guiGraphics;
    }

    /** Stand-in: moves the mouse (GUI-scaled coordinates). */
    public void moveMouse(double x, double y) {
        this.mouseX = x;
        this.mouseY = y;
    }

    /** Stand-in for a key press: to the open screen, else to the key mappings; then InputEvent.Key. */
    public void pressKey(int keyCode) {
        heldKeys.add(keyCode);
        if (f_91080_ != null) {
            f_91080_.m_7933_(keyCode, 0, 0);
        } else {
            KeyMapping.press(InputConstants.Type.KEYSYM.m_84895_(keyCode));
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(keyCode, InputConstants.PRESS));
    }

    /** Stand-in for a key release. */
    public void releaseKey(int keyCode) {
        heldKeys.remove(keyCode);
        KeyMapping.release(InputConstants.Type.KEYSYM.m_84895_(keyCode));
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(keyCode, InputConstants.RELEASE));
    }

    /** Stand-in: whether a key is held down. */
    public boolean isKeyHeld(int keyCode) {
        return heldKeys.contains(keyCode);
    }

    /**
     * Stand-in for a mouse button press or release: InputEvent.MouseButton.Pre (canceling stops it),
     * the held state, a press to the open screen or, with no screen, a left press as the attack key
     * (InputEvent.InteractionKeyMappingTriggered; if not canceled, a block looked at starts breaking),
     * then InputEvent.MouseButton.Post.
     */
    public void mouseButton(int button, int action) {
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action))) {
            return;
        }
        if (button == 0) {
            f_91067_.setLeftPressed(action == InputConstants.PRESS);
        }
        if (action == InputConstants.PRESS) {
            if (f_91080_ != null) {
                f_91080_.m_6375_(mouseX, mouseY, button);
            } else if (button == 0 && f_91074_ != null) {
                boolean canceled = MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(0));
                if (!canceled && f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK
                        && !f_91073_.m_8055_(hit.m_82425_()).m_60795_()) {
                    f_91072_.m_105269_(hit.m_82425_(), hit.m_82434_());
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action));
    }

    /** Stand-in for the mouse wheel: InputEvent.MouseScrollingEvent; if not canceled and no screen is open, the selected hotbar slot moves (on both sides). */
    public void scrollMouse(double delta) {
        boolean canceled = MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent());
        if (canceled || f_91080_ != null || f_91074_ == null || delta == 0) {
            return;
        }
        Inventory inventory = f_91074_.m_150109_();
        inventory.f_35977_ = Math.floorMod(inventory.f_35977_ + (delta > 0 ? -1 : 1), 9);
        if (serverPlayer != null) {
            serverPlayer.m_150109_().f_35977_ = inventory.f_35977_;
        }
    }
}
