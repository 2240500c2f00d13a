/*
 * Turns the outcome of a Retrofit call into an ApiResult value that callers branch on. The factory
 * handles only Call<ApiResult<S, E>> return types, the form Retrofit uses for suspend functions.
 * It has Retrofit convert success bodies as S and reads error bodies with a converter for E.
 * ApiResultCall wraps the real call, and enqueue reports every outcome, failures included, as a
 * successful Response carrying the result.
 */
package network

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/** What a backend call gave: its body, an HTTP error with the server's error body, or a failure. */
sealed class ApiResult<out T, out U> {
    data class Success<T>(val data: T, val code: Int) : ApiResult<T, Nothing>()
    data class NetworkError(val throwable: IOException) : ApiResult<Nothing, Nothing>()
    data class HttpError<U>(val body: U?, val code: Int) : ApiResult<Nothing, U>()
    data class UnknownError(val code: Int?, val throwable: Throwable) : ApiResult<Nothing, Nothing>()
}

/** Lets Retrofit's suspend functions return [ApiResult]; other return types are left to Retrofit. */
class ApiResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != ApiResult::class.java) return null
        val types = (resultType as ParameterizedType).actualTypeArguments
        // Error bodies use Retrofit's registered converter for the second type argument. For
        // example, ApiResult<Profile, ApiError> converts 2xx bodies as Profile and other bodies as
        // ApiError.
        val errorConverter = retrofit.responseBodyConverter<Any>(types[1], arrayOf())
        return ApiResultCallAdapter(types[0], errorConverter)
    }

    private class ApiResultCallAdapter(
        private val successType: Type,
        private val errorConverter: Converter<okhttp3.ResponseBody, Any>
    ) : CallAdapter<Any, Call<ApiResult<Any, Any>>> {
        override fun responseType() = successType
        override fun adapt(call: Call<Any>): Call<ApiResult<Any, Any>> = ApiResultCall(call, errorConverter)
    }

    private class ApiResultCall(
        private val delegate: Call<Any>,
        private val errorConverter: Converter<okhttp3.ResponseBody, Any>
    ) : Call<ApiResult<Any, Any>> {

        override fun enqueue(callback: Callback<ApiResult<Any, Any>>) = delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) =
                callback.onResponse(this@ApiResultCall, Response.success(toResult(response)))

            // An IOException means the connection or stream failed, so it becomes NetworkError.
            // Anything else, such as a success body that fails to convert, becomes UnknownError
            // with no HTTP code.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                val result = if (t is IOException) ApiResult.NetworkError(t) else ApiResult.UnknownError(null, t)
                callback.onResponse(this@ApiResultCall, Response.success(result))
            }
        })

        private fun toResult(response: Response<Any>): ApiResult<Any, Any> {
            val code = response.code()
            if (response.isSuccessful) {
                // A 2xx response without a body, such as a 204, yields Success(Unit, code), so
                // success data is never null.
                return ApiResult.Success(response.body() ?: Unit, code)
            }
            val errorBody = response.errorBody() ?: return ApiResult.HttpError(null, code)
            // An error body that fails to convert becomes UnknownError, which keeps the HTTP code,
            // unlike transport failures whose code is null. use closes the body on both paths.
            return try {
                ApiResult.HttpError(errorBody.use { errorConverter.convert(it) }, code)
            } catch (e: Exception) {
                ApiResult.UnknownError(code, e)
            }
        }

        override fun execute(): Response<ApiResult<Any, Any>> = Response.success(toResult(delegate.execute()))
        override fun clone(): Call<ApiResult<Any, Any>> = ApiResultCall(delegate.clone(), errorConverter)
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
