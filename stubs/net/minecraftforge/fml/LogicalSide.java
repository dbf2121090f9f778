// Stand-in for Forge 1.18 (not the real loader): only what the mod, the stand-in server and the tests call.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT,
    SERVER
}
