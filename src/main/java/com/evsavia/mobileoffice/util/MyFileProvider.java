/*
 * Inherits all behavior from the support-library FileProvider and adds nothing.
 */
package com.evsavia.mobileoffice.util;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
