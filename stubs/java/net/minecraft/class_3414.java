// Stand-in for Minecraft 1.21.1's SoundEvent (the stand-in plays no sound).
package net.minecraft;

public record class_3414(String id) {}
