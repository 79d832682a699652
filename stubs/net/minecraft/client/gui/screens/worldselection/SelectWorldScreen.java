// Stand-in for Minecraft's SelectWorldScreen: one WorldSelectionList of the game folder's saves.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectWorldScreen extends Screen {
    /**
     * Built on construction here; Minecraft's builds it in init().
     */
    private final WorldSelectionList list = new WorldSelectionList(Minecraft.m_91087_().f_91069_);

    public SelectWorldScreen() {
        super(Component.m_237115_("selectWorld.title"));
        children.add(list);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        list.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
