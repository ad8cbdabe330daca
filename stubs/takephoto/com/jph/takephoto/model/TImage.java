// Stand-in for TakePhoto (com.jph.takephoto): one picked picture.
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private final String originalPath;
    private final String compressPath;

    private TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    /** Compression is not applied here, so the compress path is the original path. */
    public static TImage of(String path) {
        return new TImage(path, path);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
