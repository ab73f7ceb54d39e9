// Stand-in for Minecraft 1.21.1's ScreenshotRecorder: writes a blank PNG of the framebuffer's size.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;
import javax.imageio.ImageIO;

public final class class_318 {
    private class_318() {}

    public static void method_22690(File gameDirectory, String fileName, class_276 framebuffer, Consumer<class_2561> messageReceiver) {
        File dir = new File(gameDirectory, "screenshots");
        // A null name is not swapped for a dated one as in ScreenshotRecorder.
        File file = new File(dir, fileName);
        try {
            dir.mkdirs();
            ImageIO.write(new BufferedImage(framebuffer.textureWidth(), framebuffer.textureHeight(), BufferedImage.TYPE_INT_RGB), "png", file);
            messageReceiver.accept(class_2561.literal("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            messageReceiver.accept(class_2561.literal("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
