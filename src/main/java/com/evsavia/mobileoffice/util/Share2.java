package com.evsavia.mobileoffice.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 调用系统分享：图片/文件用 setShareFileUri，文字用 setTextContent
 */
public class Share2 {

    private final Activity activity;
    private final String contentType;
    private final Uri shareFileUri;
    private final String textContent;
    private final String title;

    private Share2(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.shareFileUri = builder.shareFileUri;
        this.textContent = builder.textContent;
        this.title = builder.title;
    }

    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType);
        if (shareFileUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (textContent != null) {
            intent.putExtra(Intent.EXTRA_TEXT, textContent);
        }
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static class Builder {
        private final Activity activity;
        private String contentType = ShareContentType.FILE;
        private Uri shareFileUri;
        private String textContent;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(@ShareContentType String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
