/*
 * Runnable that applies a stored camera update to the owner's map camera, passing 0 as the second
 * argument and no callback.
 */
package app.map;

import app.camera.CameraUpdate;

public final class CameraMoveTask implements Runnable {
    public final MapController owner;
    public final CameraUpdate request;

    public CameraMoveTask(MapController mapController, CameraUpdate cameraUpdate) {
        this.owner = mapController;
        this.request = cameraUpdate;
    }

    @Override
    public final void run() {
        owner.getMap().getCamera().applyUpdate(request, 0, null);
    }
}
