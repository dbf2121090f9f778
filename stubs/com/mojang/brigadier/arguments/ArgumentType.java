// Stand-in for Brigadier (not the real library): only what the mod, the stand-in server and the tests call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {

    /**
     * Reads one word of the command line.
     */
    T parse(String word) throws CommandSyntaxException;
}
