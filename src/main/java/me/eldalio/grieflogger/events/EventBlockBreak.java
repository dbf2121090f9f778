/*
 * Records a block broken by a player as one '#'-separated entry tagged b. The entry is appended to
 * the string array held by a capability reached through the player's f_19853_. Nothing is written
 * when breaks are disabled in the config or when the block's full registry name is on the ignore
 * list.
 */
package me.eldalio.grieflogger.events;

import java.time.LocalDateTime;
import java.util.Objects;

import me.eldalio.grieflogger.Config;
import me.eldalio.grieflogger.GriefLogger;
import me.eldalio.grieflogger.capability.ModCapabilityImpl;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventBlockBreak
{
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event)
    {
        if (Config.BROKEN_BLOCKS_ENABLED.get()) {
            Block block = event.getState().m_60734_();
            BlockPos blockPos = event.getPos();

            // This is an exact, case-sensitive match against the full namespace:path name, and the
            // first match ends the method. An empty list ignores nothing.
            for (String blocks : Config.IGNORED_BROKEN_BLOCKS.get()) {
                if (Objects.requireNonNull(block.getRegistryName()).toString().equals(blocks)) {
                    return;
                }
            }

            // If the capability is absent, ifPresent skips the lambda and the break goes
            // unrecorded.
            event.getPlayer().f_19853_.getCapability(ModCapabilityImpl.MOD_CAPABILITY).ifPresent(handler -> {
                String[] arr = handler.getArray();
                int originalLength = arr.length;
                // Splitting minecraft:stone on ':' gives [minecraft, stone], and index 1 keeps
                // only the path, so the namespace is dropped from the entry.
                String[] removeModID = Objects.requireNonNull(block.getRegistryName()).toString().split(":");
                // Entry format: x#y#z#action#player#time#block
                String newElement = blockPos.m_123341_() + "#" + blockPos.m_123342_() + "#" + blockPos.m_123343_() + "#b#" + event.getPlayer().m_6302_() + "#"
                        + GriefLogger.dtf.format(LocalDateTime.now()) + "#" + removeModID[1];
                // Builds a copy one slot longer and puts the new entry in its last slot, for
                // example 3 entries become 4 with the new one at index 3. setArray then swaps the
                // copy in.
                String[] newArray = new String[originalLength + 1];
                System.arraycopy(arr, 0, newArray, 0, originalLength);
                newArray[newArray.length - 1] = newElement;
                handler.setArray(newArray);
            });
        }
    }
}
