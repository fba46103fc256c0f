/*
 * Sends HTTP requests described by BaseRequest objects through one shared OkHttp client, and turns
 * each JSON reply into a BaseResponse that is handed to the request's listener. sendRequest stores
 * the request in the shared requests list and builds the OkHttp request with the token and version
 * headers kept by setTokenVersion. It then enqueues the request, and the callback parses the body
 * either with a plain Gson or through formJson, which builds a typed generic type and uses
 * null-tolerant adapters, before removing the request. The cancel overloads work on the same list,
 * so setTokenVersion should run before any request is sent.
 */
package com.raldador.beautymakeup.net

import android.util.Log
import com.raldador.beautymakeup.config.UrlConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

object RequestManager {
    const val TAG = "RequestManager"

    var okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES)//设置连接超时时间
        .readTimeout(1, TimeUnit.MINUTES) //设置读取超时时间
        .pingInterval(30, TimeUnit.SECONDS)//设置心跳间隔时间
        .build()

    /**
     * Becomes the message of every transport-failure response; it stays empty until
     * setTokenVersion sets it.
     */
    var networkErrorMessage = ""

    /**
     * Entries are removed from OkHttp callback threads while cancel may be iterating; a
     * copy-on-write list iterates over a snapshot, so this does not throw
     * ConcurrentModificationException.
     */
    val requests: MutableList<BaseRequest> =
        java.util.concurrent.CopyOnWriteArrayList()

    var version = ""
    var token = ""

    fun setTokenVersion(token: String, version: String, networkErrorMessage:String) {
        this.token = token
        this.version = version
        this.networkErrorMessage = networkErrorMessage
    }

    /**
     * When clazz is null the reply is parsed without a data type; otherwise formJson parses data
     * as clazz, or as List of clazz when isList is true. The listener may be null, in which case
     * results are dropped.
     */
    fun sendRequest(baseRequest: BaseRequest, clazz: Class<*>?, isList: Boolean, listener: OnRequestListener?) {
        requests.add(baseRequest)
        baseRequest.listener = listener
        var url: String = baseRequest.url
        val builder = Request.Builder()
        // GET and DELETE use getTypeUrl and POST uses url. A POST whose requestBody is null, or
        // any other requestType, sets no method, so OkHttp's default GET is sent to url.
        if (baseRequest.requestType == BaseRequest.REQUEST_TYPE_GET) {
            builder.get()
            url = baseRequest.getTypeUrl
        } else if (baseRequest.requestType == BaseRequest.REQUEST_TYPE_POST) {
            val postRequestBody = baseRequest.requestBody
            if (postRequestBody != null)
                builder.post(postRequestBody)
        } else if (baseRequest.requestType == BaseRequest.REQUEST_TYPE_DELETE) {
            builder.delete(null)
            url = baseRequest.getTypeUrl
        }
        // Every occurrence of UrlConfig.BASE_URL in the chosen URL is replaced with
        // UrlConfig.SERVER.
        builder.url(url.replace(UrlConfig.BASE_URL, UrlConfig.SERVER))
        builder.addHeader("device-token", token)
        builder.addHeader("version-token", version)
        Log.d("wyblog", "sendRequest: token")
        val request: Request = builder.build()
        val call = okHttpClient.newCall(request)
        Log.d(TAG, "sendRequest: " + "sendRequest: $baseRequest")
        // The call is kept on the request so that cancel can reach it later.
        baseRequest.setCall(call)
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, so listeners
        // are not called on the main thread.
        call.enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()

                Log.d(TAG, "onFailure: " + "onFailure: $baseRequest   \nresponse.failure  ${e.message}")

                // Transport failures are always reported as code "-9999", with the networkErrorMessage
                // from setTokenVersion as the message.
                val baseResponse: BaseResponse<Any> = BaseResponse<Any>("-9999", networkErrorMessage)
                // The listener is read at callback time, so a listener that cancel has set to null
                // receives nothing.
                baseRequest.listener?.onRequestFailure(baseRequest, baseResponse)
                requests.remove(baseRequest)
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once. A connection lost while reading is a transport failure.
                val json: String = try { response.body!!.string() } catch (e: IOException) { return onFailure(call, e) }

                Log.d(TAG, "onResponse: " + "onResponse: $baseRequest   \nresponse.body  $json")
                // With no class, Gson fills data with generic maps, lists, strings and doubles.
                // Only the code "00000" counts as success; any other server code reaches
                // onRequestFailure with the server's own response.
                if (clazz == null) {
                    try {
                        val baseResponse = Gson().fromJson(json, BaseResponse::class.java)
                                as BaseResponse<Any>

                        if (baseResponse.code == "00000") {
                            baseRequest.listener?.onRequestSuccess(baseRequest, baseResponse)
                        } else {
                            baseRequest.listener?.onRequestFailure(baseRequest, baseResponse)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Malformed JSON becomes code "-2". Because the listener calls sit inside
                        // the try, an exception thrown by onRequestSuccess is also caught here and
                        // reported to the same listener as a "-2" failure.
                        val baseResponse: BaseResponse<Any> = BaseResponse<Any>("-2", "接口异常")
                        baseRequest.listener?.onRequestFailure(baseRequest, baseResponse)
                    }
                } else {
                    try {
                        val baseResponse: BaseResponse<Any> = formJson(
                            json,
                            clazz,
                            isList
                        )

                        if (baseResponse.code == "00000") {
                            baseRequest.listener?.onRequestSuccess(
                                baseRequest,
                                baseResponse
                            )
                        } else {
                            baseRequest.listener?.onRequestFailure(
                                baseRequest,
                                baseResponse
                            )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        val baseResponse: BaseResponse<Any> = BaseResponse<Any>("-2", "接口异常")
                        baseRequest.listener?.onRequestFailure(baseRequest, baseResponse)
                    }
                }
                // Parse errors and listener errors are caught above, so the request leaves the
                // list after any reply.
                requests.remove(baseRequest)
            }
        })
    }


    /**
     * Matching requests are collected first and removed afterwards. Cancelling the call makes
     * OkHttp report an IOException to onFailure, but the listener is already null and removing the
     * request a second time does nothing.
     */
    fun cancel(request: BaseRequest) {
        val removes: MutableList<BaseRequest> = ArrayList()
        for (mRequest in requests) {
            if (mRequest == request) {
                val call: Call? = mRequest.getCall()
                call?.cancel()
                mRequest.listener = null
                removes.add(mRequest)
            }
        }
        val iterator: Iterator<BaseRequest> = removes.iterator()
        while (iterator.hasNext()) {
            requests.remove(iterator.next())
        }
    }

    /**
     * Cancels every pending request that shares this listener, not only the first one.
     */
    fun cancel(listener: OnRequestListener) {
        val removes: MutableList<BaseRequest> = ArrayList()
        for (mRequest in requests) {
            if (mRequest.listener == listener) {
                val call: Call? = mRequest.getCall()
                call?.cancel()
                mRequest.listener = null
                removes.add(mRequest)
            }
        }
        val iterator: Iterator<BaseRequest> = removes.iterator()
        while (iterator.hasNext()) {
            requests.remove(iterator.next())
        }
    }


    class StringDefaultAdapter : JsonSerializer<String?>,
        JsonDeserializer<String> {
        override fun serialize(
            src: String?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            return JsonPrimitive(src)
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext?
        ): String {
            try {
                Log.d("wyblog", "deserialize: " + json.asString)
                // A JSON object or array makes asString throw; that exception is swallowed here,
                // and the second call below then throws it to Gson unless it is a
                // NumberFormatException.
                if (json.asString == "" || json.asString == "null") { //如果后台返回""或者null,则返回空字符串
                    return ""
                }
            } catch (ignore: Exception) {
            }
            return try {
                json.asString
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }
    }



    /**
     * For example, clazz User with isList true parses the reply as BaseResponse<List<User>>. A new
     * Gson is built on every call.
     */
    fun formJson(json: String,clazz: Type,  isList: Boolean ):BaseResponse<Any>{
        // 根据isList拼出 BaseResponse<clazz> 或 BaseResponse<List<clazz>> 的泛型类型
        class ObjectType(private val isList: Boolean, private val type: Type) : ParameterizedType {
            override fun getRawType(): Type = BaseResponse::class.java

            override fun getOwnerType(): Type? = null

            /**
             * This supplies the type argument for BaseResponse: the element type itself, or a List
             * of it.
             */
            override fun getActualTypeArguments(): Array<Type> =
                arrayOf(if (isList) TypeToken.getParameterized(List::class.java, type).type else type)
        }

        val objectType = ObjectType(isList,clazz)
        // In Kotlin, Int::class.java is the primitive int class, so this adapter covers int fields
        // and not nullable Int? fields.
        val   gson =  GsonBuilder()
            .registerTypeAdapter(Int::class.java, IntegerDefault0Adapter())
            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
        return   gson.fromJson(json,objectType)

    }




    /**
     * 将String类型的null解析成空字符串的adapter
     */
    class NullStringToEmptyAdapterFactory : TypeAdapterFactory {
        /**
         * Returning null for every type other than String makes Gson fall back to its other
         * adapters for those types.
         */
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val rawType = type.rawType
            return if (rawType != String::class.java) {
                null
            } else StringNullAdapter() as TypeAdapter<T>
        }
    }

    class StringNullAdapter : TypeAdapter<String>() {
        @Throws(IOException::class)
        override fun read(reader: JsonReader): String {
            // Only keys present in the JSON reach this adapter; a missing key keeps the field's
            // default. nextString also accepts numbers, so 12 is read as "12".
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                return ""
            }
            return reader.nextString()
        }

        @Throws(IOException::class)
        override fun write(writer: JsonWriter, value: String?) {
            // A null String is written as "" rather than as a JSON null.
            if (value == null) {
                writer.value("")
                return
            }
            writer.value(value)
        }
    }

    /**
     * 将int null类型的解析成0的adapter
     */
    class IntegerDefault0Adapter : JsonSerializer<Int>,
        JsonDeserializer<Int> {
        override fun serialize(
            src: Int, typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement? {
            return JsonPrimitive(src)
        }

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Int {
            try {
                // A quoted "" or "null" gives 0, and "12" gives 12 through asInt. A string such as
                // "abc" throws JsonSyntaxException, which sendRequest reports as a "-2" failure.
                if (json.asString.equals("") || json.asString.equals("null")) { //定义为int类型,如果后台返回""或者null,则返回0
                    return 0
                }
            } catch (ignore: java.lang.Exception) {
            }
            try {
                return json.asInt
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }
    }
}
