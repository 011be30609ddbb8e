// Stand-in for Minecraft 1.20.1, not the real game: a chat text with its siblings and style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class Component {
    public final List<Component> siblings = new ArrayList<>();
    public Style style = Style.f_131099_;
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    /** No language is loaded here, so the text is the key. */
    public static Component m_237115_(String key) {
        return new Component(key);
    }

    public Component m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component m_130948_(Style style) {
        this.style = style;
        return this;
    }

    /** Colours show only in a client; nothing is drawn here. */
    public Component m_130940_(ChatFormatting format) {
        return this;
    }

    public String getString() {
        StringBuilder all = new StringBuilder(text);
        siblings.forEach(s -> all.append(s.getString()));
        return all.toString();
    }
}
