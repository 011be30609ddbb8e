/*
 * Registers one creative-mode tab under the mod's id through a deferred register. The tab's icon
 * and its only listed entry are both the contract item from ModItems.
 */
package com.telriren.eternalprotocol.item;

import com.telriren.eternalprotocol.EternalProtocolMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_,
                    EternalProtocolMod.MOD_ID);

    /**
     * The icon and the entry list are given as lambdas. ModItems.ETERNAL_CONTRACT is therefore
     * read only when the tab builds them, not when this class loads.
     */
    public static final RegistryObject<CreativeModeTab> ETERNAL_PROTOCOL_TAB =
            TABS.register("eternal_protocol_tab", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_(
                            "itemGroup.eternalprotocol"))
                    .m_257737_(() -> new ItemStack(
                            ModItems.ETERNAL_CONTRACT.get()))
                    .m_257501_((params, output) -> output
                            .m_246326_(ModItems.ETERNAL_CONTRACT.get()))
                    .m_257652_());

    /**
     * The tab exists only after this runs on the event bus. ModItems.register makes this call.
     */
    public static void register(IEventBus eventBus) {
        TABS.register(eventBus);
    }
}
