// Stand-in for Brigadier's CommandNode: a literal with children and an optional command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandNode<S> {
    private final String name;
    private final Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, Command<S> command) {
        this.name = name;
        this.command = command;
    }

    public String getName() { return name; }
    public Command<S> getCommand() { return command; }
    public CommandNode<S> getChild(String name) { return children.get(name); }
    /**
     * Replaces a same-named child; Brigadier merges the new command and children into the existing
     * one.
     */
    public void addChild(CommandNode<S> node) { children.put(node.name, node); }
}
