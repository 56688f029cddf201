/*
 * Handles the network side of measurement uploads: it reports whether the device has a connected
 * active network, and it turns an upload request plus a batch into a background upload task. The
 * request URI is parsed first. The batch bytes and the request headers then go to the task runner,
 * while an unparseable URI is only logged and nothing is sent.
 */
package app.measurement;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public final class NetworkUploader extends ServiceComponent {
    @Override // app.measurement.ServiceComponent
    public final void onInitialize() {
    }

    public final boolean isNetworkConnected() {
        ensureInitialized();
        ConnectivityManager connectivityManager = (ConnectivityManager) this.appServices.context.getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            // A SecurityException, such as when the app lacks network-state permission, leaves
            // networkInfo null, so the method reports false.
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException unused) {
            }
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    public final void uploadBatch(String appId, UploadRequest uploadRequest, com.google.android.gms.internal.measurement.s5_2 batch, UploadCallback uploadCallback) {
        String uriString = uploadRequest.uri;
        AppServices appServices = this.appServices;
        checkInitialized();
        ensureInitialized();
        try {
            // URI parsing throws URISyntaxException on bad syntax, and toURL throws
            // IllegalArgumentException for a relative URI or MalformedURLException for an unknown
            // scheme; all three land in the catch below.
            URL url = new URI(uriString).toURL();
            this.helper.prepareForUpload();
            byte[] body = batch.b();
            TaskRunner taskRunner = appServices.taskRunner;
            AppServices.checkNotNull(taskRunner);
            Map map = uploadRequest.headers;
            // Null headers become an empty map so the task always gets a map.
            if (map == null) {
                map = Collections.EMPTY_MAP;
            }
            taskRunner.execute(new UploadTask(this, appId, url, body, map, uploadCallback));
        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException unused) {
            Logger2 logger = appServices.logger;
            AppServices.checkNotNull(logger);
            // The callback reaches only the task, so on a parse failure it is never called.
            logger.errors.log("Failed to parse URL. Not uploading MeasurementBatch. appId", Logger2.sanitizeAppId(appId), uriString);
        }
    }

    public NetworkUploader(ComponentContext componentContext) {
        super(componentContext);
    }
}
