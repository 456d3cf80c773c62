package com.rallevex.recgo

class MediaFlowCollector(private val owner: SelectionViewModel) {
    suspend fun run(){
        // Each value from owner.mediaSource() is handed to a SelectionFlowCollector bound to the
        // same owner.
        FlowUtils.collect(owner.mediaSource(), SelectionFlowCollector(owner))
    }
}
