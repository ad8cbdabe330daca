// Stand-in for the K-9 mail library's Part, as far as the app uses it: one attachment's name, type and content.
package com.fsck.k9.mail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class Part {
    private final String mFileName;
    private final String mMimeType;
    private final byte[] mData;

    public Part(String fileName, String mimeType, byte[] data) {
        mFileName = fileName;
        mMimeType = mimeType;
        mData = data;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public long getSize() {
        return mData.length;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(mData);
    }
}
