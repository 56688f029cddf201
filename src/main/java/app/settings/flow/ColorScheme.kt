package app.settings.flow

/** The label overlay names the label render config of a colour scheme under this name. */
typealias ColorScheme = labels.LabelRenderConfig
