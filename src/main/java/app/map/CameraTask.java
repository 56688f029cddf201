/*
 * Runnable that applies a stored camera update to the owner's map camera. Unlike CameraMoveTask,
 * the caller chooses both the int argument and the completion callback.
 */
package app.map;

import app.camera.CameraUpdate;

import kotlin.jvm.functions.Function0;

public final class CameraTask implements Runnable {
    public final MapController owner;
    public final CameraUpdate request;
    /**
     * Passed unchanged as the second argument to applyUpdate.
     */
    public final int zoom;
    public final Function0 callback;

    public CameraTask(MapController mapController, CameraUpdate cameraUpdate, int i, Function0 function0) {
        this.owner = mapController;
        this.request = cameraUpdate;
        this.zoom = i;
        this.callback = function0;
    }

    @Override
    public final void run() {
        owner.getMap().getCamera().applyUpdate(request, zoom, callback);
    }
}
