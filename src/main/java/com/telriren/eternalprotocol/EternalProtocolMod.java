/*
 * Sets up the mod when the loader constructs it. Items are registered on the mod bus, the common
 * config spec is registered under a fixed file name, and a setup listener that only logs is added.
 * One instance each of six handler classes is then put on the game event bus. The static id helper
 * builds resource locations in this mod's namespace.
 */
package com.telriren.eternalprotocol;

import com.telriren.eternalprotocol.command.CommandHandler;
import com.telriren.eternalprotocol.event.DayCounterEvent;
import com.telriren.eternalprotocol.event.DifficultyLockHandler;
import com.telriren.eternalprotocol.event.MobBuffEvent;
import com.telriren.eternalprotocol.event.MonsterSpawnEvent;
import com.telriren.eternalprotocol.event.NightTriggerEvent;
import com.telriren.eternalprotocol.item.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 永夜协议 — 主入口
 */
@Mod(EternalProtocolMod.MOD_ID)
public class EternalProtocolMod {

    /**
     * Used as the annotation's mod id, the logger name and the namespace of every location built
     * by id.
     */
    public static final String MOD_ID = "eternalprotocol";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public EternalProtocolMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // 注册物品
        ModItems.register(modBus);
        // 注册配置
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON,
                com.telriren.eternalprotocol.config.ModConfig.SPEC, "eternalprotocol-common.toml");
        // 注册模组总线事件
        modBus.addListener(this::commonSetup);
        // 注册游戏总线事件
        MinecraftForge.EVENT_BUS.register(new DayCounterEvent());
        // register takes an instance, so each handler's subscribed methods run on that one object;
        // CommandHandler's command registration is reached this way.
        MinecraftForge.EVENT_BUS.register(new NightTriggerEvent());
        MinecraftForge.EVENT_BUS.register(new MonsterSpawnEvent());
        MinecraftForge.EVENT_BUS.register(new MobBuffEvent());
        MinecraftForge.EVENT_BUS.register(new CommandHandler());
        MinecraftForge.EVENT_BUS.register(new DifficultyLockHandler());
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Eternal Protocol loaded.");
    }

    /**
     * For example id("x") gives x in the eternalprotocol namespace.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
