// Stand-in for Codename One's Image (com.codename1.t.aa): keeps its size (and bytes when loaded); scaling gives a copy of another size.
package com.codename1.t;

import java.io.IOException;
import java.io.InputStream;

public class aa {
    protected int width, height;
    protected byte[] data;
    // The theme name it was loaded under, so a printed form can tell image buttons apart.
    public String name;

    public aa() {
    }

    public aa(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public static aa b(InputStream in) throws IOException {
        byte[] bytes = in.readAllBytes();
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        return img == null ? new aa(0, 0, bytes) : new aa(img.getWidth(), img.getHeight(), bytes);
    }

    public aa b(int w, int h) {
        // Keeps the unscaled bytes, unlike Codename One, which resamples pixels.
        aa scaled = new aa(w, h, data);
        scaled.name = name;
        return scaled;
    }

    public aa b(int w) {
        return b(w, width == 0 ? height : height * w / width);
    }
}
