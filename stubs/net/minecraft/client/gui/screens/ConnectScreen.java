// Stand-in for Minecraft's ConnectScreen.
package net.minecraft.client.gui.screens;

public class ConnectScreen extends Screen {
    public ConnectScreen() {
        super(null);
    }
}
