package com.elvotec.domain;

public final class R {
    private R() {}
}
