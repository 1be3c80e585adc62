/*
 * Types that a request handler works with: parameters, a result holder, a result code whose only
 * value is EMPTY, and an error wrapped as a result.
 */
package app.response

import android.os.Looper
import app.player.ConnectionCallback
import app.request.RequestConfig

interface RequestParams

interface ResultHolder

enum class ResultCode { EMPTY }

class NoOpTransformer

/** An error with its code. */
class ErrorResponse(val code: Int, val transformer: NoOpTransformer)

/** A result that holds an error. */
class ResponseWrapper(val error: ErrorResponse) : ResultHolder

/**
 * Four calls: bind a looper with a callback, dispatch a request, and read the code and the flags
 * for a config.
 */
interface ResponseHandler {
    fun bindLooper(looper: Looper, callback: ConnectionCallback)

    /**
     * The return type allows null.
     */
    fun dispatch(params: RequestParams, config: RequestConfig): ResultHolder?

    fun getResultCode(params: RequestParams, config: RequestConfig): ResultCode

    fun getFlags(config: RequestConfig): Int
}
