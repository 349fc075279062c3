package com.elvotec.rift;

public final class R {
    private R() {}
}
