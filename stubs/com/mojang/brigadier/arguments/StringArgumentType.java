// Stand-in for Brigadier (not the real library): only what the mod, the stand-in server and the tests call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * One word, or a text in double quotes.
 */
public class StringArgumentType implements ArgumentType<String> {

    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        if (!word.startsWith("\"")) {
            return word;
        }
        if (word.length() < 2 || !word.endsWith("\"")) {
            throw new CommandSyntaxException("Unclosed quoted string " + word);
        }
        return word.substring(1, word.length() - 1);
    }
}
