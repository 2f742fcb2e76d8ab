// Stand-in for DaRoles' entry point: the class set and job set commands, which keep what they set.
package com.daroles;

import com.daroles.combatclass.CombatClassSystem;
import com.daroles.combatclass.CombatClassType;
import com.daroles.jobs.JobSystem;
import com.daroles.jobs.JobType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class DaRoles implements ModInitializer {
    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, access, environment) -> {
            for (String kind : new String[] {"class", "job"}) {
                dispatcher.register(class_2170.method_9247(kind)
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("player", StringArgumentType.word())
                                        .then(class_2170.method_9244(kind, StringArgumentType.word())
                                                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> set(ctx, kind)))))));
            }
        });
    }

    private static int set(CommandContext<class_2168> ctx, String kind) throws CommandSyntaxException {
        String name = StringArgumentType.getString(ctx, "player");
        String id = StringArgumentType.getString(ctx, kind);
        int level = IntegerArgumentType.getInteger(ctx, "level");
        class_3222 player = ctx.getSource().method_9211().method_3760().method_14566(name);
        if (player == null) {
            throw new CommandSyntaxException("No player was found");
        }
        String display = null;
        if (kind.equals("class")) {
            for (CombatClassType type : CombatClassType.values()) {
                if (type.getId().equals(id)) {
                    CombatClassSystem.getInstance().set(player.method_7334().getName(), type, level);
                    display = type.getDisplayName();
                }
            }
        } else {
            for (JobType type : JobType.values()) {
                if (type.getId().equals(id)) {
                    JobSystem.getInstance().set(player.method_7334().getName(), type, level);
                    display = type.getDisplayName();
                }
            }
        }
        if (display == null) {
            throw new CommandSyntaxException("Unknown " + kind + " '" + id + "'");
        }
        String shown = display;
        ctx.getSource().method_9226(() -> class_2561.method_43470("Set " + name + "'s " + kind + " to " + shown + " (level " + level + ")"), true);
        return 1;
    }
}
