// Stand-in for TakePhoto (com.jph.takephoto): one taken photo and the path of the file to use (turned
// upright and compressed when so configured).
package com.jph.takephoto.model;

public class TImage {

    private String compressPath;

    private TImage(String path) {
        this.compressPath = path;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
