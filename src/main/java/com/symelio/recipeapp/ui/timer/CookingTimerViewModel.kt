/*
 * Keeps a list of named countdown timers in one StateFlow and runs one coroutine per active timer
 * to count it down. Callers add, remove, reset and toggle timers by id, and each change replaces
 * the state with a copied list through update. The jobs map links each id to its ticking
 * coroutine. Every path that stops or drops a timer cancels that job first, and onCleared cancels
 * any jobs that remain.
 */
package com.symelio.recipeapp.ui.timer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui2.CookingTimer
import app.ui2.CookingTimerState

class CookingTimerViewModel : ViewModel() {

    /**
     * Holds at most one job per id; an entry is removed on cancel or when its countdown ends by
     * itself.
     */
    private val jobs = mutableMapOf<Int, Job>()

    private val _state = MutableStateFlow(CookingTimerState())
    val state: StateFlow<CookingTimerState> = _state.asStateFlow()

    fun addTimer(name: String, totalMinutes: Int) {
        // Blank names and non-positive durations are ignored; for example, 5 minutes gives
        // totalSeconds 300.
        if (name.isBlank() || totalMinutes <= 0) return

        // Ids come from the counter in state and only grow, so a removed timer's id is not handed
        // out again.
        val id = _state.value.nextId
        val timer = CookingTimer(
            id = id,
            name = name.trim(),
            totalSeconds = totalMinutes * 60,
        )

        _state.update {
            it.copy(
                timers = it.timers + timer,
                nextId = it.nextId + 1,
                running = false,
            )
        }
    }

    fun removeTimer(id: Int) {
        cancelJob(id)
        _state.update { it.copy(timers = it.timers.filter { t -> t.id != id }) }
    }

    fun resetTimer(id: Int) {
        // Cancelling first keeps a pending tick from decrementing the restored remainingSeconds.
        cancelJob(id)
        _state.update { state ->
            state.copy(
                timers = state.timers.map { timer ->
                    if (timer.id == id) {
                        timer.copy(
                            remainingSeconds = timer.totalSeconds,
                            running = false,
                        )
                    } else {
                        timer
                    }
                },
            )
        }
    }

    fun reset() {
        _state.update { it.copy(running = false) }
    }

    fun toggleTimer(id: Int) {
        // Unknown ids do nothing; the job is started or cancelled from the flag read here, then
        // the flag is flipped.
        val timer = _state.value.timers.find { it.id == id } ?: return
        if (timer.running) {
            cancelJob(id)
        } else {
            startJob(id, timer)
        }
        _state.update { state ->
            state.copy(
                timers = state.timers.map { t ->
                    if (t.id == id) t.copy(running = !t.running) else t
                },
            )
        }
    }

    fun start() {
        _state.update { it.copy(running = true) }
    }

    // Counts the timer down once per second until it reaches zero or is gone.
    fun startJob(id: Int, timer: CookingTimer) {
        jobs[id] = viewModelScope.launch {
            while (true) {
                delay(1000L)
                val current = _state.value.timers.find { it.id == id } ?: break
                if (current.remainingSeconds > 0) {
                    _state.update { state ->
                        state.copy(
                            timers = state.timers.map { t ->
                                if (t.id == id) {
                                    t.copy(remainingSeconds = t.remainingSeconds - 1)
                                } else {
                                    t
                                }
                            },
                        )
                    }
                } else {
                    // At zero the timer is marked stopped and the loop exits, so a 300-second
                    // timer stops after about 300 ticks.
                    _state.update { state ->
                        state.copy(
                            timers = state.timers.map { t ->
                                if (t.id == id) {
                                    t.copy(
                                        remainingSeconds = 0,
                                        running = false,
                                    )
                                } else {
                                    t
                                }
                            },
                        )
                    }
                    break
                }
            }
            // Reached only when the loop ends by itself; a cancelled job stops at delay and never
            // gets here.
            jobs.remove(id)
        }
    }

    fun cancelJob(id: Int) {
        jobs.remove(id)?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        jobs.values.forEach { it.cancel() }
        jobs.clear()
    }
}
