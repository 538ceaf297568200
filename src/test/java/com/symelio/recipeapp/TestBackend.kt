package com.symelio.recipeapp

import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.BackendStore
import com.symelio.recipeapp.api.AuthRepository
import com.symelio.recipeapp.api.Result
import com.symelio.recipeapp.bean.UserManager
import kotlinx.coroutines.runBlocking

/**
 * One in-process backend stand-in (stubs/backend) per test JVM, on a free port of 127.0.0.1.
 * start() is idempotent (call it in @Before) and points the app at it through the system property
 * recipeapp.base.url.
 */
object TestBackend {
    private var server: BackendServer? = null
    private var port = 0

    @Synchronized
    fun start() {
        if (server != null) return
        val started = BackendServer()
        port = started.start(0)
        System.setProperty("recipeapp.base.url", "http://127.0.0.1:$port")
        server = started
    }

    /** Runs block while the stand-in is down (connections refused), then brings it back with its store. */
    fun down(block: () -> Unit) {
        server!!.stop()
        try {
            block()
        } finally {
            server = BackendServer(server!!.store).also { it.start(port) }
        }
    }

    /** Runs block against a stand-in whose catalogue holds only the seed's first n recipes, then brings the full one back. */
    fun withRecipes(n: Int, block: () -> Unit) {
        val seed = BackendStore.seed()
        seed.getAsJsonArray("recipes").run { while (size() > n) remove(n) }
        down {
            val trimmed = BackendServer(BackendStore(seed)).also { it.start(port) }
            try {
                block()
            } finally {
                trimmed.stop()
            }
        }
    }

    /** The SMS code the server issued for the phone and that no login has used yet. */
    fun issuedCode(phone: String): String? = server?.store?.issuedCode(phone)

    /**
     * Logs in as the login screen does, through the app's own AuthRepository with the code the
     * server issued, so UserManager holds the session.
     */
    fun login(phone: String = "13800138000") = runBlocking {
        UserManager.init(ApplicationProvider.getApplicationContext())
        val auth = AuthRepository()
        auth.sendCode(phone)
        val data = (auth.login(phone, issuedCode(phone)!!) as Result.Success).data
        UserManager.saveUserInfo(data.user, data.accessToken)
    }

    fun logout() = UserManager.clearUserInfo()
}
