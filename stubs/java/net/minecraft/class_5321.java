// Stand-in for Minecraft 1.21.1's RegistryKey (here only a world's key).
package net.minecraft;

public record class_5321(class_2960 id) {}
