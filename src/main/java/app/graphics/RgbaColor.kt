package app.graphics

/** A colour as four channels in [0, 1] (red, green, blue, alpha): the engine keeps colours as AxisAngle x, y, z, w. */
typealias RgbaColor = geo.math.AxisAngle
