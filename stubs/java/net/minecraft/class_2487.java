// Stand-in for Minecraft 1.21.1's NbtCompound: named, typed values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10567(String key, byte v) { values.put(key, v); }
    public void method_10569(String key, int v) { values.put(key, v); }
    public void method_10544(String key, long v) { values.put(key, v); }
    public void putDouble(String key, double v) { values.put(key, v); }
    public void method_10582(String key, String v) { values.put(key, v); }
    public void put(String key, class_2487 v) { values.put(key, v); }

    public byte method_10571(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }
    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long method_10537(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }
    public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public class_2487 getCompound(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }

    public boolean method_10545(String key) { return values.containsKey(key); }

    /** True when the key holds a value of this tag type: 1 byte, 3 int, 4 long, 6 double, 8 string, 10 compound. */
    public boolean method_10573(String key, int type) {
        Object v = values.get(key);
        // Type 99 gives false in this stub, while the game reads 99 as any number type and answers
        // true for byte, int, long and double values.
        return switch (type) {
            case 1 -> v instanceof Byte;
            case 3 -> v instanceof Integer;
            case 4 -> v instanceof Long;
            case 6 -> v instanceof Double;
            case 8 -> v instanceof String;
            case 10 -> v instanceof class_2487;
            default -> false;
        };
    }

    public java.util.Set<String> getKeys() { return values.keySet(); }

    @Override public String toString() { return values.toString(); }
}
