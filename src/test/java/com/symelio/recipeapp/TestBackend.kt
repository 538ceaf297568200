package com.symelio.recipeapp

import backend.BackendServer

/**
 * One in-process backend stand-in (stubs/backend) per test JVM, on a free port of 127.0.0.1.
 * start() is idempotent (call it in @Before) and points the app at it through the system property
 * recipeapp.base.url.
 */
object TestBackend {
    private var server: BackendServer? = null

    @Synchronized
    fun start() {
        if (server != null) return
        val started = BackendServer()
        val port = started.start(0)
        System.setProperty("recipeapp.base.url", "http://127.0.0.1:$port")
        server = started
    }

    /** The SMS code the server issued for the phone and that no login has used yet. */
    fun issuedCode(phone: String): String? = server?.store?.issuedCode(phone)
}
