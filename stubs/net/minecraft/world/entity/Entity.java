// Stand-in for Minecraft 1.18 (not the real game): only what the mod, the stand-in server and the tests call.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {

    public Level f_19853_;
    private final String name;
    private double x;
    private double y;
    private double z;

    public Entity(String name, Level level) {
        this.name = name;
        this.f_19853_ = level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public String m_6302_() {
        return name;
    }
}
