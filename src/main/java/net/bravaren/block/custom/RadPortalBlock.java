package net.bravaren.block.custom;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.bravaren.block.ModBlocks;
import net.bravaren.dimension.ModDimensions;
import net.bravaren.dimension.RadWorldSpawnHandler;
import net.bravaren.network.ModMessages;
import net.bravaren.network.packet.ManageMusicS2CPacket;

import org.jetbrains.annotations.NotNull;

/**
 * Portal block. Its state carries an axis and a light level, and stepping into it moves a player
 * between the overworld and RAD_WORLD, scaling X and Z by 32.
 */
public class RadPortalBlock extends Block {
    // Define the collision shapes for different orientations
    // These create a thin vertical plane for the portal
    private static final VoxelShape X_AXIS_SHAPE = Shapes.m_83048_(0.375, 0, 0, 0.625, 1, 1); // Portal facing X-axis (thin on X)
    /**
     * Both shapes are a quarter-block slab (0.375 to 0.625) centred in the cell. The frame plane
     * therefore passes through the middle of the block.
     */
    private static final VoxelShape Z_AXIS_SHAPE = Shapes.m_83048_(0, 0, 0.375, 1, 1, 0.625); // Portal facing Z-axis (thin on Z)

    // Add light level property for glowing effect
    public static final IntegerProperty LIGHT_LEVEL = IntegerProperty.m_61631_("light_level", 0, 15);
    /**
     * The default state is Axis.X with light 11. Every placement in this class also sets 11, so
     * light stays 11 unless something else changes the state.
     */
    public RadPortalBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(BlockStateProperties.f_61365_, Direction.Axis.X)
                .m_61124_(LIGHT_LEVEL, 11)); // Default glow
    }
    
    @Override
    protected void m_7926_(@NotNull StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both properties must be registered here because the constructor and every placement set
        // values for them.
        pBuilder.m_61104_(BlockStateProperties.f_61365_, LIGHT_LEVEL);
    }
    
    @Override
    public void m_7892_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull Entity pEntity) {
        // Entities failing this test return before the cooldown is read or started.
        if (!pEntity.m_6072_()) {
            return;
        }
        
        // Entity is still on portal cooldown - refresh the cooldown and skip teleporting
        if (pEntity.m_20092_()) {
            pEntity.m_20091_();
            return;
        }
        
        // Handle portal teleportation logic
        if (pEntity instanceof ServerPlayer player) {
            // Get the target levels
            MinecraftServer server = pLevel.m_7654_();
            if (server != null) {
                ServerLevel radWorld = server.m_129880_(ModDimensions.RAD_WORLD);
                ServerLevel euroraWorld = server.m_129880_(ModDimensions.EURORA_WORLD);
                ServerLevel overworld = server.m_129783_();
                
                // All three levels must resolve, even though only one is the destination. If any
                // is missing, the player is not moved and no cooldown is started.
                if (radWorld != null && euroraWorld != null && overworld != null) {
                    // Start the portal cooldown to prevent immediate re-teleportation
                    pEntity.m_20091_();
                    
                    // Determine destination based on current dimension
                    if (pLevel.m_46472_() == Level.f_46428_) {
                        // Overworld -> Rad World (scale coordinates)
                        teleportToRadWorld(radWorld, player);
                    } else if (pLevel.m_46472_() == ModDimensions.RAD_WORLD) {
                        // Rad World -> Overworld (unscale coordinates)
                        teleportToOverworld(overworld, player);
                    } else if (pLevel.m_46472_() == ModDimensions.EURORA_WORLD) {
                        // Eurora World -> Overworld (default teleport method)
                        teleportToOverworld(overworld, player);
                    }
                }
            }
        }
    }
    
    private void teleportToEuroraWorld(ServerLevel euroraWorld, ServerPlayer player) {
        // Teleport to coordinates (0, 0, 0) in Eurora World
        double x = 0.0;
        double z = 0.0;
        // Use a safe height for the teleport
        double y = Math.max(euroraWorld.m_141937_() + 1,
                           Math.min(euroraWorld.m_151558_() - 1, 100)); // Use y level 100 for spawn
        
        BlockPos targetPos = new BlockPos((int)x, (int)y, (int)z);
        
        // Create spawn platform if needed
        BlockPos platformPos = createEuroraSpawnPlatform(euroraWorld, targetPos);
        
        if (platformPos != null) {
            BlockPos safePos = findSafeTeleportPosition(euroraWorld, platformPos);
            player.m_8999_(euroraWorld, safePos.m_123341_() + 0.5, safePos.m_123342_(), safePos.m_123343_() + 0.5,
                            player.m_146908_(), player.m_146909_());

            // Send packet to start spawn music
            ModMessages.sendToPlayer(new ManageMusicS2CPacket(true), player);
        } else {
            // Fallback: teleport to world spawn
            player.m_8999_(euroraWorld, euroraWorld.m_220360_().m_123341_() + 0.5,
                            euroraWorld.m_220360_().m_123342_(), euroraWorld.m_220360_().m_123343_() + 0.5,
                            player.m_146908_(), player.m_146909_());
        }
    }
    
    /**
     * Overworld to RAD_WORLD. X and Z are divided by 32, and Y is kept but clamped. For example, x
     * = 640, z = -96 maps to 20, -3.
     */
    private void teleportToRadWorld(ServerLevel radWorld, ServerPlayer player) {
        // Scale coordinates: Rad World coordinates are current coordinates / 32
        double x = player.m_20185_() / 32.0;
        double z = player.m_20189_() / 32.0;
        // Use the same Y coordinate as the player, or find a safe height
        double y = Math.max(radWorld.m_141937_() + 1,
                           Math.min(radWorld.m_151558_() - 1, player.m_20186_()));
        
        // The (int) cast truncates toward zero, not down. For example, x = -40 gives -1.25, which
        // becomes block -1, not -2. A y above the top is clamped to one below m_151558_.
        BlockPos targetPos = new BlockPos((int)x, (int)y, (int)z);
        
        // Check if there's already a portal at this location
        if (hasPortalAt(radWorld, targetPos)) {
            // Existing portal found - teleport to it
            BlockPos safePos = findSafeTeleportPosition(radWorld, targetPos);
            // The + 0.5 puts the player in the centre of the block rather than on its corner.
            player.m_8999_(radWorld, safePos.m_123341_() + 0.5, safePos.m_123342_(), safePos.m_123343_() + 0.5,
                            player.m_146908_(), player.m_146909_());

            // Send packet to start spawn music when arriving at portal
            ModMessages.sendToPlayer(new ManageMusicS2CPacket(true), player);
            // Returning here keeps a second platform from being built where a portal already
            // stands.
            return;
        }
        
        // No portal found - create spawn platform
        BlockPos platformPos = createRadWorldPlatform(radWorld, targetPos);
        
        if (platformPos != null) {
            BlockPos safePos = findSafeTeleportPosition(radWorld, platformPos);
            player.m_8999_(radWorld, safePos.m_123341_() + 0.5, safePos.m_123342_(), safePos.m_123343_() + 0.5,
                            player.m_146908_(), player.m_146909_());

            // Send packet to start spawn music when creating new platform
            ModMessages.sendToPlayer(new ManageMusicS2CPacket(true), player);
        } else {
            // Fallback: teleport to world spawn
            player.m_8999_(radWorld, radWorld.m_220360_().m_123341_() + 0.5,
                            radWorld.m_220360_().m_123342_(), radWorld.m_220360_().m_123343_() + 0.5,
                            player.m_146908_(), player.m_146909_());

            // Send packet to start spawn music even for fallback
            ModMessages.sendToPlayer(new ManageMusicS2CPacket(true), player);
        }
    }
    
    /**
     * RAD_WORLD to overworld. X and Z are multiplied by 32. A player standing at x = 20.5 arrives
     * near x = 656.
     */
    private void teleportToOverworld(ServerLevel overworld, ServerPlayer player) {
        // Unscale coordinates: Overworld coordinates are current coordinates * 32
        double x = player.m_20185_() * 32.0;
        double z = player.m_20189_() * 32.0;
        // Use the same Y coordinate as the player, or find a safe height
        double y = Math.max(overworld.m_141937_() + 1,
                           Math.min(overworld.m_151558_() - 1, player.m_20186_()));
        
        // hasPortalAt treats targetPos as a frame's bottom-left corner. It matches only when the
        // scaled target lands on exactly the corner an earlier createPortalAt used.
        BlockPos targetPos = new BlockPos((int)x, (int)y, (int)z);
        
        // Check if there's already a portal at this location
        if (hasPortalAt(overworld, targetPos)) {
            // Existing portal found - teleport to it
            BlockPos safePos = findSafeTeleportPosition(overworld, targetPos);
            player.m_8999_(overworld, safePos.m_123341_() + 0.5, safePos.m_123342_(), safePos.m_123343_() + 0.5,
                            player.m_146908_(), player.m_146909_());
            ModMessages.sendToPlayer(new ManageMusicS2CPacket(false), player);
            return;
        }
        
        // No portal found - create new portal and teleport to it
        BlockPos newPortalPos = createPortalAt(overworld, targetPos);
        // Null means findSurfacePosition found no fitting spot within its vertical window. The
        // player then goes to m_220360_ instead.
        if (newPortalPos != null) {
            BlockPos safePos = findSafeTeleportPosition(overworld, newPortalPos);
            player.m_8999_(overworld, safePos.m_123341_() + 0.5, safePos.m_123342_(), safePos.m_123343_() + 0.5,
                            player.m_146908_(), player.m_146909_());

            // Send packet to stop spawn music when returning to overworld
            ModMessages.sendToPlayer(new ManageMusicS2CPacket(false), player);
        } else {
            // Fallback: teleport to world spawn
            player.m_8999_(overworld, overworld.m_220360_().m_123341_() + 0.5, 
                            overworld.m_220360_().m_123342_(), overworld.m_220360_().m_123343_() + 0.5,
                            player.m_146908_(), player.m_146909_());
            ModMessages.sendToPlayer(new ManageMusicS2CPacket(false), player);
        }
    }
    
    @Override
    public boolean m_180643_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos) {
        return false;
    }

    @Override
    public VoxelShape m_5940_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
       // An Axis.X portal's frame runs along Z (see isValidPortal), so its slab is thin on X.
       // Axis.Z frames run along X and are thin on Z.
       return pState.m_61143_(BlockStateProperties.f_61365_) == Direction.Axis.X ? X_AXIS_SHAPE : Z_AXIS_SHAPE;
    }

    @Override
    public VoxelShape m_5939_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        return Shapes.m_83040_();
    }
    
    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Emission comes straight from the state, 0 to 15.
        return state.m_61143_(LIGHT_LEVEL);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pParams) {
        // One RAD_PORTAL stack is appended to whatever the parent drops, on every break.
        List<ItemStack> drops = super.m_49635_(pState, pParams);
        drops.add(new ItemStack(ModBlocks.RAD_PORTAL.get()));
        return drops;
    }
    
    /**
     * Checks the X axis, then the Z axis, and creates a portal if a valid frame is found with an
     * anti-obsidian or obsidian controller at the bottom corner.
     */
    public static void tryCreatePortal(Level pLevel, BlockPos pControllerPos) {
        // Check for portal in X direction first
        if (isValidPortal(pLevel, pControllerPos, Direction.Axis.X)) {
            // X wins when the same controller completes a valid frame on both axes. Only the X
            // frame is filled in that case.
            createPortal(pLevel, pControllerPos, Direction.Axis.X);
            return;
        }
        
        // Then check for portal in Z direction
        if (isValidPortal(pLevel, pControllerPos, Direction.Axis.Z)) {
            createPortal(pLevel, pControllerPos, Direction.Axis.Z);
        }
    }

    /**
     * Checks if the controller block has a valid minimum 4x5 portal frame around it.
     * Supports portals up to 23x23 blocks, but minimum is 4x5.
     * Only controller blocks (Anti-Obsidian or Obsidian) are considered valid frame blocks.
     * 
     * @param pLevel the level
     * @param pControllerPos the position of the controller block (bottom-left corner of portal)
     * @param pAxis the axis to check for portal orientation (X or Z)
     * @return true if a valid portal frame with at least 4x5 dimensions exists
     */
    public static boolean isValidPortal(Level pLevel, BlockPos pControllerPos, Direction.Axis pAxis) {
        // Find the actual portal frame bounds by checking valid frame blocks
        int width = 0;
        // For Axis.X the frame extends along +Z (offset 0, 0, i). For Axis.Z it extends along +X.
        // The controller is always the bottom-left corner and the frame only grows away from it.
        int height = 0;
        
        // Check width
        if (pAxis == Direction.Axis.X) {
            for (int i = 0; i < 23; i++) {
                BlockPos pos = pControllerPos.m_7918_(0, 0, i);
                if (!isValidFrameBlock(pLevel.m_8055_(pos))) {
                    break;
                }
                // Width is the length of the unbroken run of frame blocks from the controller,
                // capped at 23. If the controller itself is not a frame block, width stays 0 and
                // the check fails.
                width = i + 1; // +1 because this position is valid
            }
        } else {
            for (int i = 0; i < 23; i++) {
                BlockPos pos = pControllerPos.m_7918_(i, 0, 0);
                if (!isValidFrameBlock(pLevel.m_8055_(pos))) {
                    break;
                }
                width = i + 1;
            }
        }

        // Check height
        for (int i = 0; i < 23; i++) {
            // Height is measured only up the controller's own column, also capped at 23.
            BlockPos pos = pControllerPos.m_6630_(i);
            if (!isValidFrameBlock(pLevel.m_8055_(pos))) {
                break;
            }
            height = i + 1;
        }
        
        // Check minimum dimensions (4x5)
        if (width < 4 || height < 5) {
            return false;
        }

        // Check that the frame perimeter is complete
        for (int y = 0; y < height; y++) {
            // The measured width and height decide where the far column and top row must be. An
            // extra frame block continuing the bottom row enlarges the width, so the right column
            // is then expected one step further out. The minimum 4x5 frame has an interior of 2x3,
            // which is 6 cells.
            for (int w = 0; w < width; w++) {
                BlockPos checkPos;
                if (pAxis == Direction.Axis.X) {
                    checkPos = pControllerPos.m_7918_(0, y, w);
                } else {
                    checkPos = pControllerPos.m_7918_(w, y, 0);
                }
                
                BlockState state = pLevel.m_8055_(checkPos);

                if (w == 0 || w == width - 1 || y == 0 || y == height - 1) {
                    // This is a perimeter block - must be a valid frame block
                    if (!isValidFrameBlock(state)) {
                        return false;
                    }
                } else {
                    // This is an interior block - must be air
                    if (!state.m_60795_()) {
                        // Every interior cell must pass the same test createPortal applies before
                        // placing. Validation therefore guarantees the whole interior gets filled.
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Creates a Rad Portal at the specified controller position with the given axis.
     */
    public static void createPortal(Level pLevel, BlockPos pControllerPos, Direction.Axis pAxis) {
        // Validate portal before creating
        if (!isValidPortal(pLevel, pControllerPos, pAxis)) {
            // This is validated again because the method is public and callable without
            // tryCreatePortal.
            return;
        }
        
        // Find the portal dimensions
        int width = 0;
        // The size is re-measured with the same scans as isValidPortal. If the two drift apart,
        // portal blocks could be placed outside the rectangle that was validated.
        int height = 0;
        
        // Check width
        if (pAxis == Direction.Axis.X) {
            for (int i = 0; i < 23; i++) {
                BlockPos pos = pControllerPos.m_7918_(0, 0, i);
                if (!isValidFrameBlock(pLevel.m_8055_(pos))) {
                    break;
                }
                width = i + 1;
            }
        } else {
            for (int i = 0; i < 23; i++) {
                BlockPos pos = pControllerPos.m_7918_(i, 0, 0);
                if (!isValidFrameBlock(pLevel.m_8055_(pos))) {
                    break;
                }
                width = i + 1;
            }
        }

        // Check height
        for (int i = 0; i < 23; i++) {
            BlockPos pos = pControllerPos.m_6630_(i);
            if (!isValidFrameBlock(pLevel.m_8055_(pos))) {
                break;
            }
            height = i + 1;
        }

        // Create portal blocks
        for (int y = 0; y < height; y++) {
            for (int w = 0; w < width; w++) {
                BlockPos portalPos;
                if (pAxis == Direction.Axis.X) {
                    portalPos = pControllerPos.m_7918_(0, y, w);
                } else {
                    portalPos = pControllerPos.m_7918_(w, y, 0);
                }
                
                // Place portal block only in interior positions
                if (w > 0 && w < width - 1 && y > 0 && y < height - 1) {
                    BlockState currentState = pLevel.m_8055_(portalPos);
                    if (currentState.m_60795_()) {
                        BlockState portalState = ModBlocks.RAD_PORTAL.get().m_49966_()
                                .m_61124_(BlockStateProperties.f_61365_, pAxis)
                                .m_61124_(LIGHT_LEVEL, 11);
                        // Only interior cells are touched, so the frame blocks stay in place.
                        pLevel.m_7731_(portalPos, portalState, 3);
                    }
                }
            }
        }
    }
    
    /**
     * Checks if a block state is a valid frame block for portal construction.
     * Only allows controller blocks: Anti-Obsidian or Obsidian
     */
    public static boolean isValidFrameBlock(BlockState state) {
        // Only these two blocks count as frame, both for measuring size and for checking the
        // perimeter.
        return state.m_60713_(ModBlocks.ANTI_OBSIDIAN.get()) || state.m_60713_(Blocks.f_50080_);
    }
    
    /**
     * Creates a portal frame and portal at the target location.
     * The portal is oriented in the Z direction (1 block deep).
     */
    private static BlockPos createPortalAt(ServerLevel level, BlockPos targetPos) {
        // Find a suitable surface position near the target
        BlockPos surfacePos = findSurfacePosition(level, targetPos);
        if (surfacePos == null) {
            return null; // Couldn't find a suitable position
        }
        
        // Create the portal frame
        createPortalFrame(level, surfacePos);
        
        // Create the portal blocks (1 block deep, Z-axis facing)
        createPortalBlocks(level, surfacePos);
        
        // The returned position is the frame's bottom-left corner. hasPortalAt checks that same
        // origin, so a later trip that scales onto this target finds the portal instead of
        // building another.
        return surfacePos;
    }
    
    /**
     * Creates a spawn platform at the target location in Eurora World.
     * Returns the position where the player should spawn.
     */
    private static BlockPos createEuroraSpawnPlatform(ServerLevel level, BlockPos targetPos) {
        // Clamp the target Y coordinate with some safety margin
        int y = Math.max(level.m_141937_() + 10,
                        Math.min(level.m_151558_() - 10, targetPos.m_123342_()));

        BlockPos platformPos = new BlockPos(targetPos.m_123341_(), y, targetPos.m_123343_());

        // Create the platform blocks
        createEuroraSpawnPlatformBlocks(level, platformPos);

        return platformPos;
    }

    /**
     * Creates a spawn platform at the target location in Rad World.
     * Returns the position where the player should spawn.
     */
    private static BlockPos createRadWorldPlatform(ServerLevel level, BlockPos targetPos) {
        // Use the same Y coordinate as the target, with some safety margin
        int y = Math.max(level.m_141937_() + 10,
                        Math.min(level.m_151558_() - 10, targetPos.m_123342_()));

        BlockPos platformPos = new BlockPos(targetPos.m_123341_(), y, targetPos.m_123343_());

        // Create the platform
        RadWorldSpawnHandler.createSpawnPlatform(level, platformPos);

        return platformPos;
    }
    
    /**
     * Finds a suitable surface position for portal creation near the target.
     */
    private static BlockPos findSurfacePosition(ServerLevel level, BlockPos targetPos) {
        // Look for a suitable surface within 16 blocks above and below the target
        int searchRadius = 16;
        
        // Start above the target Y and search downward
        int startY = Math.min(level.m_151558_() - 10, targetPos.m_123342_() + searchRadius);
        // Example: with target y 70 and bounds well outside it, startY is 86 and endY is 54. That
        // gives 33 candidates, tried top-down, and the highest one that fits wins. If startY ends
        // up below endY, the loop is skipped and null is returned.
        int endY = Math.max(level.m_141937_() + 1, targetPos.m_123342_() - searchRadius);
        
        for (int y = startY; y >= endY; y--) {
            BlockPos checkPos = new BlockPos(targetPos.m_123341_(), y, targetPos.m_123343_());
            if (isValidPortalPosition(level, checkPos)) {
                return checkPos;
            }
        }
        
        return null;
    }
    
    /**
     * Checks if a position is suitable for portal creation.
     */
    private static boolean isValidPortalPosition(ServerLevel level, BlockPos pos) {
        // Check if we have a solid foundation and enough space
        for (int x = 0; x < 4; x++) {
            // This mirrors the layout createPortalFrame builds: 4 wide along +X and 5 tall at z
            // offset 0, with an interior of x 1-2 and y 1-3. The frame is written over the
            // perimeter unconditionally, so this test is the only gate on where it goes.
            for (int y = 0; y < 5; y++) {
                BlockPos checkPos = pos.m_7918_(x, y, 0);
                
                // The block under the bottom row must be solid
                if (y == 0 && !level.m_8055_(checkPos.m_7495_()).m_60815_()) {
                    return false;
                }
                // Frame and interior blocks must be air
                if (!level.m_8055_(checkPos).m_60795_()) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Creates the portal frame structure using anti-obsidian blocks.
     */
    private static void createPortalFrame(ServerLevel level, BlockPos pos) {
        // Create 4x5 portal frame
        for (int x = 0; x < 4; x++) {
            // Bottom row
            level.m_7731_(pos.m_7918_(x, 0, 0), ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3);
        }
        
        // The top row is at y offset 4, which makes the frame 5 tall.
        for (int x = 0; x < 4; x++) {
            // Top row
            level.m_7731_(pos.m_7918_(x, 4, 0), ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3);
        }
        
        // The sides cover only y 1-3 because the two rows already place the corner blocks.
        for (int y = 1; y < 4; y++) {
            // Left and right sides
            level.m_7731_(pos.m_7918_(0, y, 0), ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3); // Left
            level.m_7731_(pos.m_7918_(3, y, 0), ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3); // Right
        }
    }
    
    /**
     * Creates the actual portal blocks in the center of the frame.
     */
    private static void createPortalBlocks(ServerLevel level, BlockPos pos) {
        // Create portal blocks in the 2x3 interior area
        for (int y = 1; y < 4; y++) {
            // These are the same six interior offsets that hasPortalAt checks. The frame spans X,
            // so the blocks take Axis.Z, which makes them thin on Z.
            for (int x = 1; x < 3; x++) {
                BlockPos portalPos = pos.m_7918_(x, y, 0);
                if (level.m_8055_(portalPos).m_60795_()) {
                    BlockState portalState = ModBlocks.RAD_PORTAL.get().m_49966_()
                            .m_61124_(BlockStateProperties.f_61365_, Direction.Axis.Z)
                            .m_61124_(LIGHT_LEVEL, 11);
                    level.m_7731_(portalPos, portalState, 3);
                }
            }
        }
    }
    
    /**
     * Checks if there's a Rad Portal at the given position's area.
     * Checks a 2x3 area around the position.
     */
    private static boolean hasPortalAt(ServerLevel level, BlockPos pos) {
        // Check the 2x3 portal area around the position
        for (int y = 1; y < 4; y++) {
            // All six cells must hold RAD_PORTAL. A single missing cell makes this return false,
            // and the caller then builds a new frame.
            for (int x = 1; x < 3; x++) {
                BlockPos checkPos = pos.m_7918_(x, y, 0);
                if (!level.m_8055_(checkPos).m_60713_(ModBlocks.RAD_PORTAL.get())) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Finds a safe position to teleport the player near the portal.
     */
    private static BlockPos findSafeTeleportPosition(ServerLevel level, BlockPos portalPos) {
        // Try the positions next to the portal position first
        BlockPos[] searchPositions = {
            portalPos.m_7918_(1, 0, 0),
            portalPos.m_7918_(-1, 0, 0),
            portalPos.m_7918_(0, 1, 0), // One above
            portalPos.m_7918_(0, -1, 0), // One below
            portalPos.m_7918_(0, 0, 1),
            portalPos.m_7918_(0, 0, -1)
        };
        
        // The first passing candidate wins. The order is +X, -X, above, below, +Z, -Z, then
        // portalPos itself. Only if all of these fail does m_220360_ come back, and that can be
        // far from the portal.
        for (BlockPos searchPos : searchPositions) {
            if (isSafeTeleportPosition(level, searchPos)) {
                return searchPos;
            }
        }
        
        // If no safe position found, try the original position
        if (isSafeTeleportPosition(level, portalPos)) {
            return portalPos;
        }
        
        // If still no safe position, return the level's shared spawn point
        return level.m_220360_();
    }
    
    /**
     * Checks if a position is safe for teleporting.
     */
    private static boolean isSafeTeleportPosition(ServerLevel level, BlockPos pos) {
        // Check if the position is within the world height bounds
        if (pos.m_123342_() < level.m_141937_() || pos.m_123342_() > level.m_151558_() - 1) {
            // Y is accepted from m_141937_ up to m_151558_ - 1 inclusive.
            return false;
        }
        
        // Check if there's a solid block below
        BlockPos below = pos.m_7495_();
        if (!level.m_8055_(below).m_60815_()) {
            return false;
        }
        
        // Check that the feet and head blocks are air
        BlockPos above = pos.m_7494_();
        if (!level.m_8055_(pos).m_60795_() || !level.m_8055_(above).m_60795_()) {
            return false;
        }
        
        return true;
    }

    /**
     * Creates the spawn platform blocks for Eurora World.
     * 8x8 platform one block below the spawn position.
     */
    private static void createEuroraSpawnPlatformBlocks(ServerLevel level, BlockPos pos) {
        // Create an 8x8 platform below the spawn point
        for (int x = -4; x <= 3; x++) {
            for (int z = -4; z <= 3; z++) {
                BlockPos platformPos = pos.m_7918_(x, -1, z); // One block below spawn
                if (level.m_8055_(platformPos).m_60795_()) {
                    level.m_7731_(platformPos, Blocks.f_50222_.m_49966_(), 3);
                }
            }
        }

        // Edge blocks around the perimeter
        createEuroraPlatformEdges(level, pos);

        // Create corner pillars
        createEuroraCornerPillars(level, pos);

        // Create the init portal frame centered on the platform
        createEuroraCenteredPortalFrame(level, pos);

        // Create the init portal blocks centered on the platform
        createEuroraCenteredPortal(level, pos);
    }

    /**
     * Creates edge blocks around the perimeter of the Eurora platform.
     */
    private static void createEuroraPlatformEdges(ServerLevel level, BlockPos pos) {
        // Create edge blocks around the perimeter (outside the main 8x8 area)
        // Left edge (x = -5)
        for (int z = -4; z <= 3; z++) {
            BlockPos edgePos = pos.m_7918_(-5, -1, z);
            if (level.m_8055_(edgePos).m_60795_()) {
                level.m_7731_(edgePos, Blocks.f_50194_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.EAST), 3);
            }
        }

        // Right edge (x = 4)
        for (int z = -4; z <= 3; z++) {
            BlockPos edgePos = pos.m_7918_(4, -1, z);
            if (level.m_8055_(edgePos).m_60795_()) {
                level.m_7731_(edgePos, Blocks.f_50194_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.WEST), 3);
            }
        }

        // Front edge (z = -5)
        for (int x = -4; x <= 3; x++) {
            BlockPos edgePos = pos.m_7918_(x, -1, -5);
            if (level.m_8055_(edgePos).m_60795_()) {
                level.m_7731_(edgePos, Blocks.f_50194_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH), 3);
            }
        }

        // Back edge (z = 4)
        for (int x = -4; x <= 3; x++) {
            BlockPos edgePos = pos.m_7918_(x, -1, 4);
            if (level.m_8055_(edgePos).m_60795_()) {
                level.m_7731_(edgePos, Blocks.f_50194_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH), 3);
            }
        }
    }

    /**
     * Creates corner pillars for the Eurora platform.
     */
    private static void createEuroraCornerPillars(ServerLevel level, BlockPos pos) {
        // Create corner pillars (2 blocks high)
        BlockPos[] corners = {
            pos.m_7918_(-5, -1, -5), // Back-left corner
            pos.m_7918_(4, -1, -5),  // Back-right corner
            pos.m_7918_(-5, -1, 4),  // Front-left corner
            pos.m_7918_(4, -1, 4)    // Front-right corner
        };

        for (BlockPos corner : corners) {
            // First layer (y = -1)
            if (level.m_8055_(corner).m_60795_()) {
                level.m_7731_(corner, Blocks.f_50222_.m_49966_(), 3);
            }
            // Pillar layers above the corner
            for (int y = 0; y < 2; y++) {
                BlockPos pillarPos = corner.m_6630_(y);
                if (level.m_8055_(pillarPos).m_60795_()) {
                    level.m_7731_(pillarPos, Blocks.f_50609_.m_49966_(), 3);
                }
            }
        }
    }

    /**
     * Creates the init portal frame for Eurora World positioned at the back of the platform.
     * The portal is oriented like a Z-axis portal.
     * It's positioned so there's 1 block of space between the player spawn point and the portal frame.
     */
    private static void createEuroraCenteredPortalFrame(ServerLevel level, BlockPos pos) {
        // Position the portal frame at the back of the platform
        // Player spawns at center (0, spawn), portal frame positioned behind them
        BlockPos portalCenter = pos.m_7918_(-2, 0, -2);

        // Create 4x5 portal frame (same as regular rad portal)
        // Bottom row
        for (int x = 0; x < 4; x++) {
            BlockPos framePos = portalCenter.m_7918_(x, 0, 0);
            level.m_7731_(framePos, ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3);
        }

        // Top row
        for (int x = 0; x < 4; x++) {
            BlockPos framePos = portalCenter.m_7918_(x, 4, 0);
            level.m_7731_(framePos, ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3);
        }

        // Left side
        for (int y = 1; y < 5; y++) {
            BlockPos framePos = portalCenter.m_7918_(0, y, 0);
            level.m_7731_(framePos, ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3);
        }

        // Right side
        for (int y = 1; y < 5; y++) {
            BlockPos framePos = portalCenter.m_7918_(3, y, 0);
            level.m_7731_(framePos, ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3);
        }
    }

    /**
     * Creates the init portal blocks in the center of the Eurora portal frame.
     */
    private static void createEuroraCenteredPortal(ServerLevel level, BlockPos pos) {
        BlockPos portalCenter = pos.m_7918_(-2, 0, -2); // Same position as frame

        // Create portal blocks in the 2x3 interior area
        for (int y = 1; y < 4; y++) {
            for (int x = 1; x < 3; x++) {
                BlockPos portalPos = portalCenter.m_7918_(x, y, 0);
                if (level.m_8055_(portalPos).m_60795_()) {
                    BlockState portalState = ModBlocks.RAD_PORTAL.get().m_49966_()
                            .m_61124_(BlockStateProperties.f_61365_, Direction.Axis.Z)
                            .m_61124_(LIGHT_LEVEL, 11);
                    level.m_7731_(portalPos, portalState, 3);
                }
            }
        }
    }
}
