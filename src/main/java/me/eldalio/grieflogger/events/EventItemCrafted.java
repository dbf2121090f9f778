/*
 * Records crafting of chosen items. Unlike the block handlers, the config list here is an
 * allow-list, so only crafted items whose full registry name appears in it produce a c entry. That
 * entry is appended to the capability's string array.
 */
package me.eldalio.grieflogger.events;

import java.time.LocalDateTime;
import java.util.Objects;

import me.eldalio.grieflogger.Config;
import me.eldalio.grieflogger.GriefLogger;
import me.eldalio.grieflogger.capability.ModCapabilityImpl;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventItemCrafted
{
    @SubscribeEvent
    public void onCraft(PlayerEvent.ItemCraftedEvent event)
    {
        if (Config.CRAFTED_ITEMS_ENABLED.get()) {
            // The loop stops at the first matching name, so a name listed twice still yields one
            // entry.
            for(String items : Config.LOGGED_CRAFTED_ITEMS.get()) {
                if (Objects.requireNonNull(event.getCrafting().m_41720_().getRegistryName()).toString().equals(items)) {
                    // A match made by a player that is not a ServerPlayer still reaches the return
                    // below and writes nothing.
                    if (event.getPlayer() instanceof ServerPlayer) {
                        event.getPlayer().f_19853_.getCapability(ModCapabilityImpl.MOD_CAPABILITY).ifPresent(handler -> {
                            String[] arr = handler.getArray();
                            int originalLength = arr.length;
                            // Only the part after ':' is kept, for example minecraft:diamond_sword
                            // becomes diamond_sword.
                            String[] removeModID = Objects.requireNonNull(event.getCrafting().m_41720_().getRegistryName()).toString().split(":");
                            // Crafting has no position, so coordinates are logged as 0#0#0
                            String newElement = "0#0#0#c#" + event.getPlayer().m_6302_() + "#"
                                    + GriefLogger.dtf.format(LocalDateTime.now()) + "#" + removeModID[1];
                            // This is the same copy-and-append as in the block handlers: the new
                            // array is one longer and the entry takes its last slot.
                            String[] newArray = new String[originalLength + 1];
                            System.arraycopy(arr, 0, newArray, 0, originalLength);
                            newArray[newArray.length - 1] = newElement;
                            handler.setArray(newArray);
                        });
                    }
                    return;
                }
            }
        }
    }
}
