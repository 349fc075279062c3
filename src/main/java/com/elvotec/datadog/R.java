package com.elvotec.datadog;

public final class R {
    private R() {
    }
}
