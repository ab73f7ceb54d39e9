// Stand-in for Minecraft 1.21.1's ClientWorld: the client's view of the server world's blocks and entities.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public class class_638 extends class_1937 {
    /**
     * Every read goes straight to the server world, so changes show at once; Minecraft's client
     * world keeps its own copy filled from packets.
     */
    private final class_3218 server;

    public class_638(class_3218 server) {
        super(true);
        this.server = server;
    }

    @Override public class_1928 method_8450() { return server.method_8450(); }
    @Override public class_2680 method_8320(class_2338 pos) { return server.method_8320(pos); }
    @Override public class_2586 method_8321(class_2338 pos) { return server.method_8321(pos); }
    @Override public int method_8314(class_1944 type, class_2338 pos) { return server.method_8314(type, pos); }
    @Override public long method_8510() { return server.method_8510(); }
    @Override public List<? extends class_1657> method_18456() { return server.method_18456(); }

    @Override public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return server.method_8390(type, box, predicate);
    }
}
