// Stand-in for Minecraft 1.21.1's PlayerInventory: 36 main slots (0-8 the hotbar) and the offhand.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 implements class_1263 {
    /**
     * This stub has only 37 slots, with no armor slots and the offhand at 36, whereas Minecraft's
     * inventory places the offhand at 40.
     */
    private final List<class_1799> stacks = new ArrayList<>(Collections.nCopies(37, class_1799.field_8037));
    public int selectedSlot;

    @Override public List<class_1799> stacks() { return stacks; }

    public static final int OFFHAND = 36;

    public boolean method_7379(class_1799 stack) {
        for (class_1799 s : stacks) if (!s.method_7960() && class_1799.method_31577(s, stack)) return true;
        return false;
    }

    /** Merges into matching main slots, then fills empty ones; true when it all went in. */
    public boolean method_7394(class_1799 stack) {
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < 36 && !stack.method_7960(); i++) {
                class_1799 s = stacks.get(i);
                if (pass == 0 && !s.method_7960() && class_1799.method_31577(s, stack)) {
                    int moved = Math.min(s.method_7914() - s.method_7947(), stack.method_7947());
                    if (moved > 0) { s.method_7933(moved); stack.method_7934(moved); }
                } else if (pass == 1 && s.method_7960()) {
                    stacks.set(i, stack.split(stack.method_7947()));
                }
            }
        }
        return stack.method_7960();
    }
}
