/*
 * Holds one RenderHandler in a final field, set once at construction.
 */
package app.concurrent;

import app.mapkit.RenderHandler;

public final class RendererHolder {
    public final RenderHandler handler;

    public RendererHolder(RenderHandler handler) {
        this.handler = handler;
    }
}
