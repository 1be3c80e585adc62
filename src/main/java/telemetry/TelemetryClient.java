/*
 * Sends client telemetry through the Google Play services API machinery. The static block builds
 * the API descriptor named "ClientTelemetry.API" once, and the constructor hands it to ApiClient.
 * sendData wraps the options in a request that requires the telemetry feature and posts it as a
 * message to the client core's handler. It returns the task of the result holder it gave the
 * runner.
 */
package telemetry;

import calls.ClientRequest;

import app.sync.DataBindingBase;
import com.google.android.gms.tasks.Task;

import android.content.Context;
import android.os.Handler;

import media.AdImage;

import com.google.android.gms.common.Feature;

import api.ApiClient;
import api.ApiSettings;
import api.ConnectionCallbacks;

import dispatch.ApiCallRunner;
import dispatch.ApiCallTask;
import dispatch.ClientCore;

import client.ClientOptions;

import pool.ArrayPool;

import converter.ResultConverter;

import features.ClientFeatures;

import actions.ActionHandler;

public final class TelemetryClient extends ApiClient {
    public static final AdImage API;

    static {
        ArrayPool arrayPool = new ArrayPool(27);
        ResultConverter resultConverter = new ResultConverter(4);
        API = new AdImage("ClientTelemetry.API", resultConverter, arrayPool);
    }

    // Builds the remote call for the given data and queues it on the client core's handler.
    public final Task sendData(final ClientOptions clientOptions) {
        ActionHandler actionHandler = new ActionHandler(10, false);
        final Feature[] featureArr = new Feature[]{ClientFeatures.TELEMETRY};
        // The options reach the request only through this inner handler, set as the outer
        // handler's delegate.
        actionHandler.delegate = new ActionHandler(18, clientOptions);
        ClientRequest clientRequest = new ClientRequest(actionHandler, featureArr, false);
        DataBindingBase dataBindingBase = new DataBindingBase();
        ClientCore clientCore = this.clientCore;
        // Throws NullPointerException when the core is null, before anything is built or queued.
        clientCore.getClass();
        ApiCallRunner apiCallRunner = new ApiCallRunner(clientRequest, dataBindingBase, exceptionMapper);
        // Takes the counter's current value at the moment the call is queued.
        ApiCallTask apiCallTask = new ApiCallTask(apiCallRunner, clientCore.callCounter.get(), this);
        Handler handler = clientCore.handler;
        // The call runs on the handler's thread rather than the caller's, so the returned task is
        // the caller's only view of the outcome.
        handler.sendMessage(handler.obtainMessage(4, apiCallTask));
        return dataBindingBase.task;
    }

    public TelemetryClient(Context context, AdImage adImage, ConnectionCallbacks connectionCallbacks, ApiSettings apiSettings) {
        super(context, adImage, connectionCallbacks, apiSettings);
    }
}
