package rng

/** The random source SdkAwareFactory picks for the platform. */
typealias RandomSource = kotlin.random.Random
