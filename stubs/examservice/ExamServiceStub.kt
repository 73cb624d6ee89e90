// Stand-in for the exam web service (ExamSchedule.asmx), which cannot be reached from here: a small
// HTTP server on this machine that answers SignIn and GetCandidateDateSheet as the app calls them,
// form fields in and JSON in ApiResponse's shape out, from the students in students.json.
package examservice

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ExamServiceStub(dataFile: File = File("stubs/examservice/students.json")) {
    private val students = JsonParser.parseString(dataFile.readText()).asJsonObject
        .getAsJsonArray("students").map { it.asJsonObject }
    private val sessions = ConcurrentHashMap<String, JsonObject>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The URL to give the app as its base URL. */
    val baseUrl get() = "http://127.0.0.1:${server.address.port}$PATH"

    fun start(): ExamServiceStub {
        server.createContext(PATH, ::handle)
        server.start()
        return this
    }

    private fun handle(exchange: HttpExchange) {
        val form = exchange.requestBody.readBytes().decodeToString().split('&').filter { '=' in it }
            .associate { field -> field.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it[1] } }
        val answer = when (exchange.requestMethod + " " + exchange.requestURI.path.removePrefix(PATH)) {
            "POST SignIn" -> signIn(form["studentId"], form["password"])
            "POST GetCandidateDateSheet" -> dateSheet(form["AccessToken"])
            else -> null
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            val body = JsonObject().apply { add("response", answer) }.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
        }
        exchange.close()
    }

    private fun signIn(studentId: String?, password: String?): JsonObject {
        val student = students.find { it["StudentID"].asString == studentId && it["password"].asString == password }
            ?: return failure(2, "Invalid student ID or password")
        val token = UUID.randomUUID().toString()
        sessions[token] = student
        val login = JsonObject().apply { add("StudentID", student["StudentID"]) }
        return success(JsonArray().apply { add(login) }).apply { addProperty("accessToken", token) }
    }

    /** One entry per exam: the student's own fields, then the exam's. */
    private fun dateSheet(token: String?): JsonObject {
        val student = sessions[token ?: ""] ?: return failure(1, "Session expired, please sign in again")
        val entries = JsonArray()
        for (exam in student.getAsJsonArray("exams")) {
            val entry = JsonObject()
            student.entrySet().filter { it.key != "password" && it.key != "exams" }.forEach { entry.add(it.key, it.value) }
            exam.asJsonObject.entrySet().forEach { entry.add(it.key, it.value) }
            entries.add(entry)
        }
        return success(entries)
    }

    private fun success(data: JsonArray) = JsonObject().apply { addProperty("code", 0); add("dataObject", data) }

    private fun failure(code: Int, error: String) =
        JsonObject().apply { addProperty("code", code); addProperty("error", error) }

    companion object {
        const val PATH = "/ExamSchedule.asmx/"
    }
}
