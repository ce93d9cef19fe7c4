/*
 * Gives repositories one way to run a Retrofit call and expose it as LiveData of Resource. apiCall
 * first emits loading. It then emits one of three results: a success Resource holding the body and
 * the status code under "status_code_key"; an error Resource from parseErrorResponse when the
 * response is not successful; or one from errorFromThrowable when the call throws. Optional
 * onSuccess and onError hooks may replace what is emitted. Error Resources carry an ErrorResponse
 * with the server's "msg" field when present and the HTTP code.
 */
package com.garreno.app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.garreno.app.api.Resource
import com.garreno.persistence.model.ErrorResponse
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

abstract class BaseRepository {

    /**
     * Reads the body once as a string; for example {"msg":"Invalid"} with code 422 gives
     * ErrorResponse("Invalid", 422). A null body becomes "", which JSONObject rejects with
     * JSONException. Inside apiCall that exception is caught and ends up as an error Resource with
     * no ErrorResponse.
     */
    fun parseErrorResponse(errorBody: ResponseBody?, code: Int) : Resource<Nothing>  {
        val jObjError = JSONObject(errorBody?.string() ?: "")
        return if (jObjError.has("msg")) {
            val message = jObjError.getString("msg")
            Resource(Resource.Status.ERROR, null,
                ErrorResponse(message, code), null)
        } else {
            Resource(Resource.Status.ERROR, null,
                ErrorResponse(null, code), null)
        }
    }

    private fun errorFromThrowable(e: Throwable) : Resource<Nothing>
    = when(e) {
        is HttpException -> {
            // let runs even when the code is null, which is why null is checked inside.
            e.response()?.code().let { HttpCode ->
                if (HttpCode == null) {
                    Resource(Resource.Status.ERROR, null,
                        null, null)
                } else {
                    // Both bounds are inclusive, and only these codes have their error body
                    // parsed; a 503 gives ErrorResponse(null, 503) without reading the body.
                    val isResponseCode = HttpCode in 400..500

                    try {
                        if (isResponseCode) {
                            // A null error body fails the cast, and that failure, like invalid
                            // JSON, is caught below and keeps only the code.
                            val jObjError = JSONObject((e.response()?.errorBody() as ResponseBody).string())
                            if (jObjError.has("msg")) {
                                val message = jObjError.getString("msg")
                                Resource(Resource.Status.ERROR, null,
                                    ErrorResponse(message, HttpCode), null)
                            } else {
                                Resource(Resource.Status.ERROR, null,
                                    ErrorResponse(null, HttpCode), null)
                            }
                        } else {
                            Resource(Resource.Status.ERROR, null,
                                ErrorResponse(null, HttpCode), null)
                        }
                    } catch (ec: Exception) {
                        Resource(Resource.Status.ERROR, null,
                            ErrorResponse(null, HttpCode), null)
                    }
                }
            }
        }
        is IllegalStateException -> {

            // Any IllegalStateException is reported under the fixed code 406.
            Resource(Resource.Status.ERROR, null, ErrorResponse(null, 406), null)
        }
        else -> Resource(Resource.Status.ERROR, null, null, null)
    }

    // The form the repositories call as apiCall { ... }: a trailing lambda would otherwise bind
    // to onError.
    fun <T> apiCall(block: suspend () -> Response<T>) = apiCall(block, null, null)

    /**
     * The hooks return Resource<Any?>, so their result is cast back to Resource<T> unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> apiCall(
        block: suspend () -> Response<T>,
        onSuccess: ((Resource<T>) -> Resource<Any?>)? = null,
        onError: ((Resource<T>) -> Resource<Any?>)? = null
    ): LiveData<Resource<T>> {
        // The block starts when the LiveData gains an active observer. If every observer stays
        // away for 5 seconds before the block finishes, the block is cancelled and runs again on
        // the next observer.
        return liveData(context = Dispatchers.IO,
        timeoutInMs = 5_000) {
            try {
                emit(Resource.loading())
                val response = block()
                val code = response.code()
                if (response.isSuccessful) {
                    Resource<T>(
                        Resource.Status.SUCCESS,
                        response.body(),
                        null,
                        hashMapOf<String, Any?>("status_code_key" to code)).let {
                            // A hook's result replaces the Resource; without a hook the Resource
                            // is emitted unchanged.
                            emit((onSuccess?.invoke(it) ?: it) as Resource<T>)
                    }
                }
                else {
                    parseErrorResponse(response.errorBody(), code).let {
                        emit((onError?.invoke(it) ?: it) as Resource<T>)
                    }
                }
            } catch (e:Throwable) {
                errorFromThrowable(e).let {
                    emit((onError?.invoke(it) ?: it) as Resource<T>)
                }
            }
        }
    }
}
