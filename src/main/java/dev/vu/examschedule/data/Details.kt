/*
 * Gson model for one exam entry that joins student identity, course and exam centre data. Every
 * field is nullable, and only the fields the JSON holds get a value. Each JSON key is named
 * exactly by @SerializedName, so the Kotlin property names can differ from it.
 */
package dev.vu.examschedule.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Details {
    @SerializedName("CNIC")
    @Expose
    var cnic: String? = null

    @SerializedName("CenterAddress")
    @Expose
    var centerAddress: String? = null

    @SerializedName("CenterCity")
    @Expose
    var centerCity: String? = null

    @SerializedName("CenterCode")
    @Expose
    var centerCode: String? = null

    @SerializedName("CenterName")
    @Expose
    var centerName: String? = null

    @SerializedName("CenterPhone1")
    @Expose
    var centerPhone1: String? = null

    @SerializedName("CenterPhone2")
    @Expose
    var centerPhone2: String? = null

    @SerializedName("CourseCode")
    @Expose
    var courseCode: String? = null

    @SerializedName("CourseTitle")
    @Expose
    var courseTitle: String? = null

    @SerializedName("ExamDate")
    @Expose
    var examDate: String? = null

    @SerializedName("ExamTime")
    @Expose
    var examTime: String? = null

    @SerializedName("Father")
    @Expose
    var father: String? = null

    @SerializedName("Gender")
    @Expose
    var gender: String? = null

    /**
     * Latitude and longitude stay strings, so any map use must parse them first.
     */
    @SerializedName("Latitude")
    @Expose
    var latitude: String? = null

    @SerializedName("Longitude")
    @Expose
    var longitude: String? = null

    @SerializedName("Name")
    @Expose
    var name: String? = null

    /**
     * The only non-string field; a JSON value that is not a number makes Gson fail to parse the
     * object.
     */
    @SerializedName("SessionNo")
    @Expose
    var sessionNo: Int? = null

    @SerializedName("StudentID")
    @Expose
    var studentID: String? = null

}
