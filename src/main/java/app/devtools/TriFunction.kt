package app.devtools

/** The three-argument form of the compiled composable bodies here: (scope or parameter, composer, changed flags). */
typealias TriFunction = Function3<Any?, Any?, Any?, Any?>
