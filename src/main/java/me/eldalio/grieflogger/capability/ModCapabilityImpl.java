package me.eldalio.grieflogger.capability;

import java.util.Arrays;

import javax.annotation.Nullable;

import me.eldalio.grieflogger.GriefLogger;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

public class ModCapabilityImpl implements IModCapability {

    /**
     * This id is never used when attaching; EventAttachCaps attaches the capability under
     * "grieflogger:health".
     */
    public static final ResourceLocation ID = GriefLogger.getId("jobs");

    /**
     * Forge fills this in after register() runs; before then it is null.
     */
    @CapabilityInject(IModCapability.class)
    public static Capability<IModCapability> MOD_CAPABILITY = null;

    private String[] array;

    public static void register() {
        CapabilityManager.INSTANCE.register(
                IModCapability.class,
                new ModCapabilityImpl.Storage(),
                ModCapabilityImpl::new
        );
    }

    @Override
    public String[] getArray() {
        return array;
    }

    @Override
    public void setArray(String[] array) {
        this.array = array;
    }

    /**
     * Saves the whole log as one string under the key "array", so save size grows with every
     * entry.
     */
    public static class Storage implements Capability.IStorage<IModCapability>  {

        @Nullable
        @Override
        public INBT writeNBT(Capability<IModCapability> capability, IModCapability instance, Direction side) {
            CompoundNBT tag = new CompoundNBT();
            // Arrays.toString joins the entries with ", ", e.g. {"a", "b"} becomes "[a, b]".
            tag.func_74778_a("array", Arrays.toString(instance.getArray()));
            return tag;
        }

        @Override
        public void readNBT(Capability<IModCapability> capability, IModCapability instance, Direction side, INBT nbt) {
            String array = ((CompoundNBT) nbt).func_74779_i("array");
            // Drop the brackets added by Arrays.toString in writeNBT
            if (array.startsWith("[") && array.endsWith("]")) {
                array = array.substring(1, array.length() - 1);
            }
            // Splits on the same ", " that Arrays.toString inserts. An empty array is saved as
            // "[]" and reads back as a single empty string.
            instance.setArray(array.split(", "));
        }

    }



}
