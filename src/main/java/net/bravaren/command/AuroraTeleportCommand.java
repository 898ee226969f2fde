/*
 * Registers an operator-level "eurora" command that moves the caller, or a named target player, to
 * fixed coordinates in the ModDimensions.EURORA_WORLD level, chosen by a biome word. Both executes
 * paths read the biome argument and a player, then share the three-argument teleportPlayerToBiome.
 * That method returns 1 on success, or 0 with an error message when the level is missing or the
 * word matches no case.
 */
package net.bravaren.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.bravaren.dimension.ModDimensions;

public class AuroraTeleportCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("eurora")
            .requires(source -> source.m_6761_(2)) // Requires operator permission
            .then(Commands.m_82129_("biome", StringArgumentType.word())
                .suggests((context, builder) -> {
                    // Suggestions are only hints; StringArgumentType.word() accepts any single
                    // word, and words with no case are rejected later in the switch.
                    builder.suggest("dead_habitat");
                    builder.suggest("south_pole");
                    builder.suggest("gravel_plains");
                    builder.suggest("toxic_ocean");
                    builder.suggest("north_pole");
                    return builder.buildFuture();
                })
                .executes(AuroraTeleportCommand::teleportToBiome)
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                    .executes(AuroraTeleportCommand::teleportPlayerToBiome)
                )
            )
        );
    }
    
    private static int teleportToBiome(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String biome = StringArgumentType.getString(context, "biome");
        // With no target argument, the command source's own player is used. This lookup and the
        // target lookup are why both wrappers declare CommandSyntaxException.
        ServerPlayer player = context.getSource().m_81375_();
        
        return teleportPlayerToBiome(context, player, biome);
    }
    
    private static int teleportPlayerToBiome(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String biome = StringArgumentType.getString(context, "biome");
        ServerPlayer player = EntityArgument.m_91474_(context, "target");
        
        return teleportPlayerToBiome(context, player, biome);
    }
    
    private static int teleportPlayerToBiome(CommandContext<CommandSourceStack> context, ServerPlayer player, String biome) {
        // Get the EURORA dimension
        ServerLevel euroraWorld = context.getSource().m_81377_().m_129880_(ModDimensions.EURORA_WORLD);
        // A missing level ends the command with result 0 before any coordinate is picked.
        if (euroraWorld == null) {
            context.getSource().m_81352_(Component.m_237113_("EURORA dimension not found!"));
            return 0;
        }
        
        // Define biome locations
        double x, z;
        int y = 100; // Fixed teleport height
        
        // Matching uses the lower-cased word, so "Toxic_Ocean" still lands at x 0, z 1000, while
        // messages echo the word as typed.
        switch (biome.toLowerCase()) {
            case "dead_habitat":
                x = 0;
                z = 0;
                break;
            // The teleport adds 0.5 to x and z, so gravel_plains puts the player at 300.5, 100,
            // 300.5.
            case "gravel_plains":
                x = 300.0;
                z = 300.0;
                break;
            case "toxic_ocean":
                x = 0.0;
                z = 1000.0;
                break;
            case "north_pole":
                x = 0.0;
                z = 2500.0;
                break;
            // Any word without a case returns 0 here, leaving the player where they are.
            default:
                context.getSource().m_81352_(Component.m_237113_("Unknown biome: " + biome));
                return 0;
        }
        
        // Teleport the player
        player.m_8999_(euroraWorld, x + 0.5, y, z + 0.5, player.m_146908_(), player.m_146909_());
        
        // Send success message
        context.getSource().m_288197_(() -> Component.m_237113_("Teleported " + player.m_7755_().getString() + " to EURORA " + biome), true);
        
        // Also send a message to the teleported player
        player.m_213846_(Component.m_237113_("Teleported to EURORA " + biome));
        
        // Returns 1 as one successful execution for Brigadier; the player's current m_146908_()
        // and m_146909_() values are carried through the teleport unchanged.
        return 1;
    }
}
