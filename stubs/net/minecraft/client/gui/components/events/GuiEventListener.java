// Stand-in for Minecraft's GuiEventListener: what a screen's children are.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
