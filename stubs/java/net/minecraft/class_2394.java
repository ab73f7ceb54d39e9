// Stand-in for Minecraft 1.21.1's ParticleEffect (no particle is shown).
package net.minecraft;

public record class_2394(String id) {}
