package com.valmetec.colors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's GL: Robolectric has no EGL to ask, so the GL ES 2.0 check answers yes
 * and the launcher's onCreate runs whole.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    /**
     * Only this check is replaced; the rest of AndroidGraphics runs as instrumented by
     * Robolectric.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
