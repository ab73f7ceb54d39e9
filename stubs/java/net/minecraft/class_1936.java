// Stand-in for Minecraft 1.21.1's WorldAccess: changing blocks, sounds, events, randomness.
package net.minecraft;

public interface class_1936 extends class_4538 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);
    boolean method_22352(class_2338 pos, boolean drop);
    class_5819 method_8409();
    void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);
    void method_20290(int event, class_2338 pos, int data);
    void method_43276(class_5712 event, class_2338 pos, class_5712.class_7397 emitter);
}
