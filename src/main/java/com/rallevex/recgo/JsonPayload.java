/*
 * A final JSONObject subclass that adds no members of its own, so it behaves exactly as JSONObject
 * does.
 */
package com.rallevex.recgo;

import org.json.JSONObject;

public final class JsonPayload extends JSONObject {
}
