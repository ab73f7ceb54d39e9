// Stand-in for Minecraft 1.21.1's Framebuffer: only its size (nothing is drawn).
package net.minecraft;

public record class_276(int textureWidth, int textureHeight) {}
