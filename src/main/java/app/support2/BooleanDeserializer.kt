/*
 * Gson deserializer that reads a JSON boolean, a case-insensitive "true" or "false" string, or the
 * number 0 or 1 as a Boolean, and returns null for anything else.
 */
package app.support2

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class BooleanDeserializer : JsonDeserializer<Boolean?> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext?
    ): Boolean? {
        // Any failure is swallowed and falls through to the null return. This includes a null or
        // non-primitive element failing the cast.
        try {
            val primitive = json as JsonPrimitive
            if (primitive.isBoolean) {
                return primitive.asBoolean
            } else if (primitive.isString) {
                val booleanAsString = primitive.asString
                if (booleanAsString.equals("true", ignoreCase = true)) {
                    return true
                } else if (booleanAsString.equals("false", ignoreCase = true)) {
                    return false
                }
            } else {
                // Numbers other than 0 and 1, such as 2, match neither branch and yield null.
                val booleanAsInt = primitive.asInt
                if (booleanAsInt == 0) {
                    return false
                } else if (booleanAsInt == 1) {
                    return true
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
        return null
    }
}
