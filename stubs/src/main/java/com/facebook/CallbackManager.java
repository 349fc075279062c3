/*
 * Stand-in for the Facebook SDK's CallbackManager, which hands activity results to the callbacks
 * registered with it. No Facebook activity runs here, so no result is ever one of its own.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
