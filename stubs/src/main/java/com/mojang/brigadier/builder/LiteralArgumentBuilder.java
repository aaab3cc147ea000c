// Stand-in for Brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

public class LiteralArgumentBuilder<S> {
    private final String literal;
    private final List<LiteralArgumentBuilder<S>> arguments = new ArrayList<>();
    private Command<S> command;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    /**
     * Accepts only literal builders here; Brigadier's then also takes argument builders and built
     * nodes.
     */
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> argument) {
        arguments.add(argument);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public CommandNode<S> build() {
        CommandNode<S> node = new CommandNode<>(literal, command);
        arguments.forEach(argument -> node.addChild(argument.build()));
        return node;
    }
}
