// Stand-in for Minecraft 1.21.1's DynamicRegistryManager (recipes take it and need nothing from it).
package net.minecraft;

public final class class_5455 {}
