/*
 * Holds the deferred item register with its one item, the eternal contract. Its register method
 * adds both this register and the creative tab register to the given event bus.
 */
package com.telriren.eternalprotocol.item;

import com.telriren.eternalprotocol.EternalProtocolMod;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS,
                    EternalProtocolMod.MOD_ID);

    public static final RegistryObject<Item> ETERNAL_CONTRACT =
            ITEMS.register("eternal_contract",
                    EternalContractItem::new);

    /**
     * Also registers the creative tabs, so item and tab setup both hang on this one call.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        ModCreativeTabs.register(eventBus);
    }
}
