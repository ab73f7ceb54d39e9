// Stand-in for Minecraft 1.21.1's WorldView: reading blocks, block entities and light.
package net.minecraft;

public interface class_4538 {
    class_2680 method_8320(class_2338 pos);
    class_2586 method_8321(class_2338 pos);
    int method_8314(class_1944 type, class_2338 pos);
}
