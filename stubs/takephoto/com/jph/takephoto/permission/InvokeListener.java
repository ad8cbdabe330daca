// Stand-in for TakePhoto (com.jph.takephoto): asked before a TakePhoto call that needs a permission.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    /** The call goes ahead only when this returns GRANTED. */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
