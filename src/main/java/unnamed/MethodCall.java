/*
 * Pairs a method name with its arguments; argument looks up a key when the arguments are a Map or
 * a JSONObject.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public final class MethodCall {
    public final Object arguments;
    public final String method;

    public MethodCall(Object arguments, String method) {
        this.arguments = arguments;
        this.method = method;
    }

    /**
     * The value under key when the arguments are a Map or a JSONObject, else null.
     */
    public final Object argument(String key) {
        Object arguments = this.arguments;
        // A missing key and a key mapped to null both give null, as does any other argument type.
        if (arguments instanceof Map) {
            return ((Map) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            return ((JSONObject) arguments).opt(key);
        }
        return null;
    }
}
