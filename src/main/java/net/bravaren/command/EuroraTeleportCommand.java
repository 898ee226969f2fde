/*
 * Registers an operator-level "eurora" command taking a biome word and an optional target player.
 * It moves that player, or the command's own player, to fixed coordinates at height 100 in the
 * ModDimensions.EURORA_WORLD level. Both executes paths share the three-argument
 * teleportPlayerToBiome, which returns 1 after teleporting and messaging, or 0 with an error.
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

public class EuroraTeleportCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("eurora")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("biome", StringArgumentType.word())
                        .suggests((context, builder) -> {
                            // These are suggestions only; StringArgumentType.word() lets any
                            // single word reach the switch below.
                            builder.suggest("dead_habitat");
                            builder.suggest("south_pole");
                            builder.suggest("gravel_plains");
                            builder.suggest("toxic_ocean");
                            builder.suggest("north_pole");
                            return builder.buildFuture();
                        })
                        .executes(EuroraTeleportCommand::teleportToBiome)
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .executes(EuroraTeleportCommand::teleportPlayerToBiome)
                        )
                )
        );
    }
    
    private static int teleportToBiome(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String biome = StringArgumentType.getString(context, "biome");
        // Without a target, the source's own player is used. This lookup and EntityArgument's are
        // why both wrappers declare CommandSyntaxException.
        ServerPlayer player = context.getSource().m_81375_();
        return teleportPlayerToBiome(context, player, biome);
    }
    
    private static int teleportPlayerToBiome(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String biome = StringArgumentType.getString(context, "biome");
        ServerPlayer player = EntityArgument.m_91474_(context, "target");
        return teleportPlayerToBiome(context, player, biome);
    }
    
    private static int teleportPlayerToBiome(CommandContext<CommandSourceStack> context, ServerPlayer player, String biome) {
        ServerLevel euroraWorld = context.getSource().m_81377_().m_129880_(ModDimensions.EURORA_WORLD);
        // If the level cannot be found, the command stops with result 0 and no teleport.
        if (euroraWorld == null) {
            context.getSource().m_81352_(Component.m_237113_("EURORA dimension not found!"));
            return 0;
        }
        
        double x, z;
        int y = 100;
        
        // The word is lower-cased before matching, so "North_Pole" lands at x 0, z 2500. Any word
        // without a case reaches the default and returns 0.
        switch (biome.toLowerCase()) {
            case "dead_habitat":
                x = 0;
                z = 0;
                break;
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
            default:
                context.getSource().m_81352_(Component.m_237113_("Unknown biome: " + biome));
                return 0;
        }
        
        // The 0.5 added to x and z centres the player on the block, e.g. dead_habitat gives 0.5,
        // 100, 0.5. The player's own m_146908_() and m_146909_() values are passed on unchanged.
        player.m_8999_(euroraWorld, x + 0.5, y, z + 0.5, player.m_146908_(), player.m_146909_());
        
        // The source message names the player through m_7755_() and the biome word as typed.
        context.getSource().m_288197_(() -> Component.m_237113_("Teleported " + player.m_7755_().getString() + " to EURORA " + biome), true);
        
        player.m_213846_(Component.m_237113_("Teleported to EURORA " + biome));
        
        // 1 tells Brigadier one execution succeeded.
        return 1;
    }
}
