// Stand-in for Minecraft 1.21.1's BlockEntity; the chest and the dispenser keep theirs as inventories.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2586 {
    public void method_5431() {}

    /** A block entity that holds slots: the chest's 27, the dispenser's 9. */
    public static class Container extends class_2586 implements class_1263 {
        private final List<class_1799> stacks;

        public Container(int size) {
            stacks = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037));
        }

        @Override public List<class_1799> stacks() { return stacks; }
    }
}
