/*
 * UnPeekLiveData subtype adding no members, used as a distinct event type.
 */
package com.hh.hhlib.event

import com.kunminx.architecture.ui.callback.UnPeekLiveData

class EventLiveData<T> : UnPeekLiveData<T>() {





}
