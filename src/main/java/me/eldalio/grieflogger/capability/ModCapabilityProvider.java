/*
 * Holds one ModCapabilityImpl per holder, hands it out lazily only for the mod's capability, and
 * saves or loads it as a CompoundTag through the implementation's Storage helper; after
 * invalidate, optionals already handed out stop resolving.
 */
package me.eldalio.grieflogger.capability;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class ModCapabilityProvider implements ICapabilitySerializable<CompoundTag> {

    /**
     * The same instance backs getCapability and both NBT methods, so loaded data is what callers
     * see.
     */
    private final ModCapabilityImpl array = new ModCapabilityImpl();
    private final LazyOptional<IModCapability> arrayOptional = LazyOptional.of(() -> array);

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
    public CompoundTag serializeNBT() {
        // An unregistered capability saves an empty tag.
        if(ModCapabilityImpl.MOD_CAPABILITY == null) {
            return new CompoundTag();
        } else {
            // The cast assumes writeNBT returns a CompoundTag; any other tag type throws
            // ClassCastException.
            return (CompoundTag) new ModCapabilityImpl.Storage().writeNBT(ModCapabilityImpl.MOD_CAPABILITY, array, null);
        }
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // With no registered capability the tag is ignored and the instance keeps its defaults.
        if(ModCapabilityImpl.MOD_CAPABILITY != null) {
            new ModCapabilityImpl.Storage().readNBT(ModCapabilityImpl.MOD_CAPABILITY, array, null, nbt);
        }
    }
}
