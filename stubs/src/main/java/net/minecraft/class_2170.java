// Stand-in for Minecraft's CommandManager: the server's command dispatcher, built anew on each server start, with the game's reload, op and deop.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    /** RegistrationEnvironment */
    public enum class_5364 { ALL, DEDICATED, INTEGRATED }

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** The game's own commands, then every mod's, registered through the registration callback. */
    public class_2170() {
        // reload: reads the datapacks again (an operator's command)
        dispatcher.register(method_9247("reload").requires(source -> source.method_9259(2)).executes(context -> {
            context.getSource().method_9226(() -> class_2561.method_43470("Reloading!"), true);
            context.getSource().method_9211().reloadResources();
            return 0;
        }));
        // op NAME / deop NAME: makes a player an operator, or no longer one (an operator's command)
        operatorCommand("op", 4, "Made %s a server operator");
        operatorCommand("deop", 0, "Made %s no longer a server operator");
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_5364.INTEGRATED);
    }

    private void operatorCommand(String word, int level, String feedback) {
        dispatcher.register(method_9247(word).requires(source -> source.method_9259(3))
                .then(method_9244("target", StringArgumentType.word()).executes(context -> {
                    String name = StringArgumentType.getString(context, "target");
                    context.getSource().method_9211().method_3760().setPermissionLevel(name, level);
                    context.getSource().method_9226(() -> class_2561.method_43470(String.format(feedback, name)), true);
                    return 1;
                })));
    }

    /** literal(String) */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** argument(String, ArgumentType) */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> dispatcher() {
        return dispatcher;
    }

    /** executeWithPrefix(source, command): runs a command line, with or without its slash; errors go to the source. */
    public int method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }
}
