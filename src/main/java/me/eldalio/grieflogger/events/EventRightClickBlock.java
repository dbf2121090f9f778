/*
 * Records right-clicks on configured blocks, acting only on the server and for the main hand. Two
 * independent allow-lists are checked against the clicked block's full registry name: one writes r
 * entries and the other writes o entries. Both kinds are appended to the string array of the
 * capability reached through the player's f_19853_. A block named in both lists yields one entry
 * of each kind.
 */
package me.eldalio.grieflogger.events;

import java.time.LocalDateTime;
import java.util.Objects;

import me.eldalio.grieflogger.Config;
import me.eldalio.grieflogger.GriefLogger;
import me.eldalio.grieflogger.capability.ModCapabilityImpl;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventRightClickBlock
{
    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event)
    {
        // The block is looked up before the hand and side checks, so this lookup runs for every
        // event, including client-side and off-hand ones.
        Block block = event.getWorld().m_8055_(event.getPos()).m_60734_();
        BlockPos blockPos = event.getPos();

        // The event can fire once per hand, so keeping only MAIN_HAND stops one click being
        // recorded twice. The SERVER check keeps the client's copy of the event from writing.
        if (event.getHand() == InteractionHand.MAIN_HAND && event.getSide() == LogicalSide.SERVER) {
            if (Config.RIGHT_CLICK_BLOCKS_ENABLED.get()) {
                // There is no return after a match, so each matching list entry appends its own
                // record. A name listed twice gives two r entries.
                for(String blocks : Config.LOGGED_RIGHT_CLICKED_BLOCKS.get()) {
                    if (Objects.requireNonNull(block.getRegistryName()).toString().equals(blocks)) {
                        event.getPlayer().f_19853_.getCapability(ModCapabilityImpl.MOD_CAPABILITY).ifPresent(handler -> {
                            String[] arr = handler.getArray();
                            int originalLength = arr.length;
                            String[] removeModID = Objects.requireNonNull(block.getRegistryName()).toString().split(":");
                            // Entry format: x#y#z#action#player#time#block
                            String newElement = blockPos.m_123341_() + "#" + blockPos.m_123342_() + "#" + blockPos.m_123343_() + "#r#" + event.getPlayer().m_6302_() + "#"
                                    + GriefLogger.dtf.format(LocalDateTime.now()) + "#" + removeModID[1];
                            String[] newArray = new String[originalLength + 1];
                            System.arraycopy(arr, 0, newArray, 0, originalLength);
                            newArray[newArray.length - 1] = newElement;
                            handler.setArray(newArray);
                        });
                    }
                }
            }
            // Checked even when the right-click section wrote an entry, since neither section
            // returns early.
            if (Config.OPENED_CHESTS_ENABLED.get()) {
                for (String blocks : Config.LOGGED_OPENED_CHESTS.get()) {
                    if (Objects.requireNonNull(block.getRegistryName()).toString().equals(blocks)) {
                        event.getPlayer().f_19853_.getCapability(ModCapabilityImpl.MOD_CAPABILITY).ifPresent(handler -> {
                            String[] arr = handler.getArray();
                            int originalLength = arr.length;
                            String[] removeModID = Objects.requireNonNull(block.getRegistryName()).toString().split(":");
                            String newElement = blockPos.m_123341_() + "#" + blockPos.m_123342_() + "#" + blockPos.m_123343_() + "#o#" + event.getPlayer().m_6302_() + "#"
                                    + GriefLogger.dtf.format(LocalDateTime.now()) + "#" + removeModID[1];
                            // The new array is one longer than the stored one, for example 2
                            // entries become 3 with the new o entry at index 2.
                            String[] newArray = new String[originalLength + 1];
                            System.arraycopy(arr, 0, newArray, 0, originalLength);
                            newArray[newArray.length - 1] = newElement;
                            handler.setArray(newArray);
                        });
                    }
                }
            }
        }
    }
}
