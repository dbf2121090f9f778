// Stand-in for Minecraft 1.18 (not the real game): only what the mod, the stand-in server and the tests call.
package net.minecraft.network.chat;

/**
 * A server has no key bindings, so the name itself is shown.
 */
public class KeybindComponent implements Component {

    private final String name;

    public KeybindComponent(String name) {
        this.name = name;
    }

    @Override
    public String getString() {
        return name;
    }
}
