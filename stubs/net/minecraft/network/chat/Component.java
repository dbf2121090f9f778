// Stand-in for Minecraft 1.18 (not the real game): only what the mod, the stand-in server and the tests call.
package net.minecraft.network.chat;

public interface Component {

    String getString();
}
