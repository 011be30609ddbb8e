// Small replacement for brigadier, not the real library: how one word becomes an argument's value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * This takes a word, not brigadier's StringReader.
     */
    T parse(String word) throws CommandSyntaxException;
}
