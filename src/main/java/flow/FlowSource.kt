package flow

import kotlinx.coroutines.flow.Flow

/** A flow whose collect FlowCollectContinuation re-enters: kotlinx's Flow. */
interface FlowSource<T> : Flow<T>
