package app.logging

/**
 * The process-wide key values that describe the signed-in user for crash reports.
 */
class CustomKeys private constructor() {
    val keyValues: MutableMap<String, String> = mutableMapOf()

    fun put(key: String, value: String) {
        keyValues[key] = value
    }

    companion object {
        private val instance = CustomKeys()

        @JvmStatic
        fun getInstance(): CustomKeys = instance
    }
}
