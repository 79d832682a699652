// Stand-in for Minecraft's client: the fields and calls the mod uses, the current screen, and the host's
// part of a session (draw a frame, press a key, join and leave a singleplayer world).
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.File;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;

public class Minecraft {
    private static Minecraft instance;

    public final File f_91069_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private IntegratedServer singleplayerServer;
    private final TextureManager textureManager = new TextureManager();
    private final RenderTarget mainRenderTarget = new RenderTarget();

    public Minecraft(File gameDirectory) {
        this.f_91069_ = gameDirectory;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public IntegratedServer m_91092_() {
        return singleplayerServer;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    // setScreen: Forge lets ScreenEvent.Opening replace the new screen
    public void m_91152_(Screen screen) {
        ScreenEvent.Opening event = new ScreenEvent.Opening(f_91080_, screen);
        MinecraftForge.EVENT_BUS.post(event);
        f_91080_ = event.getNewScreen();
    }

    // One frame: the current screen, then ScreenEvent.Render.Post; returns what was drawn
    public GuiGraphics renderFrame(int mouseX, int mouseY) {
        GuiGraphics guiGraphics = new GuiGraphics();
        f_91080_.m_88315_(guiGraphics, mouseX, mouseY, 0.0f);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(f_91080_, guiGraphics));
        return guiGraphics;
    }

    public void pressKey(int keyCode) {
        KeyMapping.click(keyCode);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
    }

    // Starts the integrated server of saves/<folder> (the loading screen opens), then enters the world
    public void joinWorld(String folder, String levelName) {
        singleplayerServer = new IntegratedServer(new File(f_91069_, "saves/" + folder).toPath(), levelName);
        m_91152_(new LevelLoadingScreen());
        f_91073_ = new ClientLevel();
        f_91074_ = new LocalPlayer();
    }

    public void leaveWorld() {
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(f_91073_));
        f_91073_ = null;
        f_91074_ = null;
        singleplayerServer = null;
        m_91152_(new TitleScreen());
    }
}
