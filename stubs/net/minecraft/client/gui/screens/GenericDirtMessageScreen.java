// Stand-in for Minecraft's GenericDirtMessageScreen.
package net.minecraft.client.gui.screens;

public class GenericDirtMessageScreen extends Screen {
    public GenericDirtMessageScreen() {
        super(null);
    }
}
