package com.dranemex.module.allanor.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects the flow while the owner lives; each value goes to action on the main thread. */
fun <T> collectInLifecycle(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Unit) {
    owner.lifecycleScope.launch {
        flow.collect { action(it) }
    }
}
