// Stand-in of the AIR runtime (not rebuilt here): hears the results of activities started from the host activity.
package com.adobe.air;

import android.content.Intent;

public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
