// Stand-in for Minecraft.
package net.minecraft.sounds;

public enum SoundEvents { FIRE_EXTINGUISH }
