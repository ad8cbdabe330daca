// Stand-in for LitePal 1.x: the start-up call.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalDatabase;

public class LitePal {

    /** Call once (from the Application); the database itself opens on first use. */
    public static void initialize(Context context) {
        LitePalDatabase.init(context);
    }
}
