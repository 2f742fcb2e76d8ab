/*
 * Registers an "id-alias" command tree with Brigadier through Fabric's registration callback and
 * routes each subcommand to a static handler that reads its arguments from the command context.
 * Each handler fetches the shared identity manager from IdentityAlias, replies with an error and
 * returns 0 when it is absent, and then looks up, validates or changes alias profiles. Changes
 * reach clients afterwards in different ways: remove and edit resend the whole alias set through
 * resyncAll, create broadcasts only the new entry, and the overhead toggle sends a packet to the
 * one player who ran it. Tab completion is fed from the same profile map, and every reply is built
 * by msg so it carries one fixed style.
 */
package io.galvino.mod.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import io.galvino.mod.IdentityAlias;
import io.galvino.mod.config.ModConfig;
import io.galvino.mod.identity.AliasProfile;
import io.galvino.mod.identity.IdentityManager;
import io.galvino.mod.network.AliasSyncManager;
import io.galvino.mod.network.ConfigBroadcastTask;
import io.galvino.mod.network.packet.OverheadVisibilityPacket;
import io.galvino.mod.validation.AliasValidator;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

public class AliasCommand {

    /**
     * Profiles listed per show_all page; for example, 17 profiles give 3 pages holding 8, 8 and 1
     * entries.
     */
    private static final int PAGE_SIZE = 8;

    /**
     * Only adds a listener to CommandRegistrationCallback.EVENT, so the tree is built each time
     * that event fires rather than when register is called.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The requires check sits on the root literal, so a source for which method_9259(2) is
            // false can run none of the subcommands below it.
            dispatcher.register(
                class_2170.method_9247("id-alias")
                    .requires(source -> source.method_9259(2))

                    .then(class_2170.method_9247("reload")
                        .executes(ctx -> {
                            // The config is reloaded before the task is checked, so when the task
                            // is missing the server still holds the new config but nothing is
                            // broadcast.
                            ModConfig.load();
                            ConfigBroadcastTask task = IdentityAlias.getConfigBroadcastTask();
                            if (task == null) {
                                ctx.getSource().method_9213(class_2561.method_43470("Config broadcast task not initialized"));
                                return 0;
                            }
                            // A new broadcast is started on every reload; the reply below only
                            // says it was queued, not that clients received it.
                            task.start();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("Config reloaded and broadcast queued"), true);
                            return 1;
                        }))

                    .then(class_2170.method_9247("get_nickname")
                        .then(class_2170.method_9244("alias", StringArgumentType.string())
                            .suggests(AliasCommand::suggestAliases)
                            .executes(AliasCommand::executeGetNickname)))

                    .then(class_2170.method_9247("get_alias")
                        .then(class_2170.method_9244("nickname", StringArgumentType.string())
                            .suggests(AliasCommand::suggestNicknames)
                            .executes(AliasCommand::executeGetAlias)))

                    .then(class_2170.method_9247("remove")
                        .then(class_2170.method_9244("alias", StringArgumentType.string())
                            .suggests(AliasCommand::suggestAliases)
                            .executes(AliasCommand::executeRemove)))

                    .then(class_2170.method_9247("edit")
                        .then(class_2170.method_9244("current_alias", StringArgumentType.string())
                            .suggests(AliasCommand::suggestAliases)
                            .then(class_2170.method_9244("new_alias", StringArgumentType.string())
                                .executes(AliasCommand::executeEdit))))

                    .then(class_2170.method_9247("create")
                        .then(class_2170.method_9244("nickname", StringArgumentType.string())
                            .suggests(AliasCommand::suggestNicknames)
                            .then(class_2170.method_9244("alias", StringArgumentType.string())
                                .executes(AliasCommand::executeCreate))))

                    .then(class_2170.method_9247("show_all")
                        .executes(ctx -> executeShowAll(ctx, 1))
                        .then(class_2170.method_9244("page", IntegerArgumentType.integer(1))
                            .executes(ctx -> executeShowAll(ctx, IntegerArgumentType.getInteger(ctx, "page")))))

                    .then(class_2170.method_9247("toggleOverheadNames")
                        .executes(AliasCommand::executeToggleOverheadNames))
            );
        });
    }

    // --- Suggestions ---

    private static CompletableFuture<Suggestions> suggestAliases(CommandContext<class_2168> ctx, SuggestionsBuilder builder) {
        // With no manager the builder is returned empty, so completion offers nothing instead of
        // failing.
        IdentityManager mgr = IdentityAlias.getIdentityManager();
        if (mgr == null) return builder.buildFuture();
        // Keeps aliases whose lowercase form starts with the lowercased text typed so far; for
        // example, typing "ab" offers "Abby". These are only hints, and each handler still looks
        // its argument up itself.
        return class_2172.method_9265(
            mgr.getAllProfiles().values().stream()
                .map(AliasProfile::getAlias)
                .filter(a -> a.toLowerCase().startsWith(builder.getRemainingLowerCase()))
                .toList(),
            builder
        );
    }

    private static CompletableFuture<Suggestions> suggestNicknames(CommandContext<class_2168> ctx, SuggestionsBuilder builder) {
        IdentityManager mgr = IdentityAlias.getIdentityManager();
        if (mgr == null) return builder.buildFuture();
        // Profiles without a username are dropped before the prefix test, so only named players
        // are offered.
        return class_2172.method_9265(
            mgr.getAllProfiles().values().stream()
                .map(AliasProfile::getUsername)
                .filter(u -> u != null && u.toLowerCase().startsWith(builder.getRemainingLowerCase()))
                .toList(),
            builder
        );
    }

    // --- /id-alias get_nickname <alias> ---

    private static int executeGetNickname(CommandContext<class_2168> ctx) {
        String alias = StringArgumentType.getString(ctx, "alias");
        IdentityManager mgr = IdentityAlias.getIdentityManager();
        if (mgr == null) {
            ctx.getSource().method_9213(msg("Identity manager not initialized"));
            return 0;
        }
        // A missing profile and a missing manager both return 0, so callers can't tell the two
        // apart from the result alone.
        Optional<AliasProfile> profile = mgr.getByAlias(alias);
        if (profile.isEmpty()) {
            ctx.getSource().method_9213(msg("No player found with alias '" + alias + "'"));
            return 0;
        }
        String nickname = profile.get().getUsername();
        ctx.getSource().method_9226(() -> msg(alias + " --> " + nickname), false);
        return 1;
    }

    // --- /id-alias get_alias <nickname> ---

    private static int executeGetAlias(CommandContext<class_2168> ctx) {
        String nickname = StringArgumentType.getString(ctx, "nickname");
        IdentityManager mgr = IdentityAlias.getIdentityManager();
        if (mgr == null) {
            ctx.getSource().method_9213(msg("Identity manager not initialized"));
            return 0;
        }
        Optional<AliasProfile> profile = mgr.getByUsername(nickname);
        if (profile.isEmpty()) {
            ctx.getSource().method_9213(msg("No alias found for player '" + nickname + "'"));
            return 0;
        }
        String alias = profile.get().getAlias();
        ctx.getSource().method_9226(() -> msg(nickname + " --> " + alias), false);
        return 1;
    }

    // --- /id-alias remove <alias> ---

    private static int executeRemove(CommandContext<class_2168> ctx) {
        String alias = StringArgumentType.getString(ctx, "alias");
        IdentityManager mgr = IdentityAlias.getIdentityManager();
        if (mgr == null) {
            ctx.getSource().method_9213(msg("Identity manager not initialized"));
            return 0;
        }
        // The profile is fetched first so the handler can reject unknown aliases and keep the
        // username for the reply.
        Optional<AliasProfile> profile = mgr.getByAlias(alias);
        if (profile.isEmpty()) {
            ctx.getSource().method_9213(msg("No player found with alias '" + alias + "'"));
            return 0;
        }
        // Read before removeByAlias, because after removal the profile can no longer be reached
        // through the alias.
        String nickname = profile.get().getUsername();
        mgr.removeByAlias(alias);
        // Removal is followed by a full resync to all clients, since only the full set tells a
        // client that an entry is gone.
        resyncAll(ctx.getSource().method_9211());
        ctx.getSource().method_9226(() -> msg("Removed alias '" + alias + "' (was: " + nickname + ")"), false);
        return 1;
    }

    // --- /id-alias edit <current_alias> <new_alias> ---

    private static int executeEdit(CommandContext<class_2168> ctx) {
        String currentAlias = StringArgumentType.getString(ctx, "current_alias");
        String newAlias = StringArgumentType.getString(ctx, "new_alias");

        IdentityManager mgr = IdentityAlias.getIdentityManager();
        if (mgr == null) {
            ctx.getSource().method_9213(msg("Identity manager not initialized"));
            return 0;
        }

        // Checks run in order: the current alias exists, the new alias passes AliasValidator, then
        // it is not taken. Any failure returns 0 before updateAlias, so a rejected edit changes
        // nothing.
        Optional<AliasProfile> profile = mgr.getByAlias(currentAlias);
        if (profile.isEmpty()) {
            ctx.getSource().method_9213(msg("No player found with alias '" + currentAlias + "'"));
            return 0;
        }

        String error = AliasValidator.validate(newAlias);
        if (error != null) {
            ctx.getSource().method_9213(msg("Invalid alias: " + error));
            return 0;
        }

        // The UUID of the profile being edited is passed along with the new alias to the taken
        // check.
        if (mgr.isAliasTaken(newAlias, profile.get().getUuid())) {
            ctx.getSource().method_9213(msg("Alias '" + newAlias + "' is already taken"));
            return 0;
        }

        mgr.updateAlias(currentAlias, newAlias);
        // As with remove, the rename is pushed as a full resync so clients replace the old alias.
        resyncAll(ctx.getSource().method_9211());
        ctx.getSource().method_9226(() -> msg("Renamed alias '" + currentAlias + "' to '" + newAlias + "'"), false);
        return 1;
    }

    // --- /id-alias create <nickname> <alias> ---

    private static int executeCreate(CommandContext<class_2168> ctx) {
        String nickname = StringArgumentType.getString(ctx, "nickname");
        String alias = StringArgumentType.getString(ctx, "alias");
        IdentityManager mgr = IdentityAlias.getIdentityManager();
        if (mgr == null) {
            ctx.getSource().method_9213(msg("Identity manager not initialized"));
            return 0;
        }
        MinecraftServer server = ctx.getSource().method_9211();
        // The nickname must match a player currently on the server; offline players can't receive
        // an alias through this command.
        class_3222 player = server.method_3760().method_14566(nickname);
        if (player == null) {
            ctx.getSource().method_9213(msg("Player '" + nickname + "' is not online"));
            return 0;
        }
        // A player who already has a profile is refused, so a player gets a second alias only
        // through edit, not create.
        if (mgr.hasProfile(player.method_5667())) {
            ctx.getSource().method_9213(msg("Player '" + nickname + "' already has an alias"));
            return 0;
        }
        String error = AliasValidator.validate(alias);
        if (error != null) {
            ctx.getSource().method_9213(msg("Invalid alias: " + error));
            return 0;
        }
        if (mgr.isAliasTaken(alias, player.method_5667())) {
            ctx.getSource().method_9213(msg("Alias '" + alias + "' is already taken"));
            return 0;
        }
        // The profile is keyed by the player's UUID and stores the typed nickname as the username.
        mgr.create(player.method_5667(), alias, nickname);
        // notify clients of the newly created alias
        AliasSyncManager syncMgr = IdentityAlias.getAliasSyncManager();
        // Only the new entry is broadcast, not the full set. Without a sync manager the profile is
        // still stored, but clients aren't told.
        if (syncMgr != null) {
            syncMgr.broadcastCreated(player.method_5667(), nickname, alias);
        }
        ctx.getSource().method_9226(() -> msg("Created alias '" + alias + "' for " + nickname), false);
        return 1;
    }

    // --- /id-alias show_all [page] ---

    private static int executeShowAll(CommandContext<class_2168> ctx, int pageInput) {
        IdentityManager mgr = IdentityAlias.getIdentityManager();
        if (mgr == null) {
            ctx.getSource().method_9213(msg("Identity manager not initialized"));
            return 0;
        }

        // Sorted case-insensitively by username so page boundaries stay stable between calls while
        // the set of profiles is unchanged. Profiles with no username come last.
        List<AliasProfile> all = mgr.getAllProfiles().values().stream()
            .sorted(Comparator.comparing(AliasProfile::getUsername, Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER)))
            .toList();

        int total = all.size();
        // An empty registry counts as success (result 1), not as an error.
        if (total == 0) {
            ctx.getSource().method_9226(() -> msg("No aliases registered"), false);
            return 1;
        }

        // Ceiling division: 17 profiles give (17 + 7) / 8 = 3 pages.
        int totalPages = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        // Turns the 1-based input into a 0-based page and clamps it to the last page; for example,
        // input 5 with 3 pages gives min(4, 2) = 2, so page 3 is shown instead of an error.
        int page = Math.min(Math.max(pageInput - 1, 0), totalPages - 1);
        int start = page * PAGE_SIZE;
        // For page index 2 with 17 profiles, start is 16 and end is min(24, 17) = 17, giving one
        // entry.
        int end = Math.min(start + PAGE_SIZE, total);

        ctx.getSource().method_9226(() -> msg("--- Aliases (page " + (page + 1) + "/" + totalPages + ", " + total + " total) ---"), false);
        for (int i = start; i < end; i++) {
            AliasProfile p = all.get(i);
            // Each profile is sent as its own reply line; p is a new variable on each pass, so
            // every lambda captures its own profile.
            ctx.getSource().method_9226(() -> msg(p.getUsername() + " --> " + p.getAlias()), false);
        }

        // The hint appears only when a later page exists. nextPage is page + 2 because page is
        // 0-based; on page index 1 of 3 it suggests page 3.
        if (page + 1 < totalPages) {
            int nextPage = page + 2;
            ctx.getSource().method_9226(() -> msg("Use /id-alias show_all " + nextPage + " for next page"), false);
        }

        return 1;
    }

    // --- /id-alias toggleOverheadNames ---

    private static int executeToggleOverheadNames(CommandContext<class_2168> ctx) {
        IdentityManager mgr = IdentityAlias.getIdentityManager();
        if (mgr == null) {
            ctx.getSource().method_9213(msg("Identity manager not initialized"));
            return 0;
        }

        class_3222 player;
        try {
            // Sources that aren't players make method_9207 throw CommandSyntaxException, which
            // becomes an error reply and result 0.
            player = ctx.getSource().method_9207();
        } catch (CommandSyntaxException e) {
            ctx.getSource().method_9213(msg("Only a player can toggle overhead names"));
            return 0;
        }

        // Flips whatever visibility the manager currently reports for this player, then stores the
        // result as that player's own override.
        boolean visible = !mgr.isOverheadNameVisible(player.method_5667());
        mgr.setOverheadNameOverride(player.method_5667(), visible);

        // The packet goes only to the player who ran the command, so other players' overhead
        // display is left alone.
        OverheadVisibilityPacket.send(player, visible);

        ctx.getSource().method_9226(() -> msg("Overhead name tags " + (visible ? "shown" : "hidden") + " for you (personal override)"), false);
        return 1;
    }

    // --- Helpers ---

    private static final class_2583 NO_REPLACE_STYLE =
            class_2583.field_24360.method_10975("identityalias:noreplace");

    /**
     * Every reply built here carries NO_REPLACE_STYLE, which comes from class_2583.field_24360
     * with "identityalias:noreplace" set on it.
     */
    private static class_5250 msg(String text) {
        return class_2561.method_43470(text).method_10862(NO_REPLACE_STYLE);
    }

    /**
     * Sends the full alias set to all players. It does nothing without a sync manager, and the
     * server-side change made before the call still stands either way.
     */
    private static void resyncAll(MinecraftServer server) {
        AliasSyncManager syncMgr = IdentityAlias.getAliasSyncManager();
        if (syncMgr != null) {
            syncMgr.sendFullToAll();
        }
    }
}
