// Stand-in for Minecraft's Component: plain text; a translatable one shows its key.
package net.minecraft.network.chat;

public class Component implements FormattedText {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    // translatable
    public static Component m_237115_(String key) {
        return new Component(key);
    }

    // literal
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    @Override
    public String getString() {
        return text;
    }
}
