package app.map

/** The renderer's GL state cache under the name the renderer, tiles and meshes use. */
typealias GlStateCache = GlState

/** One of the renderer's shared allocation counters (GlState.DEFAULT_STATE ...). */
typealias GlStateEntry = RendererAllocationCounter
