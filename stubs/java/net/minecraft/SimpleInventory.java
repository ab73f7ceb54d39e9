// Stand-in for Minecraft 1.21.1's SimpleInventory: a plain list of slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimpleInventory implements class_1263 {
    private final List<class_1799> stacks;

    public SimpleInventory(int size) { stacks = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037)); }

    @Override public List<class_1799> stacks() { return stacks; }
}
