package com.example.admin.myk9mail.login;

import java.io.File;
import java.io.IOException;

/**
 * A factory for {@link File} instances.
 */
public interface FileFactory {
    /**
     * Create a new {@link File} instance.
     *
     * @return The newly created {@code File} instance.
     * @throws IOException If a {@code File} instance couldn't be created.
     */
    File createFile() throws IOException;
}
