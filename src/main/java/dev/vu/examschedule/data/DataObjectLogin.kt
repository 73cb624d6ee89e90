/*
 * Gson model mapping the JSON key "StudentID" to a nullable string.
 */
package dev.vu.examschedule.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DataObjectLogin {
    @SerializedName("StudentID")
    @Expose
    var studentID: String? = null

}
