// Stand-in for Minecraft 1.21.1's BooleanProperty.
package net.minecraft;

import java.util.List;

public class class_2746 extends class_2769<Boolean> {
    private class_2746(String name) { super(name, Boolean.class, List.of(true, false)); }

    public static class_2746 of(String name) { return new class_2746(name); }
}
