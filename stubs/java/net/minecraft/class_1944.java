// Stand-in for Minecraft 1.21.1's LightType.
package net.minecraft;

public enum class_1944 { SKY, field_9282 }
