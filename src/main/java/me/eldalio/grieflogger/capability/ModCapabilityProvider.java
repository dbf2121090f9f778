package me.eldalio.grieflogger.capability;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class ModCapabilityProvider<C> implements ICapabilitySerializable<CompoundNBT> {

    private final ModCapabilityImpl array = new ModCapabilityImpl();
    private final LazyOptional<IModCapability> arrayOptional = LazyOptional.of(() -> array);

    /**
     * Every LazyOptional already handed out stops resolving to the array.
     */
    public void invalidate() {
        arrayOptional.invalidate();
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Only expose this provider's data for the mod's own capability
        return cap == ModCapabilityImpl.MOD_CAPABILITY ? arrayOptional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundNBT serializeNBT() {
        // A null capability saves an empty tag, so writing never dereferences it.
        if(ModCapabilityImpl.MOD_CAPABILITY == null) {
            return new CompoundNBT();
        } else {
            // The cast assumes writeNBT returns a CompoundNBT; any other tag type throws
            // ClassCastException.
            return (CompoundNBT) ModCapabilityImpl.MOD_CAPABILITY.writeNBT(array, null);
        }
    }

    @Override
    public void deserializeNBT(CompoundNBT nbt) {
        // With no capability the tag is ignored and the array keeps its current contents.
        if(ModCapabilityImpl.MOD_CAPABILITY != null) {
            ModCapabilityImpl.MOD_CAPABILITY.readNBT(array, null, nbt);
        }
    }
}
