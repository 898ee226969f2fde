package net.bravaren.client.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.bravaren.block.BlockEntity.MakeshiftTableBlockEntity;

/**
 * Heads-Up Display component for the Makeshift Table
 * Shows heat timer and crafting progress
 */
public class MakeshiftTableHUD {
    
    /**
     * Shared by every table, so only one heat value is animated. Looking from one table to another
     * resets it through the large-change check in updateHeatAnimation.
     */
    private static double animatedHeatTicks = 0.0;
    /**
     * 0 means no update has run yet, so the first call copies the server value directly.
     */
    private static long lastUpdateTime = 0;
    private static final double ANIMATION_SPEED = 0.1; // Heat ticks removed per update step

    
    /**
     * Render method specifically for Forge's event system
     */
    public static void render(GuiGraphics guiGraphics, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null) return;
        
        // Check if player is looking at a makeshift table
        HitResult hitResult = minecraft.f_91077_;
        // Returns unless the crosshair is on a block, which the BlockHitResult cast below relies
        // on.
        if (hitResult == null || hitResult.m_6662_() != HitResult.Type.BLOCK) return;
        
        BlockPos pos = ((BlockHitResult)hitResult).m_82425_();
        Level level = player.m_9236_();
        BlockEntity blockEntity = level.m_7702_(pos);
        if (!(blockEntity instanceof MakeshiftTableBlockEntity table)) return;
        
        // Only show HUD when looking at a table with an item
        if (table.getWorkItem().m_41619_()) return;
        
        // Update heat animation
        updateHeatAnimation(table);
        
        int screenWidth = minecraft.m_91268_().m_85445_();
        int screenHeight = minecraft.m_91268_().m_85446_();
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2 + 20; // Below center crosshair
        
        // Check if this item has a recipe
        if (table.getMaxClicks() == 0) {
            // No recipe available - show simple message
            renderSimpleInfo(guiGraphics, centerX, centerY, table);
            // A table holding an item with no recipe shows only the simple info, never the bar or
            // heat lines.
            return;
        }
        
        // Render progress bar
        renderProgressBar(guiGraphics, centerX, centerY, table);
        
        // Render heat indicator under progress bar
        renderHeatText(guiGraphics, centerX, centerY + 30, table);
        
        // Render progress text under progress bar
        renderProgressText(guiGraphics, centerX, centerY + 40, table);
    }
    

    
        /**
     * Render the progress bar showing clicks
     */
    private static void renderProgressBar(GuiGraphics guiGraphics, int centerX, int centerY, MakeshiftTableBlockEntity table) {
        int barCount = 8;
        int barWidth = 12;
        int barHeight = 8;
        int barSpacing = 2;
        // 8*12 + 7*2 = 110 pixels, so startX sits 55 pixels left of centre.
        int totalWidth = (barCount * barWidth) + (barSpacing * (barCount - 1));
        int startX = centerX - totalWidth / 2;
        int startY = centerY;
        
        int clickCount = table.getClickCount();
        int maxClicks = table.getMaxClicks();
        
        if (maxClicks > 0) // Only render if there's a recipe
        {
            // Always 8 segments whatever maxClicks is. A clickCount of 8 or more fills them all,
            // and clicks past the eighth get no segment of their own.
            for (int i = 0; i < barCount; i++) {
                int barX = startX + i * (barWidth + barSpacing);
                int barY = startY;
                
                // Background - dark translucent gray
                guiGraphics.m_280509_(barX, barY, barX + barWidth, barY + barHeight, 0xCC1A1A1A);
                guiGraphics.m_280509_(barX + 1, barY + 1, barX + barWidth - 1, barY + barHeight - 1, 0x66333333);
                
                // Fill based on progress
                if (i < clickCount) {
                    // Completed clicks - green
                    guiGraphics.m_280509_(barX + 1, barY + 1, barX + barWidth - 1, barY + barHeight - 1, 0xFF2E7D32);
                    guiGraphics.m_280509_(barX + 1, barY + 1, barX + barWidth - 1, barY + 2, 0xFF4CAF50);
                } else if (i == clickCount && clickCount < maxClicks) {
                    // Current click - orange for active progress
                    guiGraphics.m_280509_(barX + 1, barY + 1, barX + barWidth - 1, barY + barHeight - 1, 0xFFE65100);
                    guiGraphics.m_280509_(barX + 1, barY + 1, barX + barWidth - 1, barY + 2, 0xFFFF9800);
                }
                
                // Border - black outline
                guiGraphics.m_280509_(barX, barY, barX + barWidth, barY + 1, 0xFF000000); // Top
                guiGraphics.m_280509_(barX, barY + barHeight - 1, barX + barWidth, barY + barHeight, 0xFF000000); // Bottom
                guiGraphics.m_280509_(barX, barY, barX + 1, barY + barHeight, 0xFF000000); // Left
                guiGraphics.m_280509_(barX + barWidth - 1, barY, barX + barWidth, barY + barHeight, 0xFF000000); // Right
                
                // Small markers under segments 4, 6 and 8
                if (i == 3 || i == 5 || i == 7) {
                    // Markers are 2 pixels wide and tall, one pixel below the bar and centred on
                    // the segment.
                    int hammerY = barY + barHeight + 1;
                    guiGraphics.m_280509_(barX + barWidth/2 - 1, hammerY, barX + barWidth/2 + 1, hammerY + 2, 0xFFE0E0E0);
                }
            }
            
            // Progress text - always show crafting progress when there's a recipe
            String progressText = "🔨 Progress: " + clickCount + "/" + maxClicks + " 🔧";
            int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(progressText);
            int textX = centerX - textWidth / 2;
            // Text sits 6 pixels below the bar, at centerY + 14, above the heat line drawn at
            // centerY + 30.
            int textY = startY + barHeight + 6;
            
            // Shadow
            guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, progressText, textX + 1, textY + 1, 0x80000000, false);
            // Text in light gray
            guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, progressText, textX, textY, 0xFFF5F5F5, false);
        }
    }
    
    /**
     * Render the heat timer text
     */
    private static void renderHeatText(GuiGraphics guiGraphics, int centerX, int centerY, MakeshiftTableBlockEntity table) {
        // Heat is in ticks at 20 per second, so 130 ticks shows as 6.5s. The value is the local
        // animated count, not the table's value read directly.
        String heatText = String.format("🔥 Heat: %.1fs", animatedHeatTicks / 20.0);
        int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(heatText);
        int textX = centerX - textWidth / 2;
        
        // Text with shadow in fire color
        guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, heatText, textX + 1, centerY + 1, 0x80000000, false);
        guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, heatText, textX, centerY, 0xFFFF8A65, false);
    }
    

    
    /**
     * Update heat animation by counting down locally between server updates
     */
    private static void updateHeatAnimation(MakeshiftTableBlockEntity table) {
        long currentTime = System.currentTimeMillis();
        int serverRemainingTicks = table.getRemainingHotTicks();
        
        // Initialize on first run or large change
        if (lastUpdateTime == 0 || Math.abs(animatedHeatTicks - serverRemainingTicks) > 1.0) {
            // On the first call, or when the local value is more than one tick away from the
            // server value, it jumps straight to the server value.
            animatedHeatTicks = serverRemainingTicks;
            lastUpdateTime = currentTime;
            return;
        }
        
        // Update at consistent rate (every 50ms, matches Minecraft tick rate)
        long timeDelta = currentTime - lastUpdateTime;
        // Each step removes only 0.1 tick, however long the gap was. A long pause therefore still
        // costs a single step, and the count never drops below 0.
        if (timeDelta > 50) {
            // Slowly reduce local timer to simulate cooling between server updates
            animatedHeatTicks = Math.max(0, animatedHeatTicks - ANIMATION_SPEED);
            
            // Reset only when a step is taken, so short frames accumulate until more than 50 ms
            // have passed.
            lastUpdateTime = currentTime;
        }
        
        // Sync with server if we're close to the truth (within 0.5 ticks)
        if (Math.abs(animatedHeatTicks - serverRemainingTicks) < 0.5) {
            // Within half a tick the display takes the server's whole number and settles on it.
            // Drifting past 1.0 tick triggers the reset above instead.
            animatedHeatTicks = serverRemainingTicks;
        }
    }
    
    /**
     * Render progress text and instructions
     */
    private static void renderProgressText(GuiGraphics guiGraphics, int centerX, int centerY, MakeshiftTableBlockEntity table) {
        int clickCount = table.getClickCount();
        int maxClicks = table.getMaxClicks();
        boolean isProcessing = table.getIsProcessing();
        
        if (maxClicks > 0) { // Only show if there's a recipe
            // Counts as complete at or above maxClicks, so extra clicks still show the complete
            // text.
            if (clickCount >= maxClicks) {
                // Ready to take or craft in next recipe
                String completeText = "Complete! Right-click to take or use tool";
                int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(completeText);
                int textX = centerX - textWidth / 2;
                // The half-transparent black copy one pixel down-right is drawn first so the
                // coloured text lands on top of it.
                guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, completeText, textX + 1, centerY + 1, 0x80000000, false);
                guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, completeText, textX, centerY, 0xFF4CAF50, false);
                
                // Show stacking info
                String infoText = "Same item in hand = +1 to stack";
                textWidth = Minecraft.m_91087_().f_91062_.m_92895_(infoText);
                textX = centerX - textWidth / 2;
                // Info and heat lines sit 12 and 24 pixels lower. Since this method is called at
                // centerY + 40, they land below the heat text.
                guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, infoText, textX, centerY + 12, 0xFFB0B0B0, false);
                
                // Show heat info if applicable
                if (table.getRemainingHotTicks() > 0) {
                    String heatInfo = "🔥 Heat transferred! Continue crafting while hot";
                    textWidth = Minecraft.m_91087_().f_91062_.m_92895_(heatInfo);
                    textX = centerX - textWidth / 2;
                    guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, heatInfo, textX, centerY + 24, 0xFFFF8A65, false);
                }
            } else {
                // Show status text
                String statusText = isProcessing ? "Working..." : "Ready to work";
                int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(statusText);
                int textX = centerX - textWidth / 2;
                guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, statusText, textX + 1, centerY + 1, 0x80000000, false);
                int color = isProcessing ? 0xFFFF7043 : 0xFFE3F2FD;
                guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, statusText, textX, centerY, color, false);
                
                // Show heat info if applicable
                if (table.getRemainingHotTicks() > 0) {
                    String heatInfo = "🔥 Hot item - work quickly before it cools!";
                    textWidth = Minecraft.m_91087_().f_91062_.m_92895_(heatInfo);
                    textX = centerX - textWidth / 2;
                    guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, heatInfo, textX, centerY + 12, 0xFFFF8A65, false);
                }
            }
        }
    }
    
    /**
     * Render simple info when no recipe is available
     */
    private static void renderSimpleInfo(GuiGraphics guiGraphics, int centerX, int centerY, MakeshiftTableBlockEntity table) {
        String infoText = "No crafting recipe available";
        int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(infoText);
        int textX = centerX - textWidth / 2;
        
        // Gray text with shadow
        guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, infoText, textX + 1, centerY + 1, 0x80000000, false);
        guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, infoText, textX, centerY, 0xFF808080, false);
        
        // Warning about tool requirements
        String toolWarning = "🔧 Use correct tool or item will break!";
        textWidth = Minecraft.m_91087_().f_91062_.m_92895_(toolWarning);
        textX = centerX - textWidth / 2;
        guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, toolWarning, textX, centerY + 15, 0xFFFF6B6B, false);
    }
}
