// Stand-in for Forge 1.18 (not the real loader): only what the mod, the stand-in server and the tests call.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.LogicalSide;

public class PlayerInteractEvent extends PlayerEvent {

    private final InteractionHand hand;
    private final BlockPos pos;
    private final LogicalSide side;

    public PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, LogicalSide side) {
        super(player);
        this.hand = hand;
        this.pos = pos;
        this.side = side;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public BlockPos getPos() {
        return pos;
    }

    public LogicalSide getSide() {
        return side;
    }

    /**
     * The level the player stands in.
     */
    public Level getWorld() {
        return getPlayer().f_19853_;
    }

    /**
     * Posted once for each hand, on each logical side.
     */
    public static class RightClickBlock extends PlayerInteractEvent {

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, LogicalSide side) {
            super(player, hand, pos, side);
        }
    }
}
