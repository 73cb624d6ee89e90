/*
 * Generic Gson wrapper that maps the JSON key "response" to a nullable Response of T.
 */
package dev.vu.examschedule.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApiResponse<T> {
    @SerializedName("response")
    @Expose
    var response: Response<T>? = null
}
