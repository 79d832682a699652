// Stand-in for Minecraft's KeyMapping: registered mappings by key code, each counting its clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    public static final Map<Integer, KeyMapping> REGISTERED = new HashMap<>();

    private final int keyCode;
    private int clickCount;

    /**
     * Name, type and category are ignored here; Minecraft's KeyMapping keeps them.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public static void register(KeyMapping mapping) {
        REGISTERED.put(mapping.keyCode, mapping);
    }

    public static void click(int keyCode) {
        KeyMapping mapping = REGISTERED.get(keyCode);
        if (mapping != null) {
            mapping.clickCount++;
        }
    }

    // consumeClick
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
