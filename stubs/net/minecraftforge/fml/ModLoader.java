// Stand-in for Forge's mod loader: starts a fresh game on a game folder and loads one mod into it,
// in the order the game does; the example and the tests call it.
package net.minecraftforge.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoader {
    public static Minecraft load(Path gameDirectory, Class<?> modClass) throws Exception {
        System.setProperty("log4j2.level", "INFO"); // the game's log shows INFO lines
        Minecraft minecraft = new Minecraft(gameDirectory.toFile());
        IEventBus modEventBus = new IEventBus();
        FMLJavaModLoadingContext.modEventBus = modEventBus;
        MinecraftForge.EVENT_BUS = new IEventBus();
        ModLoadingContext.get().configs.clear();
        KeyMapping.REGISTERED.clear();

        String modId = modClass.getAnnotation(Mod.class).value();
        modClass.getDeclaredConstructor().newInstance();

        // Each client @Mod.EventBusSubscriber class of the mod, in the mod class's package and below
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Path> classFiles;
        // Walks class files on disk under the mod's package only; Forge reads annotations from its
        // scan data for the whole mod file.
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', File.separatorChar)))) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            String className = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
            Class<?> type = Class.forName(className);
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modEventBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }

        // Every type, SERVER included, loads from config/ at startup here; Forge loads SERVER
        // configs per world.
        for (Map.Entry<ModConfig.Type, ForgeConfigSpec> config : ModLoadingContext.get().configs.entrySet()) {
            config.getValue().load(gameDirectory.resolve("config/" + modId + "-" + config.getKey().name().toLowerCase() + ".toml"));
            modEventBus.post(new ModConfigEvent.Loading());
        }
        modEventBus.post(new FMLCommonSetupEvent());
        modEventBus.post(new FMLClientSetupEvent());
        modEventBus.post(new RegisterKeyMappingsEvent());
        return minecraft;
    }
}
