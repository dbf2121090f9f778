// Stand-in for Brigadier (not the real library): only what the mod, the stand-in server and the tests call.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
