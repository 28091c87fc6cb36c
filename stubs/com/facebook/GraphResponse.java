package com.facebook;

import org.json.JSONObject;

/** Stand-in for a Graph response (see GraphRequest). */
public class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public String toString() {
        return "{Response: " + jsonObject + "}";
    }
}
