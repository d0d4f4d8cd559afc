// Stand-in for Brigadier's CommandDispatcher: walks the registered literals and arguments word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S>
{
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { this.roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException
    {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> candidates = this.roots;
        Command<S> command = null;
        for (String word : input.trim().split(" +"))
        {
            ArgumentBuilder<S, ?> node = null;
            // The first accepting child wins, in registration order, so an argument added before a
            // sibling literal takes that literal's word, whereas Brigadier prefers a matching
            // literal.
            for (ArgumentBuilder<S, ?> candidate : candidates)
            {
                if (candidate.accept(word, arguments))
                {
                    node = candidate;
                    break;
                }
            }
            if (node == null) { throw new CommandSyntaxException("Unknown or incomplete command: " + input); }
            candidates = node.getArguments();
            command = node.getCommand();
        }
        if (command == null) { throw new CommandSyntaxException("Unknown or incomplete command: " + input); }
        return command.run(new CommandContext<>(source, arguments));
    }
}
