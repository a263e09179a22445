// Stand-in for Brigadier (no registry here serves it), written from HorizonTP's calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
