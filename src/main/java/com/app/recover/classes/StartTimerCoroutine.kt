package com.app.recover.classes

suspend fun startTimerCoroutine(delay: Long, interval: Long, onTick: () -> Unit) {
    // Initial delay
    kotlinx.coroutines.delay(delay)

    // If interval is <= 0, execute once
    if (interval <= 0) {
        onTick()
        return
    }

    // Continuous execution with specified interval
    while (true) {
        // This loops until the calling coroutine is cancelled. Each delay is a cancellation point.
        onTick()
        kotlinx.coroutines.delay(interval)
    }
}
