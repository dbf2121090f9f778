/*
 * Records a block placed by a server-side player as a '#'-separated entry tagged p. The entry is
 * appended to the string array of a capability reached through the entity's f_19853_. It follows
 * the same steps as the break handler: config switch, ignore list by full registry name, then
 * copy-and-append.
 */
package me.eldalio.grieflogger.events;

import java.time.LocalDateTime;
import java.util.Objects;

import me.eldalio.grieflogger.Config;
import me.eldalio.grieflogger.GriefLogger;
import me.eldalio.grieflogger.capability.ModCapabilityImpl;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventBlockPlace
{
    @SubscribeEvent
    public void onBlockPlace(BlockEvent.EntityPlaceEvent event)
    {
        // Placements by non-player entities, or by a player that is not a ServerPlayer, are
        // skipped.
        if (Config.PLACED_BLOCKS_ENABLED.get() && event.getEntity() instanceof ServerPlayer) {
            BlockPos blockPos = event.getPos();
            Block block = event.getPlacedBlock().m_60734_();

            // A match on the full namespace:path name returns before anything is written. An empty
            // list ignores nothing.
            for(String blocks : Config.IGNORED_PLACED_BLOCKS.get()) {
                if (Objects.requireNonNull(block.getRegistryName()).toString().equals(blocks)) {
                    return;
                }
            }

            event.getEntity().f_19853_.getCapability(ModCapabilityImpl.MOD_CAPABILITY).ifPresent(handler -> {
                String[] arr = handler.getArray();
                int originalLength = arr.length;
                String[] removeModID = Objects.requireNonNull(block.getRegistryName()).toString().split(":");
                // Entry format: x#y#z#action#player#time#block
                String newElement = blockPos.m_123341_() + "#" + blockPos.m_123342_() + "#" + blockPos.m_123343_() + "#p#" + event.getEntity().m_6302_() + "#"
                        + GriefLogger.dtf.format(LocalDateTime.now()) + "#" + removeModID[1];
                // Copies into an array one longer, for example length 5 becomes 6 with the entry
                // at index 5. If the capability is absent, none of this runs.
                String[] newArray = new String[originalLength + 1];
                System.arraycopy(arr, 0, newArray, 0, originalLength);
                newArray[newArray.length - 1] = newElement;
                handler.setArray(newArray);
            });
        }
    }
}
