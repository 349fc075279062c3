package com.elvotec.networking;

public final class R {
    private R() {
    }
}
