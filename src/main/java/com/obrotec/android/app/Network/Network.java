/*
 * Performs blocking JSON requests over Volley: each method queues a JsonObjectRequest whose
 * success and error listener is a RequestFuture, then waits on that future for at most the
 * timeout. The two-argument overloads forward to the timed ones with DEFAULT_RESPONSE_TIMEOUT.
 * Every failure ends in a null return rather than an exception, and only the DELETE variant also
 * reports it to Crashlytics.
 */
package com.obrotec.android.app.Network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.crashlytics.android.Crashlytics;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class Network {

    /**
     * Milliseconds, since each get call passes TimeUnit.MILLISECONDS: 10000 means a ten-second
     * wait.
     */
    public static final int DEFAULT_RESPONSE_TIMEOUT = 10000;

    public static JSONObject requestGETJson(RequestQueue requestQueue, String url) {
        return requestGETJson(requestQueue, url, DEFAULT_RESPONSE_TIMEOUT);
    }

    public static JSONObject requestPOSTJson(RequestQueue requestQueue, String url) {
        return requestPOSTJson(requestQueue, url, DEFAULT_RESPONSE_TIMEOUT);
    }

    public static JSONObject requestPUTJson(RequestQueue requestQueue, String url) {
        return requestPUTJson(requestQueue, url, DEFAULT_RESPONSE_TIMEOUT);
    }

    public static JSONObject requestDELETEJson(RequestQueue requestQueue, String url) {
        return requestDELETEJson(requestQueue, url, DEFAULT_RESPONSE_TIMEOUT);
    }

    public static JSONObject requestGETJson(RequestQueue requestQueue, String url, int timeout) {
        JSONObject response = null;
        // The future serves as both response and error listener, so an HTTP or parse error reaches
        // get as an ExecutionException instead of a value.
        RequestFuture<JSONObject> request = RequestFuture.newFuture();
        // A null request object means no JSON body is sent, the same in the POST and PUT variants.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, request, request);
        requestQueue.add(jsonRequest);
        try {
            // This blocks the calling thread; Volley delivers results on the main thread by
            // default, so calling from there stalls delivery until the timeout expires. Returning
            // on timeout does not cancel the queued request, which may still run.
            response = request.get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        // Null means interruption, a failed request or a timeout; callers cannot tell which from
        // the return value.
        return response;
    }

    public static JSONObject requestPOSTJson(RequestQueue requestQueue, String url, int timeout) {
        JSONObject response = null;
        RequestFuture<JSONObject> request = RequestFuture.newFuture();
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, null, request, request);
        requestQueue.add(jsonRequest);
        try {
            response = request.get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return response;
    }

    public static JSONObject requestPUTJson(RequestQueue requestQueue, String url, int timeout) {
        JSONObject response = null;
        RequestFuture<JSONObject> request = RequestFuture.newFuture();
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.PUT, url, null, request, request);
        requestQueue.add(jsonRequest);
        try {
            response = request.get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return response;
    }

    public static JSONObject requestDELETEJson(RequestQueue requestQueue, String url, int timeout) {
        JSONObject response = null;
        RequestFuture<JSONObject> request = RequestFuture.newFuture();
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.DELETE, url, null, request, request);
        requestQueue.add(jsonRequest);
        try {
            response = request.get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch (ExecutionException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch (TimeoutException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return response;
    }

}
