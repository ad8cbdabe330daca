// Stand-in for TakePhoto (com.jph.takephoto): the pictures of one pick.
package com.jph.takephoto.model;

import java.util.ArrayList;
import java.util.List;

public class TResult {
    private final ArrayList<TImage> images;

    private TResult(List<TImage> images) {
        this.images = new ArrayList<>(images);
    }

    public static TResult of(List<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /** The first picture, or null when there is none. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
