/*
 * Keeps the capability's string array in memory, and through Storage converts it to a tag and
 * back. writeNBT stores the Arrays.toString text under the key "array". readNBT strips the
 * brackets and splits on ", " to rebuild the array.
 */
package me.eldalio.grieflogger.capability;

import java.util.Arrays;

import javax.annotation.Nullable;

import me.eldalio.grieflogger.GriefLogger;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class ModCapabilityImpl implements IModCapability {

    public static final ResourceLocation ID = GriefLogger.getId("jobs");

    /**
     * Forge finds this by the type IModCapability, which EventRegisterCaps registers.
     */
    public static Capability<IModCapability> MOD_CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});

    /**
     * Starts as an empty array rather than null, so getArray returns a zero-length array before
     * anything is set.
     */
    private String[] array = new String[0];

    @Override
    public String[] getArray() {
        // Returns the field itself, so changes made to the returned array change this capability's
        // state.
        return array;
    }

    @Override
    public void setArray(String[] array) {
        this.array = array;
    }

    public static class Storage {

        @Nullable
        public Tag writeNBT(Capability<IModCapability> capability, IModCapability instance, Direction side) {
            CompoundTag tag = new CompoundTag();
            // Arrays.toString gives a bracketed, comma-space text. For example, {"a","b"} becomes
            // "[a, b]", which readNBT turns back into the same two elements.
            tag.m_128359_("array", Arrays.toString(instance.getArray()));
            return tag;
        }

        public void readNBT(Capability<IModCapability> capability, IModCapability instance, Direction side, Tag nbt) {
            // The cast is unchecked, so nbt must be a CompoundTag like the one writeNBT builds.
            String array = ((CompoundTag) nbt).m_128461_("array");
            // Drop the brackets added by Arrays.toString in writeNBT
            if (array.startsWith("[") && array.endsWith("]")) {
                array = array.substring(1, array.length() - 1);
            }
            // Splits on the same ", " that Arrays.toString inserts. An empty array is saved as
            // "[]" and reads back empty.
            instance.setArray(array.isEmpty() ? new String[0] : array.split(", "));
        }

    }



}
