// Stand-in for brigadier's CommandDispatcher: the command tree, parsing a line, running it and completing it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * Keeps a root node that registered literals join, and walks a command line through the children
 * the source may use, either to run the command it reaches or to list completions for the word
 * after the last space; parsed argument values go in a map to the CommandContext.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    /** Parses the line through the nodes the source may use and runs the command it reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = walk(root, new StringReader(input), source, arguments, true);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** The completions for the last (partly typed) word of the line. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node;
        try {
            node = walk(root, new StringReader(input.substring(0, Math.max(start - 1, 0))), source, arguments, false);
        } catch (CommandSyntaxException e) {
            return new SuggestionsBuilder(input, start).buildFuture();
        }
        CommandContext<S> context = new CommandContext<>(source, arguments);
        Set<String> texts = new LinkedHashSet<>();
        SuggestionsBuilder literals = new SuggestionsBuilder(input, start);
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child.isLiteral()) {
                if (child.getName().toLowerCase(java.util.Locale.ROOT).startsWith(literals.getRemainingLowerCase())) {
                    literals.suggest(child.getName());
                }
            } else if (child.getCustomSuggestions() != null) {
                try {
                    texts.addAll(child.getCustomSuggestions().getSuggestions(context, new SuggestionsBuilder(input, start)).join().getList());
                } catch (CommandSyntaxException e) {
                    // no completions from this argument
                }
            }
        }
        List<String> all = new ArrayList<>(literals.build().getList());
        all.addAll(texts);
        return CompletableFuture.completedFuture(new Suggestions(start, all));
    }

    /**
     * Follows the line from node: each word must match a child the source may use; a child that
     * leads nowhere is given up for the next one. Returns the node where the line ends.
     */
    private CommandNode<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments,
                                boolean needCommand) throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (needCommand && node.getCommand() == null) {
                throw new CommandSyntaxException("Unknown or incomplete command", reader);
            }
            return node;
        }
        if (node != root) {
            if (reader.peek() != ' ') {
                throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader);
            }
            reader.skip();
        }
        int start = reader.getCursor();
        CommandSyntaxException best = null;
        // Children are tried in the order they were added, and the first that parses the rest of
        // the line wins; brigadier instead takes a literal matching the next word on its own, and
        // otherwise weighs all argument parses.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            Map<String, Object> tried = new HashMap<>(arguments);
            try {
                child.parse(reader, tried);
                CommandNode<S> end = walk(child, reader, source, tried, needCommand);
                arguments.putAll(tried);
                return end;
            } catch (CommandSyntaxException e) {
                if (best == null || e.getCursor() > best.getCursor()) {
                    best = e;
                }
                reader.setCursor(start);
            }
        }
        throw best != null ? best : new CommandSyntaxException("Unknown or incomplete command", reader);
    }
}
