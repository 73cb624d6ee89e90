/*
 * Gson fills each field from the JSON key in its @SerializedName and leaves null any key that the
 * answer lacks.
 */
package dev.vu.examschedule.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The nested response of ApiResponse: code 0 means success, any other code comes with an error
 * text. The payload is a list of T.
 */
class Response<T> {
    @SerializedName("code")
    @Expose
    var code: Int? = null

    @SerializedName("error")
    @Expose
    var error: String? = null

    @SerializedName("accessToken")
    @Expose
    var accessToken: String? = null

    /**
     * T is erased at run time, so Gson builds T elements here only when it is given a full type
     * token.
     */
    @SerializedName("dataObject")
    @Expose
    var dataObject: List<T>? = null
}
