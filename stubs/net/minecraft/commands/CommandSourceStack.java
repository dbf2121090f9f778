// Stand-in for Minecraft 1.18 (not the real game): only what the mod, the stand-in server and the tests call.
package net.minecraft.commands;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Who runs a command: an entity or none (the console), the level it stands in, its permission
 * level, and where the messages sent back to it go.
 */
public class CommandSourceStack {

    private final Entity entity;
    private final ServerLevel level;
    private final int permission;
    private final Consumer<String> output;

    public CommandSourceStack(Entity entity, ServerLevel level, int permission, Consumer<String> output) {
        this.entity = entity;
        this.level = level;
        this.permission = permission;
        this.output = output;
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public void m_81354_(Component message, boolean broadcastToOps) {
        output.accept(message.getString());
    }
}
