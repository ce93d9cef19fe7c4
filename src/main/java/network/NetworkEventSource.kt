package network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garreno.persistence.model.NetworkEventData

/**
 * Network events for the screen that shows them (MainActivity): a status and a message, posted
 * from any thread.
 */
class NetworkEventSource {
    private val events = MutableLiveData<NetworkEventData>()

    fun getEvents(): LiveData<NetworkEventData> = events

    fun post(event: NetworkEventData) {
        events.postValue(event)
    }
}
