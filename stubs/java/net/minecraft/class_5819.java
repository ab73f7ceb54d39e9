// Stand-in for Minecraft 1.21.1's Random (util.math.random), over java.util.Random.
package net.minecraft;

/**
 * A concrete class with a public seeded constructor, where Minecraft's Random is an interface
 * obtained through its factory methods.
 */
public class class_5819 {
    private final java.util.Random random;

    public class_5819(long seed) { random = new java.util.Random(seed); }

    public int method_43048(int bound) { return random.nextInt(bound); }
    public float method_43057() { return random.nextFloat(); }
    public double nextDouble() { return random.nextDouble(); }
}
