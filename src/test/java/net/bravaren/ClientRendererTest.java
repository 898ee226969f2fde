/*
 * Builds every registered entity and block entity renderer from its provider and draws one frame
 * of each, then checks what came out: texture locations, drawn vertices, the item stacks handed to
 * the item renderer and the model, texture and animation triple of each GeckoLib model. The test
 * sets up each machine through Harness with the server-side player and then calls
 * renderBlockEntity. That helper records each geo renderer's triple in a shared names list and
 * keeps the last geo renderer in the geo field. The item loop adds one triple per custom item
 * renderer, and the size and format of the whole list are checked last.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.GeckoLibException;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

class ClientRendererTest {
    private static final Minecraft MC = Harness.client();
    /**
     * Packed light value passed unchanged to every render call in this class.
     */
    private static final int LIGHT = 15728880;
    /**
     * Last GeoRenderer that renderBlockEntity met. The bone checks read it right after the
     * apparatus render, so rendering another geo block entity in between would change what they
     * inspect.
     */
    private static GeoRenderer<?> geo;

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyRegisteredRendererRendersItsEntityBlockEntityAndStack() {
        Launcher game = Harness.game();
        ServerPlayer player = Harness.player();
        List<String> names = new ArrayList<>();

        // Entity renderers: built from their providers, each renders an entity of its type.
        game.renderers.getEntityRenderers().forEach((type, provider) -> {
            // The raw casts let the wildcard-typed provider and renderer take the entity. Each
            // texture must be in the bravaren namespace with a path under textures/.
            EntityRenderer renderer = ((EntityRendererProvider) provider).m_174009_(new EntityRendererProvider.Context());
            Entity entity = type.m_20615_(MC.f_91073_);
            renderer.m_7392_(entity, 0.0F, 0.5F, new PoseStack(), new MultiBufferSource.BufferSource(), LIGHT);
            ResourceLocation texture = renderer.m_5478_(entity);
            assertTrue(texture.m_135827_().equals("bravaren") && texture.m_135815_().startsWith("textures/"), texture.toString());
        });
        // The map size pins the renderer count, so adding or dropping an entity renderer means
        // changing 6.
        assertEquals(6, game.renderers.getEntityRenderers().size());

        // Brick furnace lit under a copper ingot: the ingot floats above it, with two fire quads and a glow quad.
        player.m_150109_().m_6836_(1, new ItemStack(Items.f_42414_));
        // Player slots 1 and 2 appear in the furnace menu as slots 28 and 29, the same mapping
        // ClientScreenTest uses, so the two quick-moves below send both stacks into the furnace.
        player.m_150109_().m_6836_(2, new ItemStack(Items.f_151052_));
        BlockPos furnace = placed(ModBlocks.BRICK_FURNACE.get());
        Harness.use(furnace);
        player.f_36096_.m_150399_(28, 0, ClickType.QUICK_MOVE, player);
        player.f_36096_.m_150399_(29, 0, ClickType.QUICK_MOVE, player);
        player.m_6915_();
        Harness.tick(1);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // Only the ingot reaches the item renderer; the stack's string is its count followed by
        // the item path.
        assertEquals(List.of("1 copper_ingot"), renderBlockEntity(game, furnace, buffers, names));
        buffers.m_109911_();
        // The vertex list is read after the buffer call above on the same source. Three quads give
        // 12 vertices: indices 0-7 are the two fire quads sharing one render type, and 8-11 are
        // the glow quad.
        assertEquals(12, buffers.drawnVertices().size());
        assertTrue(buffers.drawnVertices().subList(0, 8).stream().allMatch(v -> v.renderType().equals(RenderType.m_110463_())));
        assertEquals(RenderType.m_110466_(), buffers.drawnVertices().get(8).renderType());
        // The glow quad's first vertex must carry exactly 0x8cff7814, so any colour change to the
        // glow breaks this line.
        assertEquals(0x8cff7814, buffers.drawnVertices().get(8).argb());

        // Makeshift table with a work item: its render layer draws the item.
        BlockPos table = placed(ModBlocks.MAKESHIFT_TABLE.get());
        // placed() empties the main hand, so the plate is put in hand only after placing; using
        // the table while holding it is what gives the table its work item.
        Harness.hold(ModItems.SMALL_COPPER_PLATE.get(), 1);
        Harness.use(table);
        assertEquals(List.of("1 small_copper_plate"), renderBlockEntity(game, table, new MultiBufferSource.BufferSource(), names));

        // These three block entities hand no stacks to the item renderer. They still go through
        // renderBlockEntity, so any geo model among them adds its triple to names.
        for (Block block : List.of(ModBlocks.MATERIAL_REFINER.get(), ModBlocks.STEAM_GENERATOR.get(), ModBlocks.VOLTSTEAM_FURNACE.get())) {
            assertEquals(List.of(), renderBlockEntity(game, placed(block), new MultiBufferSource.BufferSource(), names));
        }

        // Apparatus with the press arm: its geo file's bones show the press, hide the drill, and item_bone draws the arm.
        BlockPos isa = placed(ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get());
        Harness.use(isa);
        // Player slot 9 is menu slot 0 of the apparatus menu, so the quick-move below sends the
        // press arm into the machine.
        player.m_150109_().m_6836_(9, new ItemStack(ModItems.PRESS_ARM.get()));
        player.f_36096_.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
        player.m_6915_();
        Harness.tick(1);
        assertEquals(List.of("1 press_arm"), renderBlockEntity(game, isa, new MultiBufferSource.BufferSource(), names));
        AnimationProcessor bones = geo.getGeoModel().getAnimationProcessor();
        // Bone visibility is read from the model's animation processor after this render: press
        // and base are shown, drill is hidden.
        assertTrue(!bones.getBone("press").isHidden() && bones.getBone("drill").isHidden() && !bones.getBone("base").isHidden());
        // Asking the same model for a geo file that does not exist must throw GeckoLibException.
        assertThrows(GeckoLibException.class, () -> geo.getGeoModel().getBakedModel(new ResourceLocation("bravaren", "geo/none.geo.json")));

        // Item renderers handed out by the items' client extensions render a stack of their item.
        for (Item item : BuiltInRegistries.f_257033_) {
            // Items whose extension returns DEFAULT_RENDERER are skipped. Every other item is
            // rendered in the first-person right hand and cast to GeoRenderer and GeoAnimatable,
            // so a custom renderer that is not a GeckoLib one would fail the cast here.
            BlockEntityWithoutLevelRenderer renderer = IClientItemExtensions.of(item).getCustomRenderer();
            if (renderer == IClientItemExtensions.DEFAULT_RENDERER) continue;
            renderer.m_108829_(new ItemStack(item), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new PoseStack(),
                    new MultiBufferSource.BufferSource(), LIGHT, GeoRenderer.NO_OVERLAY);
            names.add(modelNames(((GeoRenderer) renderer).getGeoModel(), (GeoAnimatable) item));
        }
        // names holds each block entity triple once plus one triple per custom item renderer, 14
        // in all; on a mismatch the message prints the list.
        assertEquals(5 + 9, names.size(), names.toString());
        for (String line : names) {
            // Each entry is three space-separated locations in the bravaren namespace: a .geo.json
            // model, a .png texture and an animation .json.
            assertTrue(line.matches("bravaren:geo/\\S+\\.geo\\.json bravaren:textures/\\S+\\.png bravaren:animations/\\S+\\.json"), line);
        }
        assertTrue(names.contains("bravaren:geo/copper_hand_cannon.geo.json bravaren:textures/item/copper_hand_cannon.png "
                + "bravaren:animations/copper_hand_cannon.animation.json"), names.toString());
        Harness.player();
    }

    /**
     * Returns a fresh position holding the block and leaves the main hand empty, so the uses that
     * follow act with an empty hand.
     */
    private static BlockPos placed(Block block) {
        BlockPos pos = Harness.freshPos();
        Harness.place(pos, block);
        Harness.game().player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return pos;
    }

    /** Renders the client's block entity at pos with its registered renderer; returns the stacks it rendered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> renderBlockEntity(Launcher game, BlockPos pos, MultiBufferSource buffers, List<String> names) {
        BlockEntity be = MC.f_91073_.m_7702_(pos);
        // The provider is looked up by the block entity's type; a missing one fails with the block
        // entity's string as the message.
        BlockEntityRendererProvider provider = game.renderers.getBlockEntityRenderers().get(be.m_58903_());
        assertNotNull(provider, be.toString());
        BlockEntityRenderer renderer = provider.m_173570_(new BlockEntityRendererProvider.Context());
        List<ItemStack> rendered = MC.m_91291_().renderedStacks();
        // Clearing first means the returned list holds only the stacks drawn by this render call.
        rendered.clear();
        renderer.m_6922_(be, 0.5F, new PoseStack(), buffers, LIGHT, GeoRenderer.NO_OVERLAY);
        // A geo renderer becomes the geo field and records its triple. The contains check keeps
        // repeated renders of one model to a single entry.
        if (renderer instanceof GeoRenderer g) {
            geo = g;
            if (!names.contains(modelNames(g.getGeoModel(), (GeoAnimatable) be))) names.add(modelNames(g.getGeoModel(), (GeoAnimatable) be));
        }
        return rendered.stream().map(ItemStack::toString).toList();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String modelNames(GeoModel model, GeoAnimatable animatable) {
        // Joins model, texture and animation locations with single spaces, the format the pattern
        // in the test expects.
        return model.getModelResource(animatable) + " " + model.getTextureResource(animatable) + " " + model.getAnimationResource(animatable);
    }
}
